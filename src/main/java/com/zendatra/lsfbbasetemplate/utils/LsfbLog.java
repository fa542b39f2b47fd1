/*
 * Error-level logging that writes only while Config.isDebug is true, under a fixed tag, a given
 * tag, or a class's fully qualified name.
 */
package com.zendatra.lsfbbasetemplate.utils;

import android.util.Log;

import com.zendatra.lsfbbasetemplate.config.Config;

public class LsfbLog {

    private static final String MTAG="LsfbBaseTemplate";

    public static void e(String tag,String msg) {

        if (Config.isDebug) {
            Log.e(tag, msg);
        }
    }

    public static void e(String msg) {
        if (Config.isDebug) {
            Log.e(MTAG, msg);
        }
    }

    public static void e(Class<?> tag, String msg) {
        if (Config.isDebug) {
            Log.e(tag.getName(), msg);
        }
    }

}
