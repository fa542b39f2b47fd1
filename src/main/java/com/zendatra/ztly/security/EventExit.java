/*
 * Event type that SecurityActivity posts when the user logs out.
 */
package com.zendatra.ztly.security;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

public class EventExit <T> extends BaseEvent<T> {
}
