/*
 * Typed event wrapper carrying a FeedbackBean server reply.
 */
package com.zendatra.ztly.feedback;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

public class EventFeedback<T> extends BaseEvent<T> {
}
