package com.zendatra.ztly.orderlist;

/**
 * 订单列表的数据实体
 */
public class OrderType {

}
