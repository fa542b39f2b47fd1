/*
 * Response model for tab3Fragment's FINDWORD request: an item list plus two integer fields.
 */
package com.zendatra.ztly.tab3;

import com.zendatra.ztly.tab1.tab1ItemBean;

import java.util.List;

public class tab3Bean {
    /**
     * tab3Fragment passes this straight to addAll, so it must be non-null in every response.
     */
    private List<tab1ItemBean> tlist;
    private int num;
    private int keyz;

    public List<tab1ItemBean> getTlist() {
        return tlist;
    }

    public void setTlist(List<tab1ItemBean> tlist) {
        this.tlist = tlist;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getKeyz() {
        return keyz;
    }

    public void setKeyz(int keyz) {
        this.keyz = keyz;
    }
}
