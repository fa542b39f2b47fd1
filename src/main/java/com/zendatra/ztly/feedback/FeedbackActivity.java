/*
 * Lets the user submit feedback text. sendfeed, bound to the submit button by @OnClick, checks the
 * text, posts uid and content to NETString.FEEDBACK and asks for a FeedbackBean delivered as an
 * EventFeedback. onEventMainThread turns the reply's num code into a toast. Registration happens
 * in initData and is paired with unregistration in onDestroy.
 */
package com.zendatra.ztly.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zendatra.lsfbbasetemplate.Event.LsfbEvent;
import com.zendatra.lsfbbasetemplate.LsfbActivity;
import com.zendatra.lsfbbasetemplate.annotation.ContentView;
import com.zendatra.lsfbbasetemplate.annotation.OnClick;
import com.zendatra.lsfbbasetemplate.annotation.ViewInject;
import com.zendatra.lsfbbasetemplate.config.Config;
import com.zendatra.lsfbbasetemplate.internet.BaseInternet;
import com.zendatra.lsfbbasetemplate.utils.T;
import com.zendatra.ztly.R;
import com.zendatra.ztly.utils.NETString;

import java.util.HashMap;

/**
 * 意见反馈页面
 */
@ContentView(R.layout.activity_feedback)
public class FeedbackActivity extends LsfbActivity {
    @ViewInject(R.id.act_feedback_edt_feed)
    private EditText edt_feedtext;
    @ViewInject(R.id.act_feedback_btn_submit)
    private Button btn_submit;

    @Override
    public void initView() {
        settitleBarHeight(getResources().getDimensionPixelOffset(R.dimen.titlebarheight));
        getTitleBar().setTitleText("意见反馈");
        getTitleBar().setLeftImg(R.drawable.ico_leftjiantou);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        LsfbEvent.getInstantiation().register(this);
    }

    @OnClick(R.id.act_feedback_btn_submit)
    public void sendfeed(View view) {
        String feed = edt_feedtext.getText().toString();
        // Only non-empty text is sent; empty input just shows a short toast.
        if (!(feed == null || feed == "" || feed.isEmpty())) {
            HashMap<String, String> params = new HashMap<>();
            params.put("uid", Config.getUserId());
            params.put("content", feed);
            new BaseInternet().getData(NETString.FEEDBACK, params, FeedbackBean.class, new EventFeedback<FeedbackBean>(), true);
        } else {
            T.showShort(FeedbackActivity.this, "意见反馈不能为空");
        }
    }

    public void onEventMainThread(EventFeedback<FeedbackBean> eventFeedback) {
        // num is compared as a string: "2" shows success, "1" shows failure, and any other value
        // shows the duplicate-submission toast.
        if (eventFeedback.getData().getNum().equals("2")) {
            T.showShort(FeedbackActivity.this, "评论成功");
        } else if (eventFeedback.getData().getNum().equals("1")) {
            T.showShort(FeedbackActivity.this, "评论失败");
        } else {
            T.showShort(FeedbackActivity.this, "评论重复提交");
        }
    }


    @Override
    protected void onDestroy() {
        LsfbEvent.getInstantiation().unregister(this);
        super.onDestroy();
    }

}
