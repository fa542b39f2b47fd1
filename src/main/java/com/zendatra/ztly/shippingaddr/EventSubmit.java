/*
 * Event type carrying the address-save reply to ShipAddrActivity.
 */
package com.zendatra.ztly.shippingaddr;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

public class EventSubmit <T> extends BaseEvent<T> {
}
