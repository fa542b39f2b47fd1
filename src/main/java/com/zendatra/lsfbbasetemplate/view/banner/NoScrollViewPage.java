/*
 * A ViewPager that settles touch conflicts with an enclosing ScrollView or ListView by the
 * direction of each scroll. Every intercept check is fed to a GestureDetector whose
 * YScrollDetector compares the horizontal and vertical distance of a scroll. A mostly horizontal
 * scroll blocks the registered parents from intercepting and lets the pager take the gesture. A
 * mostly vertical one releases the parents again.
 */
package com.zendatra.lsfbbasetemplate.view.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * Banner的ViewPage
 */
public class NoScrollViewPage extends ViewPager {

    private GestureDetector mGestureDetector;
    /**
     * Optional parents set through the setters; each stays null until set and is skipped while
     * null.
     */
    private ListView parentListView;
    private ScrollView parentScrollView;


    public NoScrollViewPage(Context context) {
        this(context, null);
    }

    public NoScrollViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new YScrollDetector());
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts only when ViewPager itself would and the detector sees a mostly horizontal
        // scroll. The non-short-circuit & feeds the detector every event, the down event included.
        return super.onInterceptTouchEvent(ev) & mGestureDetector.onTouchEvent(ev);
    }

    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Ties count as horizontal: distanceX 10 and distanceY 4 lock the parents out, while
            // distanceX 3 and distanceY 8 hand scrolling back to them.
            if (Math.abs(distanceX) >= Math.abs(distanceY))
                setParentScrollable(false);
            else
                setParentScrollable(true);
            return Math.abs(distanceX) >= Math.abs(distanceY);
        }
    }

    /**
     * 阻断触摸事件的传递
     * @param flag
     */
    private void setParentScrollable(boolean flag) {
        // A true flag lets the parents intercept again, so the request passes its negation.
        if(parentScrollView!=null){
            parentScrollView.requestDisallowInterceptTouchEvent(!flag);// 是否请求禁用拦截事件
        }
        if(parentListView!=null){
            parentListView.requestDisallowInterceptTouchEvent(!flag);// 是否请求禁用拦截事件
        }
    }

    /**
     * 防止scrollview的滑动的事件冲突
     * @param parentScrollView
     */
    public void setParentScrollView(ScrollView parentScrollView){
        this.parentScrollView = parentScrollView;
    }

    /**
     * 防止listview的滑动的事件冲突
     * @param parentListView
     */
    public void setParentListView(ListView parentListView){
        this.parentListView = parentListView;
    }
}
