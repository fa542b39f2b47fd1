/*
 * Shows the payment-result page in a WebView, loaded from the PAYOK address with the oid and als
 * intent extras appended as query parameters, and sets up a title bar in the main colour.
 */
package com.zendatra.ztly.order;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zendatra.lsfbbasetemplate.LsfbActivity;
import com.zendatra.lsfbbasetemplate.annotation.ContentView;
import com.zendatra.lsfbbasetemplate.annotation.ViewInject;
import com.zendatra.lsfbbasetemplate.utils.DensityUtils;
import com.zendatra.lsfbbasetemplate.utils.LsfbLog;
import com.zendatra.ztly.R;
import com.zendatra.ztly.utils.ColorFactory;
import com.zendatra.ztly.utils.NETString;

/**
 * 支付成功界面
 */
@ContentView(R.layout.activity_payok)
public class PayActivity extends LsfbActivity {
    @ViewInject(R.id.payok_webviwe)
    private WebView webView;

    @Override
    public void initView() {
        getTitleBar().setLeftImg(R.drawable.ico_leftjiantou);
        settitleBarHeight(DensityUtils.dp2px(this, 44));
        getTitleBar().setTitleBarColor(ColorFactory.MAINCOLOR);
        getTitleBar().setTitleText("支付成功");
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        // The extras are concatenated without URL encoding, and a missing extra becomes the text
        // "null" in the query.
        String oid = getIntent().getStringExtra("oid");
        String als = getIntent().getStringExtra("als");
        String url = NETString.PAYOK + "?oid=" + oid + "&als=" + als;
        LsfbLog.e(url);
        webView.setWebViewClient(new WebViewClient() {


            // Loading the link in the same view and returning true keeps every link followed
            // inside this WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;//返回false使用默认处理，返回true不处理

            }
        });
        webView.loadUrl(url);
    }
}
