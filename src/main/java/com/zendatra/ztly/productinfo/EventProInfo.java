/*
 * Typed BaseEvent that carries the PRODUCTINFO reply, a ProductInfoBean, to onEvent.
 */
package com.zendatra.ztly.productinfo;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

public class EventProInfo<T> extends BaseEvent<T> {
}
