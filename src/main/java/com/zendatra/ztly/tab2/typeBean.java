/*
 * One route category with a numeric id, title and description, read through getters only.
 */
package com.zendatra.ztly.tab2;

/**
 * One route category.
 */
public class typeBean {
    private int id;
    private String title;
    private String bewrite;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBewrite() {
        return bewrite;
    }
}
