package com.zendatra.ztly.orderlist;

/**
 * One order of the order list; jbs 1 unpaid, 2 unfinished, 3 finished.
 */
public class OrderItem {
    private String claname;
    private String title;
    private int jbs;

    public String getClaname() {
        return claname;
    }

    public String getTitle() {
        return title;
    }

    public int getJbs() {
        return jbs;
    }
}
