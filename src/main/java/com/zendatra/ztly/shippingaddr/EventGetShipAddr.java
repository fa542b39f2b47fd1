/*
 * Event type carrying the saved-address reply to ShipAddrActivity.
 */
package com.zendatra.ztly.shippingaddr;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

public class EventGetShipAddr <T> extends BaseEvent<T> {
}
