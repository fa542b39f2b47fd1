package com.zendatra.ztly.order;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;

/**
 * description: 修改订单事件
 *
 */
public class EditOderEvent<T> extends BaseEvent<T> {

    private int crs;

    public EditOderEvent(int crs){
        this.crs=crs;
    }

    public EditOderEvent() {
    }

    public int getCrs() {
        return crs;
    }
}
