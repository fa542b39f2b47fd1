/*
 * Binds each ProductListBean to an item_productlist row (image, title, description and one price)
 * and turns a tap on the row into an EventGotoInfo that carries the product id.
 */
package com.zendatra.ztly.productlist;

import android.content.Context;
import android.view.View;

import com.zendatra.lsfbbasetemplate.Event.LsfbEvent;
import com.zendatra.lsfbbasetemplate.adapter.CommonAdapter;
import com.zendatra.lsfbbasetemplate.adapter.ViewHolder;
import com.zendatra.ztly.R;
import com.zendatra.ztly.utils.NETString;

import java.util.List;

public class ProductListAdapter extends CommonAdapter<ProductListBean> {


    public ProductListAdapter(Context context, int layoutId, List<ProductListBean> list) {
        super(context, layoutId, list);
    }

    @Override
    public void convert(ViewHolder holder, final ProductListBean model) {
        // The image URL is NETString.BASE, then /public/uploads/, then the bean's img name, with
        // bulktextimg passed as the drawable argument.
        holder.setImg(R.id.item_productlist_iv_img,NETString.BASE+"/public/uploads/"+model.getImg(),R.drawable.bulktextimg);
        holder.setText(R.id.item_productlist_tv_title,model.getTitle());
        holder.setText(R.id.item_productlist_tv_subtitle,model.getBewrite());
        // Ynum 2 shows the icocx icon and the yprize price; any other value hides the icon and
        // shows sprize. Setting both cases means a reused row never keeps the icon from an earlier
        // item.
        if (model.getYnum()==2){
            holder.setViewVisible(R.id.item_productlist_iv_icocx,true);
            holder.setText(R.id.item_productlist_tv_price,model.getYprize());

        }else {
            holder.setViewVisible(R.id.item_productlist_iv_icocx,false);
            holder.setText(R.id.item_productlist_tv_price,model.getSprize());
        }
        // The click only posts the event; ProductListActivity handles the navigation in
        // onEventGotoInfo.
        holder.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventGotoInfo<String> event = new EventGotoInfo<>();
                event.setData(model.getId());
                LsfbEvent.getInstantiation().post(event);
            }
        });
    }
}
