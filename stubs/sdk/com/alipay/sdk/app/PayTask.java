// Stand-in for the Alipay SDK's PayTask. No billing service can be had here: pay() keeps the order
// string (LAST_ORDER) and answers unpaid (resultStatus 6001) unless PAID is set, which only tests do.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static String LAST_ORDER;
    public static boolean PAID = false;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        LAST_ORDER = orderInfo;
        return PAID ? "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}"
                : "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
