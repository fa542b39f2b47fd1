/*
 * Event type for registration replies, handled by RegisterActivity.onEventGetRegResult.
 */
package com.zendatra.ztly.register;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

public class EventRegResult<T> extends BaseEvent<T> {
}
