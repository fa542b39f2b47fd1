/*
 * Event type that carries the cart list response to MyShopCarActivity.
 */
package com.zendatra.ztly.shopcar;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

public class EventShopCarList<T> extends BaseEvent<T>{
}
