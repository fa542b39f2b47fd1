/*
 * Event type carrying a region list reply to ShipAddrActivity.
 */
package com.zendatra.ztly.shippingaddr;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

public class EventGetCityBean <T> extends BaseEvent<T> {
}
