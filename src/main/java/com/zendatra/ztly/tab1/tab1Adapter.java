/*
 * Binds each recommended row on the home page to its tab1ItemBean. A tap posts an
 * EventGotoProductInfo carrying the item id, which tab1Fragment handles by opening the product
 * page.
 */
package com.zendatra.ztly.tab1;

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

public class tab1Adapter extends CommonAdapter<tab1ItemBean> {
    public tab1Adapter(Context context, int layoutId, List<tab1ItemBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, final tab1ItemBean model) {
        holder.setText(R.id.item_hotrecommendt_title, model.getTitle());
        holder.setText(R.id.item_hotrecommendt_subtitle, model.getMsg());
        holder.setText(R.id.item_prices, model.getPrice());
        TextView textView = holder.getView(R.id.item_special_tv_yjg);
        // Only the strike-through paint is set on this view. Its text is not set here.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The image path uses the "/public/uploads/" prefix. The 0 is passed as the fallback
        // drawable argument.
        holder.setImg(R.id.item_hotrecommendt_img, NETString.BASE + "/public/uploads/" + model.getImg(), 0);
        holder.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is sent through the event rather than starting an activity here, so the
                // fragment that registered for it opens the page.
                EventGotoProductInfo<String> event = new EventGotoProductInfo<String>();
                event.setData(model.getId());
                LsfbEvent.getInstantiation().post(event);
            }
        });
    }
}
