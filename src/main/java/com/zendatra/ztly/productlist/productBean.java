package com.zendatra.ztly.productlist;

import java.util.List;

/**
 * One page of a product list; num 2 carries a list, 1 means past the last page.
 */
public class productBean {
    private int num;
    private int keyz;
    private List<ProductListBean> list;

    public int getNum() {
        return num;
    }

    public int getKeyz() {
        return keyz;
    }

    public List<ProductListBean> getList() {
        return list;
    }
}
