package com.zendatra.ztly.order;

/**
 * Reply to an order change: num 2 changed.
 */
public class EditOrderBean {
    private int num;

    public int getNum() {
        return num;
    }
}
