/*
 * Events implementing this carry one settable payload of type T.
 */
package com.zendatra.lsfbbasetemplate.Event;

public interface IEvent<T> {
    public void setData(T t);
    public T getData();
}
