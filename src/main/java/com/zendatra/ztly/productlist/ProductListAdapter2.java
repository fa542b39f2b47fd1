/*
 * Fills a product list row with title, sales count, two prices and an image, and makes the row
 * post an EventGotoInfo through LsfbEvent when tapped. The event carries the product's id as data
 * and its signs value as type, so whoever handles the event decides which screen to open.
 */
package com.zendatra.ztly.productlist;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.zendatra.lsfbbasetemplate.Event.LsfbEvent;
import com.zendatra.lsfbbasetemplate.adapter.CommonAdapter;
import com.zendatra.lsfbbasetemplate.adapter.ViewHolder;
import com.zendatra.ztly.R;
import com.zendatra.ztly.utils.NETString;

import java.util.List;

public class ProductListAdapter2 extends CommonAdapter<ProductListBean> {


    public ProductListAdapter2(Context context, int layoutId, List<ProductListBean> data) {
        super(context, layoutId, data);
    }

    @Override
    public void convert(ViewHolder holder, final ProductListBean model) {
        holder.setText(R.id.item_hotrecommendt_title, model.getTitle());
        holder.setText(R.id.item_special_xiaol,model.getCount());
        holder.setText(R.id.item_prices,model.getYprize());
        holder.setText(R.id.item_special_tv_yjg,model.getSprize());
        TextView tv = holder.getView(R.id.item_special_tv_yjg);
        //原价加删除线
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.setImg(R.id.item_hotrecommendt_img, NETString.BASE + "/public/uploads/" + model.getImg(), 0);
        holder.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is final so the click listener can read this row's signs and id when
                // tapped.
                EventGotoInfo<String> event = new EventGotoInfo<String>();
                event.setType(model.getSigns());
                event.setData(model.getId());
                LsfbEvent.getInstantiation().post(event);
            }
        });
    }

}
