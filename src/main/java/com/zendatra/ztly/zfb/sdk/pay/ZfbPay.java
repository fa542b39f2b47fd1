/*
 * Builds an Alipay order string for the amount given at construction, runs Alipay's PayTask on a
 * new thread, and posts the result to the main thread to show a short toast. resultText turns the
 * returned status into one of three messages.
 */
package com.zendatra.ztly.zfb.sdk.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.zendatra.lsfbbasetemplate.utils.T;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Pays an amount through Alipay and tells the result.
 */
public class ZfbPay {
    private final Activity activity;
    private final String amount;
    /**
     * Bound to the main looper, so the toast posted from the payment thread runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ZfbPay(Activity activity, String amount) {
        this.activity = activity;
        this.amount = amount;
    }

    public void pay(View v) {
        final String orderInfo = getOrderInfo("示例出行", "团购线路", amount);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // PayTask.pay waits until the Alipay flow ends, which is why it runs off the main
                // thread.
                final String result = new PayTask(activity).pay(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        T.showShort(activity, resultText(result));
                    }
                });
            }
        }).start();
    }

    /**
     * resultStatus 9000 is paid, 8000 is still being confirmed, anything else failed.
     */
    static String resultText(String result) {
        if (result.contains("resultStatus={9000}")) {
            return "支付成功";
        } else if (result.contains("resultStatus={8000}")) {
            return "支付结果确认中";
        }
        return "支付失败";
    }

    String getOrderInfo(String subject, String body, String price) {
        // The ten-digit MMddHHmmss stamp is followed by the random number unpadded, so a draw of 7
        // adds one digit and 9999 adds four.
        String tradeNo = new SimpleDateFormat("MMddHHmmss", Locale.getDefault()).format(new Date()) + new Random().nextInt(10000);
        // Fields are joined as key="value" pairs separated by &, the string handed straight to
        // PayTask.pay.
        return "out_trade_no=\"" + tradeNo + "\"&subject=\"" + subject + "\"&body=\"" + body
                + "\"&total_fee=\"" + price + "\"&service=\"mobile.securitypay.pay\"&_input_charset=\"utf-8\"";
    }
}
