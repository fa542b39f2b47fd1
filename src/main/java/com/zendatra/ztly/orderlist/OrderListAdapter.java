/*
 * Binds each OrderItem to a row: claname goes to the title view, title goes to the subtitle view,
 * and jbs picks the status label and its color.
 */
package com.zendatra.ztly.orderlist;

import android.app.Activity;
import android.content.Context;

import com.zendatra.lsfbbasetemplate.adapter.CommonAdapter;
import com.zendatra.lsfbbasetemplate.adapter.ViewHolder;
import com.zendatra.ztly.R;

import java.util.List;

public class OrderListAdapter extends CommonAdapter<OrderItem> {
    private Activity activity;
    public OrderListAdapter(Context context, int layoutId, List<OrderItem> list,Activity activity){
        super(context, layoutId, list);
        this.activity=activity;
    }
    @Override
    public void convert(final ViewHolder holder, OrderItem model) {
        holder.setText(R.id.item_oderlistitem_tv_title,model.getClaname());
        holder.setText(R.id.item_oderlistitem_tv_subtitle,model.getTitle());
        // The jbs codes differ from the list filter codes: 1 shows 未支付 in order1, 2 shows 未完成 in
        // order2, and 3 shows 已完成 in order3; any other value leaves the status view's text and
        // color as this call found them.
        switch (model.getJbs()){
            case 1:
                holder.setColor(R.id.item_oderlistitem_tv_type,activity.getResources().getColor(R.color.order1));
                holder.setText(R.id.item_oderlistitem_tv_type,"未支付");
                break;
            case 2:
                holder.setColor(R.id.item_oderlistitem_tv_type,activity.getResources().getColor(R.color.order2));
                holder.setText(R.id.item_oderlistitem_tv_type,"未完成");
                break;
            case 3:
                holder.setColor(R.id.item_oderlistitem_tv_type,activity.getResources().getColor(R.color.order3));
                holder.setText(R.id.item_oderlistitem_tv_type,"已完成");
                break;
        }
    }
}
