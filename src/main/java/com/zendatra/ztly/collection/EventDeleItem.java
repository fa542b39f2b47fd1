/*
 * Generic event class with no members of its own; all of its behaviour comes from BaseEvent.
 */
package com.zendatra.ztly.collection;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

public class EventDeleItem<T> extends BaseEvent<T> {
}
