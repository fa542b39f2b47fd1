/*
 * Holds a list of blistBean advertisement entries and two integers, bnum and keyz, through plain
 * getters and setters; the setter stores the list reference it is given.
 */
package com.zendatra.ztly.tab2;

import com.zendatra.ztly.tab1.blistBean;

import java.util.List;

/**
 * 广告
 */

public class BannerList {

    private int bnum;
    private int keyz;
    private List<blistBean> blist;

    public int getBnum() {
        return bnum;
    }

    public void setBnum(int bnum) {
        this.bnum = bnum;
    }

    public int getKeyz() {
        return keyz;
    }

    public void setKeyz(int keyz) {
        this.keyz = keyz;
    }

    public List<blistBean> getBlist() {
        return blist;
    }

    public void setBlist(List<blistBean> blist) {
        this.blist = blist;
    }

}
