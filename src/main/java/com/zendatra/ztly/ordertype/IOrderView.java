/*
 * Interface for a view that shows a price and a count as strings.
 */
package com.zendatra.ztly.ordertype;

/**
 * 获取开通信息的View.
 */
public interface IOrderView {

    void showView(String prices, String count);

}
