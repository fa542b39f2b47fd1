package com.zendatra.ztly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;

import backend.BackendServer;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zendatra.lsfbbasetemplate.config.Config;
import com.zendatra.ztly.utils.UserPreferences;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the backend stand-in once, points the app at it, and runs screens as the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    static {
        try {
            server = BackendServer.fromManifest("src/main/AndroidManifest.xml");
            System.setProperty("ztly.base", "http://127.0.0.1:" + server.start(0));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void resetBackend() {
        server.reset();
    }

    @After
    public void closeScreens() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<?> c = controllers.get(i);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        Config.setUserId(null);
        UserPreferences.uid = 0;
        context().getSharedPreferences("share_data", Context.MODE_PRIVATE).edit().clear().commit();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected <A extends Activity> A open(Class<A> cls) {
        return open(cls, new Intent(context(), cls));
    }

    protected <A extends Activity> A open(Class<A> cls, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /**
     * Pauses a screen and resumes it, as leaving it for another screen and coming back does.
     */
    protected void pauseAndResume(Activity screen) {
        for (ActivityController<?> c : controllers) {
            if (c.get() == screen) {
                c.pause().resume();
            }
        }
    }

    /**
     * Opens the screen the app asked to start, checking its class.
     */
    @SuppressWarnings("unchecked")
    protected <A extends Activity> A openNext(Class<A> cls) {
        Intent intent = nextIntent();
        Assert.assertNotNull("no screen started", intent);
        Assert.assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    /**
     * The one screen the app asked to start since the last call; fails if it asked for more.
     */
    protected static Intent nextIntent() {
        Intent first = shadowOf((Application) context()).getNextStartedActivity();
        Intent more = shadowOf((Application) context()).getNextStartedActivity();
        Assert.assertNull("more than one screen started: " + more, more);
        return first;
    }

    /**
     * Row i of a list (after its headers), as the list would show it.
     */
    protected static View row(ListView list, int i) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    protected static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * The newest pop-up window's content.
     */
    protected static View popup() {
        return shadowOf((Application) context()).getLatestPopupWindow().getContentView();
    }

    /**
     * Taps the trigger and waits for the pop-up that its reply opens.
     */
    protected static View awaitPopup(View trigger) {
        Object before = shadowOf((Application) context()).getLatestPopupWindow();
        tap(trigger);
        await(() -> shadowOf((Application) context()).getLatestPopupWindow() != before);
        return popup();
    }

    /**
     * Taps the trigger, waits for its city, time or region pop-up and picks a row of it.
     */
    protected static void choose(View trigger, int row) {
        ListView list = awaitPopup(trigger).findViewById(R.id.pop_lv_city);
        list.getAdapter().getView(row, null, list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the trigger, waits for its city, time or region pop-up and checks that 取消 closes it.
     */
    protected static void cancelPopup(View trigger) {
        ArrayList<View> cancel = new ArrayList<>();
        awaitPopup(trigger).findViewsWithText(cancel, "取消", View.FIND_VIEWS_WITH_TEXT);
        cancel.get(0).performClick();
        Assert.assertFalse(shadowOf((Application) context()).getLatestPopupWindow().isShowing());
    }

    /**
     * Picks a count in the Poputils count picker and confirms it.
     */
    protected static void pickCount(int n) {
        View pop = popup();
        ((NumberPicker) pop.findViewById(R.id.pop_number)).setValue(n);
        pop.findViewById(R.id.pop_btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pulls a pull-to-refresh list down (reload) or up (next page) and lets go, as a finger would:
     * the list shows its spinner and tells its listener.
     */
    @SuppressWarnings("unchecked")
    protected static void pull(PullToRefreshListView list, boolean up) throws Exception {
        list.setRefreshing(false);
        Field one = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
        one.setAccessible(true);
        if (one.get(list) != null) {
            ((PullToRefreshBase.OnRefreshListener<ListView>) one.get(list)).onRefresh(list);
            return;
        }
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2<ListView> l =
                (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(list);
        Assert.assertNotNull("no refresh listener", l);
        if (up) {
            l.onPullUpToRefresh(list);
        } else {
            l.onPullDownToRefresh(list);
        }
    }

    /**
     * Runs the steps while the stand-in holds its replies back, as before a slow reply arrives.
     */
    protected static <T> T beforeReplies(Supplier<T> steps) {
        synchronized (server) {
            return steps.get();
        }
    }

    protected static void logIn() {
        Config.setUserId("1");
        UserPreferences.uid = 1;
    }

    /**
     * Runs the main looper until the condition holds, as replies arrive from the stand-in.
     */
    protected static void await(BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected static void awaitToast(String text) {
        await(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Taps a view after the fast-click guard's half second.
     */
    protected static void tap(View view) {
        SystemClock.sleep(600);
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
