/*
 * Generic BaseEvent subtype that tags order-list request results by their type.
 */
package com.zendatra.ztly.orderlist;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

public class EventOrderItem<T> extends BaseEvent<T> {
}
