package com.zendatra.ztly.order;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

/**
 * Carries the reply to an order's address change, with the new address.
 */
public class EventEditAddress<T> extends BaseEvent<T> {
    private String address;

    public void setAddress(String address) {
        this.address = address;
    }
}
