/*
 * Payment-choice screen with two buttons. The wx button asks the server at NETString.BASE plus
 * /index.php/Tuan/orders for an order, reads list.prepay_id from the JSON reply and hands it, with
 * the WX API object, to WXPresenter.payWeixin. The zfb button builds a ZfbPay with an amount
 * string and calls pay. The init hooks do nothing, so the screen relies on its layout and the
 * OnClick binding alone.
 */
package com.zendatra.ztly.ordertype;

import android.view.View;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zendatra.lsfbbasetemplate.LsfbActivity;
import com.zendatra.lsfbbasetemplate.annotation.ContentView;
import com.zendatra.lsfbbasetemplate.annotation.OnClick;
import com.zendatra.lsfbbasetemplate.net.HttpClient;
import com.zendatra.lsfbbasetemplate.utils.LsfbLog;
import com.zendatra.ztly.R;
import com.zendatra.ztly.utils.NETString;
import com.zendatra.ztly.weinxinpay.WXPresenter;
import com.zendatra.ztly.zfb.sdk.pay.ZfbPay;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_order_paytype)
public class OrderTypeActivity extends LsfbActivity {

    /**
     * Set on each wx tap and read later by the response callback, so a second tap before the reply
     * arrives replaces the object that the first reply uses.
     */
    private IWXAPI msgApi;
    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {

    }
    @OnClick({R.id.act_order_paytype_wx,R.id.act_order_paytype_zfb})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.act_order_paytype_wx:
                msgApi = WXAPIFactory.createWXAPI(this, null);

                HashMap<String,String> map=new HashMap<>();
                map.put("body","测试");
                // oid is a random int and may be negative; a draw of -42 is sent as "-42".
                map.put("oid",String.valueOf(new SecureRandom().nextInt()));
                map.put("fee","1");

                new HttpClient().noTokenPost(NETString.BASE+"/index.php/Tuan/orders", map, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()){
                            // The body can be read only once, so it is kept in xx for both logging
                            // and parsing.
                            String xx=response.body().string();
                            LsfbLog.e(xx);
                            try {
                                JSONObject obj=new JSONObject(xx);
                                String data=obj.getJSONObject("list").getString("prepay_id");
                                LsfbLog.e(data);
                                new WXPresenter().payWeixin(msgApi,OrderTypeActivity.this,data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else {
                            LsfbLog.e("网站加载错误");
                        }
                    }
                });

                break;
            case R.id.act_order_paytype_zfb:
                ZfbPay zfbPay=new ZfbPay(this,"0.01");
                zfbPay.pay(null);
                break;
        }
    }
}
