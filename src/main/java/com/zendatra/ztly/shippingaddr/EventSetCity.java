package com.zendatra.ztly.shippingaddr;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

/**
 * Carries a chosen region from the region pop-up.
 */
public class EventSetCity<T> extends BaseEvent<T> {
    private int state;

    public void setState(int state) {
        this.state = state;
    }
}
