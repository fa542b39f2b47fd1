package com.zendatra.ztly.tab1;

/**
 * One banner image of the home page.
 */
public class blistBean {
    private String img;

    public String getImg() {
        return img;
    }
}
