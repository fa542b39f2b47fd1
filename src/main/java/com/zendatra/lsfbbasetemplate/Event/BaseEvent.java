/*
 * Stores one payload; setData overwrites it, getData returns it, initially null.
 */
package com.zendatra.lsfbbasetemplate.Event;

public class BaseEvent<T> implements IEvent<T> {
    private T t;
    @Override
    public void setData(T t) {
        this.t=t;
    }

    @Override
    public T getData() {
        return t;
    }
}
