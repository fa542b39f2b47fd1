/*
 * Builds a vertical layout whose only content is a header row holding a "<" label, as wide as the
 * parent and 50 pixels high; both constructors run initCalendar.
 */
package com.zendatra.lsfbbasetemplate.view.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 自定义的日历
 *
 */
public class CalendarCard extends LinearLayout {

    private Context context;

    public CalendarCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initCalendar();
    }

    public CalendarCard(Context context) {
        super(context);
        this.context = context;
        initCalendar();
    }

    /**
     * 初始化日历
     */
    private void initCalendar(){
        setOrientation(VERTICAL);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        // 左侧
        TextView leftView = new TextView(context);
        leftView.setText("<");
        relativeLayout.addView(leftView);
        // The height is in pixels, so this header looks shorter on denser screens.
        addView(relativeLayout,LayoutParams.MATCH_PARENT,50);

    }



}
