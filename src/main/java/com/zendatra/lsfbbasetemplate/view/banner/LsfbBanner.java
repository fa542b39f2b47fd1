/*
 * Shows a horizontally paged banner of caller-supplied views and reports clicks on them by page
 * index. initView builds a vertical layout holding a RelativeLayout, with a NoScrollViewPage and
 * an initially invisible indicator strip pinned to its bottom. Pages live in mListViews, the list
 * handed to LsfbViewPageAdapter. addView, addViews and removeAllViews edit that list and then call
 * notifyDataSetChanged. A page-change listener keeps position in step with the pager's current
 * item, and each click listener reads position and the registered BannerOnItemClickListener at
 * click time.
 */
package com.zendatra.lsfbbasetemplate.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner
 */
public class LsfbBanner extends LinearLayout {
    /** 页面切换显示布局 */
    private NoScrollViewPage mViewPager;
    private Context context = null;
    /**
     * Zero-based index of the pager's current item as of the last scroll callback; click listeners
     * report this value rather than the index of the view that was tapped.
     */
    private int position;
    private LinearLayout.LayoutParams navLayoutParams = null;
    private LinearLayout navLinearLayout;
    private LinearLayout mNavLayoutParent = null;
    /** 页面list */
    private ArrayList<View> mListViews = null;
    private LsfbViewPageAdapter adapter;

    private int count;
    public LsfbBanner(Context context) {
        super(context);
        initView(context);
    }

    public LsfbBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context){
        this.context = context;
        navLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //整体外部布局
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);
        //相对布局 方便加导航
        RelativeLayout mRelativeLayout = new RelativeLayout(context);
        mViewPager = new NoScrollViewPage(context);
        mViewPager.setBackgroundColor(Color.WHITE);
        // Gives the pager a unique id, which the view framework needs in order to save and restore
        // the pager's state.
        mViewPager.setId(View.generateViewId());
        mNavLayoutParent = new LinearLayout(context);
        mNavLayoutParent.setPadding(0,5,0,5);
        navLinearLayout = new LinearLayout(context);
        navLinearLayout.setPadding(15,1,15,1);
        navLinearLayout.setVisibility(INVISIBLE);
        mNavLayoutParent.addView(navLinearLayout,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        lp1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lp1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        mRelativeLayout.addView(mViewPager, lp1);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mRelativeLayout.addView(mNavLayoutParent, lp2 );
        // Uses the two-argument addView, which this class does not override, so the RelativeLayout
        // becomes a real child; the one-argument override below would treat it as a page, and
        // mListViews is still null at this point.
        addView(mRelativeLayout,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));

        // 初始化viewpge及内容
        mListViews = new ArrayList<>();
        // The adapter receives the same list object that addView, addViews and removeAllViews
        // later edit, so each edit must be followed by notifyDataSetChanged.
        adapter = new LsfbViewPageAdapter(context, mListViews);
        mViewPager.setAdapter(adapter);
        mViewPager.setFadingEdgeLength(0);//去掉阴影
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll frame, so position is refreshed from getCurrentItem
                // whenever the pager moves.
                makesurePosition();
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    public void makesurePosition() {
        position = mViewPager.getCurrentItem();
    }

    @Override
    public void addView(View view) {
        // Overrides ViewGroup.addView(View): the view becomes a pager page, not a child of this
        // layout.
        this.mListViews.add(view);
        //防止跟listview的滑动冲突 list不做点击事件 将点击事件转移
        if(!(view instanceof ListView)){
            view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Reads the listener field at click time, so a listener set after the page was
                    // added still receives the click; while the field is null the click is
                    // dropped.
                    if(mOnItemClickListener!=null){
                        mOnItemClickListener.onClick(position);
                    }
                }
            });
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * 添加数据
     * @param list
     */
    public void addViews(List<View> list){
        this.mListViews.addAll(list);

        // As in addView, ListView pages get no click listener; every other page reports the
        // current position.
        for (View view:list){
            if(view instanceof ListView){
                continue;
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnItemClickListener!=null){
                        mOnItemClickListener.onClick(position);
                    }
                }
            });
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * 清空
     */
    public void removeAllViews(){
        // Overrides ViewGroup.removeAllViews but only empties the page list; the RelativeLayout
        // built in initView stays attached.
        this.mListViews.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Forwards to the pager so that a horizontal swipe can stop this enclosing ListView from
     * taking over the touch stream.
     */
    public void setParentListView(ListView mListView) {
        mViewPager.setParentListView(mListView);
    }

    public void setParentScrollView(ScrollView parentScrollView){
        mViewPager.setParentScrollView(parentScrollView);
    }

    /**
     * 监听
     */
    public interface BannerOnItemClickListener {
        void onClick(int position);
    }

    private BannerOnItemClickListener mOnItemClickListener;

    /**
     * Passing null turns click reporting off, because page listeners check for null on each click.
     */
    public void setmOnItemClickListener(BannerOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
