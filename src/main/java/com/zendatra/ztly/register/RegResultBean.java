package com.zendatra.ztly.register;

/**
 * Reply to a registration: num 1 failed, 2 registered with uid, 3 already registered.
 */
public class RegResultBean {
    private int num;
    private String uid;

    public int getNum() {
        return num;
    }

    public String getUid() {
        return uid;
    }
}
