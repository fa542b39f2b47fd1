/*
 * Shows a bottom popup with a number picker. When the OK button is tapped, it stores the picked
 * value in the event the caller passed in, posts that event through LsfbEvent and closes the
 * popup. The event type the caller chooses decides which handler receives the number.
 */
package com.zendatra.ztly.poputils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;
import com.zendatra.lsfbbasetemplate.Event.LsfbEvent;
import com.zendatra.ztly.R;

public class Poputils {

    public void buildPop(Context context, final View v, final BaseEvent event) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_choosecount, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final NumberPicker np = view.findViewById(R.id.pop_number);
        view.findViewById(R.id.pop_btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                event.setData(np.getValue());
                LsfbEvent.getInstantiation().post(event);
                popupWindow.dismiss();
            }
        });
        // The range is 0 to 100 and starts at 1, so 0 can be picked; rejecting it is left to
        // whoever receives the event.
        np.setMinValue(0);
        np.setMaxValue(100);
        np.setValue(1);
        // Blocking descendant focus keeps the picker's text field from taking focus, so the value
        // changes only by scrolling.
        np.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }


}
