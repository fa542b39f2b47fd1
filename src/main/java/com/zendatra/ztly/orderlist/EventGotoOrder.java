package com.zendatra.ztly.orderlist;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

/**
 * 定单跳转的Event
 */
public class EventGotoOrder<T> extends BaseEvent<T> {
}
