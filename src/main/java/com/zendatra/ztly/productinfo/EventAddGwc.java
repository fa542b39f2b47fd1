/*
 * Typed BaseEvent that carries the ADDGWC request's AddGwcBean reply to onEventAddGWC.
 */
package com.zendatra.ztly.productinfo;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

public class EventAddGwc<T> extends BaseEvent<T> {
}
