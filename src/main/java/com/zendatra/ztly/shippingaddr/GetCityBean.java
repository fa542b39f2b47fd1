/*
 * Region list reply; the list stays null when unfilled.
 */
package com.zendatra.ztly.shippingaddr;

import java.util.List;

/**
 * Regions under one parent.
 */
public class GetCityBean {
    private List<CityBean> list;

    public List<CityBean> getList() {
        return list;
    }
}
