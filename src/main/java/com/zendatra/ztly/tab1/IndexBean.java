/*
 * Home page response. blist fills the banner pages, menuclass fills the navigation slots, and
 * rlist fills the recommended rows that tab1Fragment shows.
 */
package com.zendatra.ztly.tab1;

import java.util.List;

public class IndexBean {

    private List<blistBean> blist;
    private List<menuclassBean> menuclass;
    private List<tab1ItemBean> rlist;

    public List<menuclassBean> getMenuclass() {
        return menuclass;
    }

    public void setMenuclass(List<menuclassBean> menuclass) {
        this.menuclass = menuclass;
    }

    public List<blistBean> getBlist() {
        return blist;
    }

    public void setBlist(List<blistBean> blist) {
        this.blist = blist;
    }

    public List<tab1ItemBean> getRlist() {
        return rlist;
    }

    public void setRlist(List<tab1ItemBean> rlist) {
        this.rlist = rlist;
    }
}
