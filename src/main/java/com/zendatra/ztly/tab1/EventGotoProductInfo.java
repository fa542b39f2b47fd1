/*
 * Event holding a product id string, posted by tab1Adapter rows.
 */
package com.zendatra.ztly.tab1;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

public class EventGotoProductInfo<T> extends BaseEvent<T> {
    public EventGotoProductInfo() {
    }
}
