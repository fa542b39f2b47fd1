/*
 * Confirm-order screen that forwards the values from its launching Intent to the buy-now endpoint,
 * then lets the user move on to choosing a payment type. initEvent registers the activity with
 * LsfbEvent and onDestroy unregisters it, which brackets the time it can receive events. initData
 * reads the extras and fires one request tagged with an EventBuyNow, the type that
 * onEventGetBuyNowData accepts.
 */
package com.zendatra.ztly.order;

import android.content.Intent;
import android.view.View;

import com.zendatra.lsfbbasetemplate.Event.LsfbEvent;
import com.zendatra.lsfbbasetemplate.LsfbActivity;
import com.zendatra.lsfbbasetemplate.annotation.ContentView;
import com.zendatra.lsfbbasetemplate.annotation.OnClick;
import com.zendatra.lsfbbasetemplate.config.Config;
import com.zendatra.lsfbbasetemplate.internet.BaseInternet;
import com.zendatra.lsfbbasetemplate.utils.DensityUtils;
import com.zendatra.ztly.R;
import com.zendatra.ztly.ordertype.OrderTypeActivity;
import com.zendatra.ztly.utils.NETString;

import java.util.HashMap;

@ContentView(R.layout.activity_order_qr)
public class OrderActivity extends LsfbActivity {
    private int sid;
    private int cid;
    private int rts;
    private int tid;
    private int crs;
    private double etj;
    private double crj;
    @Override
    public void initView() {
        getTitleBar().setTitleText("确认订单");
        getTitleBar().setLeftImg(R.drawable.ico_leftjiantou);
        settitleBarHeight(DensityUtils.dp2px(this,44));
    }

    @Override
    public void initEvent() {
        LsfbEvent.getInstantiation().register(this);
    }

    @Override
    public void initData() {
        // Missing extras fall back to 0 or 0.0, so the request is still sent; for example, an
        // absent sid is sent as "0" and an absent crj as "0.0".
        this.sid = getIntent().getIntExtra("sid",0);
        this.cid = getIntent().getIntExtra("cid",0);
        this.tid = getIntent().getIntExtra("tid",0);
        this.crs = getIntent().getIntExtra("crs",0);
        this.rts = getIntent().getIntExtra("rts",0);
        this.crj = getIntent().getDoubleExtra("crj",0d);
        this.etj = getIntent().getDoubleExtra("etj",0d);
        // Every value goes out as a string, and String.valueOf on a double always keeps a decimal
        // part, so a crj of 12 is sent as "12.0".
        HashMap<String,String> params=new HashMap<>();
        params.put("uid", Config.getUserId());
        params.put("sid",String.valueOf(sid));
        params.put("cid",String.valueOf(cid));
        params.put("tid",String.valueOf(tid));
        params.put("crs",String.valueOf(crs));
        params.put("ets",String.valueOf(rts));
        params.put("crj",String.valueOf(crj));
        params.put("etj",String.valueOf(etj));
        new BaseInternet().getData(NETString.BUYNOW, params,orderBean.class,
                new EventBuyNow<orderBean>(), false);
    }

    @OnClick({R.id.act_order_qr_btn_submit})
    public  void onClick(View v){
        Intent intent=null;
        switch (v.getId()){
            case R.id.act_order_qr_btn_submit:
                // No extras are added, so OrderTypeActivity receives nothing from this screen.
                intent=new Intent(this, OrderTypeActivity.class);
                startActivity(intent);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy balances the register call in initEvent.
        LsfbEvent.getInstantiation().unregister(this);
        super.onDestroy();
    }

    public void onEventGetBuyNowData(EventBuyNow<orderBean> event) {

    }
}
