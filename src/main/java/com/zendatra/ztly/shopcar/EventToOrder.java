package com.zendatra.ztly.shopcar;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

/**
 * 购物车结算加入订单
 */

public class EventToOrder<T> extends BaseEvent<T> {
}
