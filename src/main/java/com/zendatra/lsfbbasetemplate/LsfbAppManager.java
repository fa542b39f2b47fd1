/*
 * Tracks open activities in a stack, newest last, and finishes them on request. finishActivity
 * takes the screen off the stack before finishing it. A later call for the same screen then finds
 * nothing to remove.
 */
package com.zendatra.lsfbbasetemplate;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Keeps the open screens, newest last.
 */
public class LsfbAppManager {

    private static final LsfbAppManager appManager = new LsfbAppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static LsfbAppManager getAppManager() {
        return appManager;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Finishes the newest screen.
     */
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            // lastElement throws on an empty stack, hence the check.
            finishActivity(activityStack.lastElement());
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every screen that is not of the given class.
     */
    public void finishOthersActivity(Class<?> cls) {
        // Iterates over a copy because finishActivity removes entries from activityStack while the
        // loop runs.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }
}
