/*
 * Event type that tags product search replies for the event bus.
 */
package com.zendatra.ztly.search;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

public class EventSearch <T> extends BaseEvent<T> {
}
