/*
 * Binds each cart row to its ShopCarBean and turns a row tap into a tick toggle. The new state is
 * written back to the bean and posted as an EventCheckBox, which MyShopCarActivity adds to its
 * count and total.
 */
package com.zendatra.ztly.shopcar;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.zendatra.lsfbbasetemplate.Event.LsfbEvent;
import com.zendatra.lsfbbasetemplate.adapter.CommonAdapter;
import com.zendatra.lsfbbasetemplate.adapter.ViewHolder;
import com.zendatra.ztly.R;
import com.zendatra.ztly.utils.NETString;

import java.util.List;

public class ShopCarAdapter extends CommonAdapter<ShopCarBean> {
    public ShopCarAdapter(Context context, int layoutId, List<ShopCarBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(final ViewHolder holder, final ShopCarBean model) {
        // The image URL is BASE plus "/public/uploads/" plus the bean's image name. bulktextimg is
        // passed as the fallback drawable.
        holder.setImg(R.id.item_productlist_iv_img, NETString.BASE + "/public/uploads/" + model.getImg(), R.drawable.bulktextimg);
        holder.setText(R.id.item_productlist_tv_title, model.getAppname());
        holder.setText(R.id.item_productlist_tv_subtitle, model.getTitle());
        holder.setText(R.id.item_productlist_tv_price, String.valueOf(model.getPrice()));
        final CheckBox checkBox = holder.getView(R.id.item_shopcaritme_cb);
        // A reused row view shows the box of the row it now holds.
        checkBox.setChecked(model.isCheck());

        // Tapping the row flips the box. Example: an unticked item priced 12 becomes ticked, and
        // an event with check true and price 12 is posted, so the activity adds 1 and 12.
        holder.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCheckBox event = new EventCheckBox();
                event.setId(model.getId());
                event.setPrice(model.getPrice());
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    event.setCheck(false);
                } else {
                    checkBox.setChecked(true);
                    event.setCheck(true);
                }
                // Writing the state to the bean is what keeps the tick when the row view is later
                // reused for this item.
                model.setCheck(event.isCheck());
                LsfbEvent.getInstantiation().post(event);
            }
        });
    }
}
