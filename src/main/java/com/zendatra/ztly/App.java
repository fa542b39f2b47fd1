/*
 * At start-up, loads Config and restores a saved user id. The id is used only if its stored check
 * value equals the MD5 of the id plus UserPreferences.ucheck.
 */
package com.zendatra.ztly;

import android.app.Application;

import com.zendatra.lsfbbasetemplate.config.Config;
import com.zendatra.lsfbbasetemplate.net.MD5;
import com.zendatra.lsfbbasetemplate.utils.SPUtils;
import com.zendatra.ztly.utils.UserPreferences;

/**
 * Reads the app's settings and restores the login that LoginActivity saved.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Config.Config(this);
        String uid = SPUtils.get(this, "uid", "");
        // The uid must be numeric, since Integer.valueOf parses it.
        if (!uid.isEmpty() && MD5.GetMD5Code(uid + UserPreferences.ucheck).equals(SPUtils.get(this, "ucheck", ""))) {
            Config.setUserId(uid);
            UserPreferences.uid = Integer.valueOf(uid);
        }
    }
}
