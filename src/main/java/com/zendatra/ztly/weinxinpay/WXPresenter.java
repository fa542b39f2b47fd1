/*
 * Builds a WeChat PayReq for a prepay id, signs it and sends it through the given IWXAPI.
 */
package com.zendatra.ztly.weinxinpay;

import android.app.Activity;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.zendatra.lsfbbasetemplate.net.MD5;

import java.util.UUID;

/**
 * Hands a WeChat prepay id to the WeChat app as a pay request.
 */
public class WXPresenter {
    public static final String APP_ID = "wxztly";
    public static final String PARTNER_ID = "ztly";

    public void payWeixin(IWXAPI api, Activity activity, String prepayId) {
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.partnerId = PARTNER_ID;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        // A random UUID without dashes gives a 32-character nonce.
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        // Seconds since the epoch, not milliseconds.
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The sign is the upper-case MD5 of the fields joined as key=value with &, keys in
        // alphabetical order.
        req.sign = MD5.GetMD5Code("appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
                + "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp).toUpperCase();
        api.registerApp(APP_ID);
        api.sendReq(req);
    }
}
