// Stand-in for JPush: no push service can be had here. The registration id is a random id made
// once and kept in the app's preferences, as a push service would keep one per install.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    public static String getRegistrationID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String id = sp.getString("rid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
            sp.edit().putString("rid", id).apply();
        }
        return id;
    }
}
