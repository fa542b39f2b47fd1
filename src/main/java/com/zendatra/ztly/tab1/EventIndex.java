package com.zendatra.ztly.tab1;

import com.zendatra.lsfbbasetemplate.Event.IEvent;

/**
 * Carries the home page response (IndexBean) to tab1Fragment.onEventMainThread.
 */
public class EventIndex<T> implements IEvent<T> {
    private T t;

    @Override
    public void setData(T data) {
        this.t = data;
    }

    @Override
    public T getData() {
        return t;
    }
}
