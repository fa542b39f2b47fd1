/*
 * Shows a web page titled 用户协议 (user agreement) in a WebView, under a title bar with a back-arrow
 * icon and the main colour. initData joins NETString.BASE with a fixed path, loads it, and keeps
 * followed links in the same view.
 */
package com.zendatra.ztly.register;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zendatra.lsfbbasetemplate.LsfbActivity;
import com.zendatra.lsfbbasetemplate.annotation.ContentView;
import com.zendatra.lsfbbasetemplate.annotation.ViewInject;
import com.zendatra.lsfbbasetemplate.utils.DensityUtils;
import com.zendatra.ztly.R;
import com.zendatra.ztly.utils.ColorFactory;
import com.zendatra.ztly.utils.NETString;

@ContentView(R.layout.activity_payok)
public class UserAgreement extends LsfbActivity {
    @ViewInject(R.id.payok_webviwe)
    private WebView webView;

    @Override
    public void initView() {
        getTitleBar().setLeftImg(R.drawable.ico_leftjiantou);
        // 44 dp is converted to pixels for this screen's density before it is set as the title bar
        // height.
        settitleBarHeight(DensityUtils.dp2px(this,44.0F));
        getTitleBar().setTitleBarColor(ColorFactory.MAINCOLOR);
        getTitleBar().setTitleText("用户协议");
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        String url= NETString.BASE+"/index.php/news/xy";
        // Keep link navigation inside this WebView
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true marks the URL as handled, so the WebView skips its default action
                // after the loadUrl above.
                return true;
            }
        });
        webView.loadUrl(url);
    }
}
