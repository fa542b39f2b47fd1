/*
 * One product row of a list reply, read through getters only; ynum is the only number, while the
 * prices and count are strings.
 */
package com.zendatra.ztly.productlist;

/**
 * One product row of a product list.
 */
public class ProductListBean {
    private String id;
    private String title;
    private String bewrite;
    private String img;
    /**
     * Stays 0 when unfilled; the string fields stay null.
     */
    private int ynum;
    private String yprize;
    private String sprize;
    private String count;
    private String signs;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBewrite() {
        return bewrite;
    }

    public String getImg() {
        return img;
    }

    public int getYnum() {
        return ynum;
    }

    public String getYprize() {
        return yprize;
    }

    public String getSprize() {
        return sprize;
    }

    public String getCount() {
        return count;
    }

    public String getSigns() {
        return signs;
    }
}
