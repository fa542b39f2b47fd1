/*
 * Reply model of the place and time list request: clist holds the entries to list, and
 * ProductInfoActivity opens the list only when cnum equals 2.
 */
package com.zendatra.ztly.productinfo;

import java.util.List;

public class ChooseCTMP {
    private int cnum;
    private int keyz;
    private List<ChooseCTMBean> clist;

    public List<ChooseCTMBean> getClist() {
        return clist;
    }

    public void setClist(List<ChooseCTMBean> clist) {
        this.clist = clist;
    }

    public int getKeyz() {
        return keyz;
    }

    public void setKeyz(int keyz) {
        this.keyz = keyz;
    }

    public int getCnum() {
        return cnum;
    }

    public void setCnum(int cnum) {
        this.cnum = cnum;
    }
}
