/*
 * Event type for SMS-code replies, handled by RegisterActivity.onEventGetCheckCode.
 */
package com.zendatra.ztly.register;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

public class EventRegCode<T> extends BaseEvent<T> {
}
