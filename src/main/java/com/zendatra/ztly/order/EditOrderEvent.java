/*
 * Order-change event on the bus holding a crs number; the no-argument constructor leaves crs at 0.
 */
package com.zendatra.ztly.order;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

/**
 * description: 修改订单事件
 *
 */
public class EditOrderEvent<T> extends BaseEvent<T> {

    private int crs;

    public EditOrderEvent(int crs){
        this.crs=crs;
    }

    public EditOrderEvent() {
    }

    public int getCrs() {
        return crs;
    }
}
