package com.zendatra.ztly.shopcar;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

/**
 * 从购物车删除加入订单
 */

public class EventDelShopCar<T> extends BaseEvent<T> {
}
