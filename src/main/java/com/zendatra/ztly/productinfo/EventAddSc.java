/*
 * Typed BaseEvent that carries the ADDSHOUCHANG request's AddGwcBean reply to onEventAddSc.
 */
package com.zendatra.ztly.productinfo;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

public class EventAddSc<T> extends BaseEvent<T> {
}
