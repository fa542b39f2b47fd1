/*
 * Builds a row of radio buttons that act as bottom navigation tabs from a list of BottomBarItem
 * descriptions. The click listener given to a constructor is stored and attached to every button.
 * setPadding is overridden to record padding for the buttons instead of padding the bar.
 * initButtonBar then adds one RadioGroup, fills it with one equal-width button per item, and gives
 * the group a dark gray background.
 */
package com.zendatra.lsfbbasetemplate.view.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;

/**
 * 自定义的底部导航
 */
public class LsfbBottomBar extends LinearLayout {
    private int padding_top = 0;
    private int padding_left = 0;
    private int padding_right = 0;
    private int padding_bottom = 0;
    private Context context;
    /**
     * Shared by all buttons; the listener can tell them apart by view id, which each button takes
     * from its item.
     */
    private OnClickListener clickListener;


    public LsfbBottomBar(Context context, AttributeSet attrs, OnClickListener mChangeRadioListener) {
        super(context, attrs);
        this.context = context;
        this.clickListener = mChangeRadioListener;
    }

    public LsfbBottomBar(Context context, OnClickListener mChangeRadioListener) {
        super(context);
        this.context = context;
        this.clickListener = mChangeRadioListener;
    }


    /**
     * 设置button的padding边距
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Padding is only read while buttons are built, so call this before initButtonBar; the bar
        // itself gets no padding.
        this.padding_top = top;
        this.padding_left = left;
        this.padding_bottom = bottom;
        this.padding_right = right;
    }

    /**
     * 初始化button布局
     * @param buttonItemList
     */
    public  void initButtonBar(ArrayList<BottomBarItem> buttonItemList){
        initButtonBar(buttonItemList,-1);
    }

    /**
     * 初始化button布局+背景色
     * @param buttonItemList
     * @param radColor
     */
    public void initButtonBar(ArrayList<BottomBarItem> buttonItemList,int radColor){
        // Each call adds a new RadioGroup rather than replacing the old one, so calling it twice
        // leaves two groups in the bar.
        setOrientation(HORIZONTAL);
        //RadioGroup
        RadioGroup radioGroup = new RadioGroup(context);
        radioGroup.setOrientation(HORIZONTAL);
        addView(radioGroup,new RadioGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        //填入button
        for (BottomBarItem Item : buttonItemList) {
            RadioButton radio = new RadioButton(context);
            radio.setId(Item.getId()); // 设置按钮的id
            radio.setText(Item.getName());
            // A ColorStateList, when present, takes precedence over the plain text color.
            if(Item.getColorStateList()==null){
                radio.setTextColor(Item.getTextColor());
            }else {
                radio.setTextColor(Item.getColorStateList());
            }

            radio.setTextSize(Item.getTextSize());
            if(Item.getTextBackground()!=0){
                radio.setBackgroundResource(Item.getTextBackground());
            }
            radio.setPadding(padding_left,padding_top,padding_right,padding_bottom);
            radio.setGravity(Gravity.CENTER);
            radio.setButtonDrawable(getResources().getDrawable(android.R.color.transparent)); // 去掉按钮的圆点图形
            // RadioGroup keeps at most one button checked, so if several items are marked checked
            // the last one added wins.
            radio.setChecked(Item.isCheck());

            Drawable drawable = getResources().getDrawable(Item.getImgRes()); // 得到drawable对象
            // setCompoundDrawables needs bounds already set on the drawable; without item bounds
            // the drawable's intrinsic size is used instead.
            if(Item.getBounds()!=null){
                drawable.setBounds(Item.getBounds()); // 设置边界
                radio.setCompoundDrawables(null,drawable,null,null); // 设置pic的位置
            }else {
                radio.setCompoundDrawablesRelativeWithIntrinsicBounds(null,drawable,null,null);
            }

            // -1 表示不设置背景
            if(radColor!=-1){
                // radColor is used as a background resource and replaces any item text background
                // set above.
                radio.setBackgroundResource(radColor);
            }
            // Zero width with weight 1 splits the row evenly: four items each get a quarter of the
            // group's width.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0,
                    LayoutParams.WRAP_CONTENT,1.0f);
            radio.setLayoutParams(params); // 布局属性
            if(clickListener!=null){
                radio.setOnClickListener(clickListener);
            }
            radioGroup.addView(radio);
        }
        radioGroup.setBackgroundColor(Color.DKGRAY);
    }

}
