/*
 * Generic BaseEvent subtype that tags buy-now request results by their type.
 */
package com.zendatra.ztly.order;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

public class EventBuyNow<T> extends BaseEvent<T> {
}
