/*
 * Event type for product-list replies, handled by ProductListActivity.onEventProductList.
 */
package com.zendatra.ztly.productlist;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

public class EventProductList<T> extends BaseEvent<T> {
}
