/*
 * Event type carrying the password-change reply to SecurityActivity.
 */
package com.zendatra.ztly.security;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

public class EventRepwd <T> extends BaseEvent<T> {
}
