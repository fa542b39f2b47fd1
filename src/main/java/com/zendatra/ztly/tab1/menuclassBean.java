package com.zendatra.ztly.tab1;

/**
 * One home menu slot; id is a number written as a string.
 */
public class menuclassBean {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
