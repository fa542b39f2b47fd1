package com.zendatra.ztly.shippingaddr;

/**
 * Reply to saving the address: num 2 saved.
 */
public class SubmitBean {
    private int num;

    public int getNum() {
        return num;
    }
}
