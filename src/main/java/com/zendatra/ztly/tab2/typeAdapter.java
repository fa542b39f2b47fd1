/*
 * Binds each typeBean to a list row: an image picked by the bean's id, its title and getBewrite
 * text, and a click handler. A tap does not navigate by itself. It posts an EventTypeListClick
 * with the id as a string through LsfbEvent, and tab2Fragment handles that by opening the product
 * list.
 */
package com.zendatra.ztly.tab2;

import android.content.Context;
import android.view.View;

import com.zendatra.lsfbbasetemplate.Event.LsfbEvent;
import com.zendatra.lsfbbasetemplate.adapter.CommonAdapter;
import com.zendatra.lsfbbasetemplate.adapter.ViewHolder;
import com.zendatra.ztly.R;

import java.util.List;

public class typeAdapter extends CommonAdapter<typeBean> {

    public typeAdapter(Context context, int layoutId, List<typeBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder,final typeBean model) {
        // Ids 1 to 13 map to route0 to route12, and id 137 maps to route13. Any other id clears
        // the image view.
        switch (model.getId()){
            case 1:
                holder.setImg(R.id.item_type_iv_img,R.drawable.route0);
                break;
            case 2:
                holder.setImg(R.id.item_type_iv_img,R.drawable.route1);
                break;
            case 3:
                holder.setImg(R.id.item_type_iv_img,R.drawable.route2);
                break;
            case 4:
                holder.setImg(R.id.item_type_iv_img,R.drawable.route3);
                break;
            case 5:
                holder.setImg(R.id.item_type_iv_img,R.drawable.route4);
                break;
            case 6:
                holder.setImg(R.id.item_type_iv_img,R.drawable.route5);
                break;
            case 7:
                holder.setImg(R.id.item_type_iv_img,R.drawable.route6);
                break;
            case 8:
                holder.setImg(R.id.item_type_iv_img,R.drawable.route7);
                break;
            case 9:
                holder.setImg(R.id.item_type_iv_img,R.drawable.route8);
                break;
            case 10:
                holder.setImg(R.id.item_type_iv_img,R.drawable.route9);
                break;
            case 11:
                holder.setImg(R.id.item_type_iv_img,R.drawable.route10);
                break;
            case 12:
                holder.setImg(R.id.item_type_iv_img,R.drawable.route11);
                break;
            case 13:
                holder.setImg(R.id.item_type_iv_img,R.drawable.route12);
                break;
            case 137:
                holder.setImg(R.id.item_type_iv_img,R.drawable.route13);
                break;
            default:
                holder.setImg(R.id.item_type_iv_img,0);
                break;
        }
        // Both texts are set on each call, so whatever the holder showed before is overwritten.
        holder.setText(R.id.item_type_tv_title,model.getTitle());
        holder.setText(R.id.item_type_tv_subtitle,model.getBewrite());
        holder.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new event is built for each click. String.valueOf turns the int id into text,
                // e.g. id 137 posts "137", which tab2Fragment passes on as the "type" extra.
                EventTypeListClick<String> change = new EventTypeListClick<>();
                change.setData(String.valueOf(model.getId()));
                LsfbEvent.getInstantiation().post(change);
            }
        });
    }

}
