/*
 * Converts dp to whole pixels by the display density, truncating; at density 2, 10.7 dp gives 21
 * px.
 */
package com.zendatra.lsfbbasetemplate.utils;

import android.content.Context;
import android.util.TypedValue;

public class DensityUtils {
    public static int dp2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                context.getResources().getDisplayMetrics());
    }
}
