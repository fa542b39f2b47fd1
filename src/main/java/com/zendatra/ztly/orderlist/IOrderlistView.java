package com.zendatra.ztly.orderlist;

/**
 * 定单列表的view.
 */
public interface IOrderlistView {

}
