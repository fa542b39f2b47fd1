package com.zendatra.ztly.orderlist;

import java.util.List;

/**
 * Order list reply: num 2 carries a list.
 */
public class OrderItemListBean {
    private int num;
    private List<OrderItem> list;

    public int getNum() {
        return num;
    }

    public List<OrderItem> getList() {
        return list;
    }
}
