package com.zendatra.ztly.utils;

import android.graphics.Color;

public class ColorFactory {

    /**
     * 整个项目的 颜色种类
     */
    public static final int MAINCOLOR = Color.rgb(255, 64, 129);  //主要的 颜色

}
