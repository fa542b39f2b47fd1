/*
 * Provides a title bar made of one RelativeLayout that fills a horizontal LinearLayout. It holds
 * five slots: a left back image, a left container for custom views, a centered title text, a
 * centered container for a custom title view, and a right container. Only the title text starts
 * visible. The setters toggle visibility so that one left slot and one center slot show at a time.
 * The container setters append views without removing earlier ones, so repeated calls accumulate
 * content.
 */
package com.zendatra.lsfbbasetemplate.view.titlebar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendatra.lsfbbasetemplate.utils.DensityUtils;

/**
 * 封装的标题栏
 */
public class LsfbTitleBar extends LinearLayout {
    protected RelativeLayout lsfb_rly_sublayout = null;
    protected TextView lsfb_tv_titleText = null;
    protected LinearLayout lsfb_titleView = null;
    protected ImageView lsfb_iv_leftimage = null;//图片左侧
    protected LinearLayout lsfb_leftView = null;//非图片左侧视图
    protected LinearLayout lsfb_rightView = null;
    public LsfbTitleBar(Context context) {
        super(context);
        initTitleBar(context);
    }

    public LsfbTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTitleBar(context);
    }

    /**
     * Runs from both constructors, so every slot exists before any setter is called; the setters
     * rely on these fields being non-null.
     */
    private void initTitleBar(final Context context){
        super.setOrientation(HORIZONTAL);
        // RLWW_C is shared by the title text and the custom title container; both sit centered and
        // overlap, and visibility decides which one shows.
        RelativeLayout.LayoutParams RLWW_C = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        RLWW_C.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout.LayoutParams RLWW_L = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
        RLWW_L.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        //图片左侧布局
        RelativeLayout.LayoutParams IMGRLWW_L = new RelativeLayout.LayoutParams(DensityUtils.dp2px(getContext(),20),DensityUtils.dp2px(getContext(),20));
        IMGRLWW_L.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        IMGRLWW_L.addRule(RelativeLayout.CENTER_VERTICAL);
        IMGRLWW_L.setMargins(DensityUtils.dp2px(getContext(),10),0,0,0);

        RelativeLayout.LayoutParams RLWW_R = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
        RLWW_R.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        lsfb_rly_sublayout = new RelativeLayout(context);
        addView(lsfb_rly_sublayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        lsfb_rly_sublayout.setGravity(Gravity.CENTER_VERTICAL);

        //图片左侧布局
        lsfb_iv_leftimage = new ImageView(context);
        lsfb_iv_leftimage.setPadding(DensityUtils.dp2px(getContext(),5),0,DensityUtils.dp2px(getContext(),5),0);
        lsfb_iv_leftimage.setVisibility(View.GONE);
        // Casts the construction context to Activity and finishes it, so a bar built with a
        // non-Activity context throws ClassCastException when the image is tapped.
        lsfb_iv_leftimage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
        lsfb_rly_sublayout.addView(lsfb_iv_leftimage, IMGRLWW_L);
        //非图片左侧布局
        lsfb_leftView = new LinearLayout(context);
        lsfb_leftView.setVisibility(View.GONE);
        lsfb_leftView.setGravity(Gravity.CENTER_VERTICAL);
        lsfb_rly_sublayout.addView(lsfb_leftView, RLWW_L);
        //中间文字布局
        lsfb_tv_titleText = new TextView(context);
        lsfb_tv_titleText.setTextColor(Color.WHITE);
        lsfb_tv_titleText.setPadding(5, 0, 5, 0);
        lsfb_tv_titleText.setGravity(Gravity.CENTER_VERTICAL);
        lsfb_tv_titleText.setSingleLine();
        lsfb_rly_sublayout.addView(lsfb_tv_titleText, RLWW_C);
        //中间（自定义视图）布局
        lsfb_titleView = new LinearLayout(context);
        lsfb_titleView.setVisibility(View.GONE);
        lsfb_rly_sublayout.addView(lsfb_titleView, RLWW_C);
        //右侧布局
        lsfb_rightView = new LinearLayout(context);
        lsfb_rightView.setVisibility(View.GONE);
        lsfb_rightView.setGravity(Gravity.CENTER_VERTICAL);
        lsfb_rly_sublayout.addView(lsfb_rightView, RLWW_R);
    }

    /**
     * Defaults to size 20, which TextView.setTextSize(float) reads as scaled pixels (sp).
     */
    public void setTitleText(String text){
        setTitleText(text,20);
    }
    public void setTitleText(String text,int textsize){
        // Shows the text and hides the custom title container; that container's views stay
        // attached and reappear if setTitleView is called again.
        lsfb_tv_titleText.setVisibility(View.VISIBLE);
        lsfb_titleView.setVisibility(View.GONE);
        lsfb_tv_titleText.setText(text);
        lsfb_tv_titleText.setTextSize(textsize);
    }

    public void setTitleText(int id){
        setTitleText(id,20);
    }
    public void setTitleText(int id,int textsize){
        lsfb_tv_titleText.setVisibility(View.VISIBLE);
        lsfb_titleView.setVisibility(View.GONE);
        // setText(int) looks up a string resource, so id must name one.
        lsfb_tv_titleText.setText(id);
        lsfb_tv_titleText.setTextSize(textsize);
    }

    /**
     * Takes a color value, passed to setBackgroundColor, not a color resource id.
     */
    public void setTitleBarColor(int colorId){
        setBackgroundColor(colorId);
    }

    /**
     * 设置返回键以及图片
     * @param leftimgId
     */
    public void setLeftImg(int leftimgId){
        // The back image and the left container are exclusive: showing one hides the other.
        lsfb_leftView.setVisibility(View.GONE);
        lsfb_iv_leftimage.setVisibility(View.VISIBLE);
        lsfb_iv_leftimage.setImageResource(leftimgId);
    }

    /**
     * 设置自定义视图
     * @param view
     */
    public void setLeftView(View view){
        lsfb_iv_leftimage.setVisibility(View.GONE);
        lsfb_leftView.setVisibility(View.VISIBLE);
        // Appends to the container; earlier left views remain and show next to this one.
        lsfb_leftView.addView(view);
    }

    /**
     * 设置右边按钮的自定义视图
     * @param view
     */
    public void setRightView(View view){
        lsfb_rightView.setVisibility(View.VISIBLE);
        // Right views accumulate the same way, side by side in the container.
        lsfb_rightView.addView(view);
    }

    /**
     * 设置右边按钮的自定义视图（相当于设置外边距）
     * @param view
     * @param left left
     * @param top top
     * @param right right
     * @param bottom bottom
     */
    public void setRightView(View view, int left, int top, int right, int bottom){
        // A LinearLayout is added directly with its own layout params, or with new WRAP_CONTENT by
        // MATCH_PARENT params if it has none; margins are in pixels as given.
        if(view instanceof LinearLayout){
            LinearLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            if(layoutParams==null){
                layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            layoutParams.setMargins(left,top,right,bottom);
            lsfb_rightView.setVisibility(View.VISIBLE);
            lsfb_rightView.addView(view,layoutParams);
        }else {
            // Any other view is wrapped in a new LinearLayout that centers it vertically; the
            // wrapper has no layout params yet, so the null branch always builds fresh ones.
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.addView(view);
            LayoutParams layoutParams = (LayoutParams) linearLayout.getLayoutParams();
            if(layoutParams==null){
                layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            layoutParams.setMargins(left,top,right,bottom);
            lsfb_rightView.setVisibility(View.VISIBLE);
            lsfb_rightView.addView(linearLayout,layoutParams);
        }
    }

    /**
     * 设置左边按钮的自定义视图（相当于设置外边距）
     * @param view
     * @param left left
     * @param top top
     * @param right right
     * @param bottom bottom
     */
    public void setLeftView(View view, int left, int top, int right, int bottom){
        // Mirrors the margin variant of setRightView, but also hides the back image as
        // setLeftView(View) does.
        if(view instanceof LinearLayout){
            LinearLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            if(layoutParams==null){
                layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            layoutParams.setMargins(left,top,right,bottom);
            lsfb_iv_leftimage.setVisibility(View.GONE);
            lsfb_leftView.setVisibility(View.VISIBLE);
            lsfb_leftView.addView(view,layoutParams);
        }else {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.addView(view);
            LayoutParams layoutParams = (LayoutParams) linearLayout.getLayoutParams();
            if(layoutParams==null){
                layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            layoutParams.setMargins(left,top,right,bottom);
            lsfb_iv_leftimage.setVisibility(View.GONE);
            lsfb_leftView.setVisibility(View.VISIBLE);
            lsfb_leftView.addView(linearLayout,layoutParams);
        }

    }

    /**
     * Adds to the custom title container and hides the text; a later setTitleText hides this
     * container again without removing its views.
     */
    public void setTitleView(View view){
        lsfb_titleView.addView(view);
        lsfb_tv_titleText.setVisibility(View.GONE);
        lsfb_titleView.setVisibility(View.VISIBLE);
    }
}
