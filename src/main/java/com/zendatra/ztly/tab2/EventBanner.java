/*
 * Event type with a generic payload that adds nothing to BaseEvent.
 */
package com.zendatra.ztly.tab2;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

public class EventBanner<T> extends BaseEvent<T> {
}
