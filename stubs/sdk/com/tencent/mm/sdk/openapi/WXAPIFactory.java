// Stand-in for the WeChat SDK's factory. No WeChat app and no billing service can be had here:
// the API keeps the last request it was sent (LAST_REQ) and answers unpaid: sendReq returns false.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static BaseReq LAST_REQ;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                LAST_REQ = req;
                return false;
            }
        };
    }
}
