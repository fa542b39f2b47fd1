package com.zendatra.ztly.login;

/**
 * Reply to a login: num 1 unknown account, 2 logged in with uid, 3 wrong password.
 */
public class loginBean {
    private int num;
    private String uid;

    public int getNum() {
        return num;
    }

    public String getUid() {
        return uid;
    }
}
