/*
 * Plain holder for one bottom bar button's label, text styling, icon, checked state and drawn
 * area.
 */
package com.zendatra.lsfbbasetemplate.view.bottombar;

import android.content.res.ColorStateList;
import android.graphics.Rect;

/**
 * One button of LsfbBottomBar.
 */
public class BottomBarItem {
    private int id;
    private String name;
    private int textColor;
    private ColorStateList colorStateList;
    /**
     * Text size is 14 unless something sets it; no unit is fixed here.
     */
    private float textSize = 14;
    private int textBackground;
    private int imgRes;
    private boolean check;
    /**
     * The Rect is kept by reference: changing it after setBounds changes this item's bounds too.
     */
    private Rect bounds;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public ColorStateList getColorStateList() {
        return colorStateList;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextBackground() {
        return textBackground;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public boolean isCheck() {
        return check;
    }

    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }
}
