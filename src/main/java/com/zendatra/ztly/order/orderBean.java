package com.zendatra.ztly.order;

/**
 * Buy-now response body. Per the field's note, keyz holds the order number.
 */
public class orderBean {
    private int keyz;//订单编号
    private int num;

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
}
