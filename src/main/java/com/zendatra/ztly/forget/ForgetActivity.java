/*
 * Runs the first step of password recovery: it checks a phone number, asks the server for a
 * verification code, and keeps the returned code and phone once the reply arrives. The next-step
 * button compares the typed code with the kept one and, on a match, opens repwdActivity with the
 * phone. A delayed handler message re-enables the request button and clears the kept phone and
 * code 90 seconds after each request. Replies arrive only while the activity is registered with
 * LsfbEvent, from initEvent until onDestroy.
 */
package com.zendatra.ztly.forget;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zendatra.lsfbbasetemplate.Event.LsfbEvent;
import com.zendatra.lsfbbasetemplate.LsfbActivity;
import com.zendatra.lsfbbasetemplate.LsfbAppManager;
import com.zendatra.lsfbbasetemplate.annotation.ContentView;
import com.zendatra.lsfbbasetemplate.annotation.OnClick;
import com.zendatra.lsfbbasetemplate.annotation.ViewInject;
import com.zendatra.lsfbbasetemplate.internet.BaseInternet;
import com.zendatra.lsfbbasetemplate.utils.DensityUtils;
import com.zendatra.lsfbbasetemplate.utils.T;
import com.zendatra.lsfbbasetemplate.utils.valid.Valid;
import com.zendatra.ztly.R;
import com.zendatra.ztly.register.EventRegCode;
import com.zendatra.ztly.register.RegCodeBean;
import com.zendatra.ztly.utils.NETString;

import java.util.HashMap;

@ContentView(R.layout.activity_forgetpwd)
public class ForgetActivity extends LsfbActivity {
    @ViewInject(R.id.et_repsd1_tel)
    private EditText ed_tel;
    @ViewInject(R.id.et_repsd1_validatecode)
    private EditText et_checkcode;
    @ViewInject(R.id.btn_repsd1_getvalidatecode)
    private Button btn_getcheckcode;
    private String mytel = "";
    private String checkCode = "";
    /**
     * The only message id the handler acts on. It marks the end of the waiting window after a code
     * request.
     */
    private static final int RESET_CODE = 0x3000;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * reset below runs on the UI thread and can touch the button.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case RESET_CODE:
                    // Wiping both values means a code received earlier can no longer pass the
                    // next-step comparison until a new reply arrives.
                    mytel = "";
                    checkCode = "";
                    // Undoes the disabled, grey state set when the code was requested.
                    btn_getcheckcode.setEnabled(true);
                    btn_getcheckcode.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initView() {
        getTitleBar().setTitleText("忘记密码");
        getTitleBar().setLeftImg(R.drawable.ico_leftjiantou);
        settitleBarHeight(DensityUtils.dp2px(this, 44));
    }

    @Override
    public void initEvent() {
        LsfbEvent.getInstantiation().register(this);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.btn_repsd1_getvalidatecode, R.id.btn_repsd1_nextstep})
    public void onClick(View view) {
        // Taps that Valid.isFastClick reports as too quick are dropped for both buttons, which
        // keeps repeated taps from sending several code requests.
        if (!Valid.isFastClick()) {
            switch (view.getId()) {
                case R.id.btn_repsd1_getvalidatecode:
                    if (Valid.phone(ed_tel)) {
                        // The button is locked before the request goes out, so at most one request
                        // can be made per waiting window.
                        btn_getcheckcode.setEnabled(false);
                        btn_getcheckcode.setBackgroundColor(Color.GRAY);
                        // 3 * 30 * 1000 = 90000 ms, so the button comes back and the kept code is
                        // cleared after 90 seconds.
                        handler.sendEmptyMessageDelayed(RESET_CODE, 3 * 30 * 1000);
                        HashMap<String, String> map = new HashMap<>();
                        // The number is read from the field again when the reply arrives, so an
                        // edit made in between changes which number is kept.
                        map.put("tel", ed_tel.getText().toString());
                        // The reply is parsed as RegCodeBean and is handled in
                        // onEventGetCheckCode.
                        new BaseInternet().getData(NETString.FORGETPWDCODE, map, RegCodeBean.class, new EventRegCode<RegCodeBean>(), false);
                    } else {
                        T.showShort(this, "手机号码不正确");
                    }
                    break;
                case R.id.btn_repsd1_nextstep:
                    if (Valid.noNull(et_checkcode)) {
                        // The typed code must equal the code from the last successful reply. On a
                        // mismatch nothing happens and no message is shown.
                        if (et_checkcode.getText().toString().equals(checkCode)) {
                            Intent intent = new Intent(this, repwdActivity.class);
                            // Sends the phone number captured at reply time, which repwdActivity
                            // reads back under the same "tel" key.
                            intent.putExtra("tel", mytel);
                            startActivity(intent);
                            LsfbAppManager.getAppManager().finishActivity();
                        }
                    } else {
                        T.showShort(this, "请输入验证码");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles the reply to the code request. Num 2 stores the phone and code. Any other value only
     * shows a toast, and the button stays locked until the reset message.
     */
    public void onEventGetCheckCode(EventRegCode<RegCodeBean> eventRegCode) {
        if (eventRegCode.getData().getNum() == 2) {
            mytel = ed_tel.getText().toString();
            checkCode = eventRegCode.getData().getRands();
            T.showShort(this, "验证码已经发送至您的手机");
        } else {
            T.showShort(this, "账号不存在");
        }
    }

    @Override
    protected void onDestroy() {
        LsfbEvent.getInstantiation().unregister(this);
        // Drops any pending RESET_CODE, so the handler does not run against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
