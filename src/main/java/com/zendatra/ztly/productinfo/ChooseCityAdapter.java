/*
 * Binds each place or time entry's name into a list row. Tapping a row tags the bean with the
 * adapter's type, posts the bean itself through LsfbEvent and dismisses the popup that holds the
 * list.
 */
package com.zendatra.ztly.productinfo;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.zendatra.lsfbbasetemplate.Event.LsfbEvent;
import com.zendatra.lsfbbasetemplate.adapter.CommonAdapter;
import com.zendatra.lsfbbasetemplate.adapter.ViewHolder;
import com.zendatra.ztly.R;

import java.util.List;

public class ChooseCityAdapter extends CommonAdapter<ChooseCTMBean> {

    private PopupWindow popupWindow;
    private int type;

    public ChooseCityAdapter(Context context, int layoutId, List<ChooseCTMBean> datas, PopupWindow popupWindow, int type) {
        super(context, layoutId, datas);
        this.popupWindow = popupWindow;
        this.type = type;
    }

    @Override
    public void convert(ViewHolder holder, final ChooseCTMBean model) {
        holder.setText(R.id.item_pop_city_tv_cityname, model.getCity());
        holder.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ProductInfoActivity passes 1 for places and 2 for times, and onEventSetCTM
                // branches on this value.
                model.setType(type);
                LsfbEvent.getInstantiation().post(model);
                popupWindow.dismiss();
            }
        });
    }
}
