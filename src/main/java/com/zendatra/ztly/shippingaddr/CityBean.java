package com.zendatra.ztly.shippingaddr;

/**
 * One region: province, city or county.
 */
public class CityBean {
    private int rid;
    private String rname;

    public int getRid() {
        return rid;
    }

    public String getRname() {
        return rname;
    }
}
