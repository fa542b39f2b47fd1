/*
 * Supplies a ViewPager with a fixed list of ready-made views, one per page; the view itself serves
 * as the page key.
 */
package com.zendatra.lsfbbasetemplate.view.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of LsfbBanner, one view each.
 */
public class LsfbViewPageAdapter extends PagerAdapter {
    private Context context;
    private List<View> views;

    public LsfbViewPageAdapter(Context context, List<View> views) {
        this.context = context;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // addView throws if the view still has a parent; destroyItem removes it, so the pager can
        // bring the page back later.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
