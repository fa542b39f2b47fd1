package com.zendatra.ztly.orderlist;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

/**
 * 订单删除event
 */
public class EventDelOrder<T> extends BaseEvent<T> {
}
