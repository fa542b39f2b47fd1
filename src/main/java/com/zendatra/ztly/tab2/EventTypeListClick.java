package com.zendatra.ztly.tab2;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

/**
 * Carries the id of a tapped category row to tab2Fragment.
 */
public class EventTypeListClick<T> extends BaseEvent<T> {
}
