package com.zendatra.ztly.productlist;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

/**
 * Carries the id of a tapped product row; type holds the row's signs.
 */
public class EventGotoInfo<T> extends BaseEvent<T> {
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
