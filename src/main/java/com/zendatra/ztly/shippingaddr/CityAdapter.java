/*
 * List adapter for the region picker popup. Each row shows a CityBean's rname, and tapping a row
 * posts an EventSetCity carrying that CityBean with state 1, then dismisses the popup given to the
 * constructor. ShipAddrActivity receives the event and decides which level the choice fills.
 */
package com.zendatra.ztly.shippingaddr;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.zendatra.lsfbbasetemplate.Event.LsfbEvent;
import com.zendatra.lsfbbasetemplate.adapter.CommonAdapter;
import com.zendatra.lsfbbasetemplate.adapter.ViewHolder;
import com.zendatra.ztly.R;

import java.util.List;

public class CityAdapter extends CommonAdapter<CityBean> {
    /**
     * The popup that every row tap dismisses; it is created and shown by the caller.
     */
    private PopupWindow popupWindow;

    public CityAdapter(Context context, int layoutId, List<CityBean> list, PopupWindow popupWindow) {
        super(context, layoutId, list);
        this.popupWindow = popupWindow;
    }

    @Override
    public void convert(ViewHolder holder, CityBean model) {
        holder.setText(R.id.item_pop_city_tv_cityname, model.getRname());
        // The listener captures this row's model, so each row posts its own CityBean.
        holder.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventSetCity<CityBean> eventSetCity = new EventSetCity<>();
                eventSetCity.setData(model);
                eventSetCity.setState(1);
                LsfbEvent.getInstantiation().post(eventSetCity);
                popupWindow.dismiss();
            }
        });
    }
}
