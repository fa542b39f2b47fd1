/*
 * Holds one value of any type so it can be posted as an IEvent payload.
 */
package com.zendatra.ztly.tab2;

import com.zendatra.lsfbbasetemplate.Event.IEvent;

public class EventTypeList<T> implements IEvent<T> {
    private T t;
    @Override
    public void setData(T t) {
       this.t = t;
    }

    @Override
    public T getData() {
        return t;
    }

 }
