package com.zendatra.ztly.productinfo;

/**
 * Plain reply with a result number.
 */
public class AddGwcBean {
    private int num;

    public int getNum() {
        return num;
    }
}
