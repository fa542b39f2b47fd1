package com.zendatra.ztly.productinfo;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

/**
 * Carries the city (type 1) or time (type 2) choices of a product.
 */
public class EventChooseCity<T> extends BaseEvent<T> {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
