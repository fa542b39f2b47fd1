/*
 * Parsed cart list response. MyShopCarActivity reads num, and shows list only when num is 2. keyz
 * is not read in the shown code.
 */
package com.zendatra.ztly.shopcar;

import java.util.List;

public class ShopListBean {

    private int keyz;
    private int num;
    private List<ShopCarBean> list;

    public int getKeyz() {
        return keyz;
    }

    public void setKeyz(int keyz) {
        this.keyz = keyz;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<ShopCarBean> getList() {
        return list;
    }

    public void setList(List<ShopCarBean> list) {
        this.list = list;
    }
}
