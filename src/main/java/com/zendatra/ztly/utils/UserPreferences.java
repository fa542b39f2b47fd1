package com.zendatra.ztly.utils;

/**
 * 用户的 缓存信息
 */
public class UserPreferences{

    /**
     * Logout in the tab4 screen sets this back to 0.
     */
    public static int uid = 0; //用户ID 0 为未登陆.
    public static String ucheck ="ztlv";

}
