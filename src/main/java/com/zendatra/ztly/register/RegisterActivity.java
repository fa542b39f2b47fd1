/*
 * Registers a user by phone number in two steps: one button requests an SMS code, then a second
 * button submits the form. The code reply stores the returned code in checkCode, locks the code
 * button and schedules a RESET_CODE message for 90 seconds later. Submitting validates the fields
 * locally, including a match against checkCode, and then sends the registration. That reply is
 * shown to the user and, on success, the user id is stored. Both replies come back as events
 * through LsfbEvent, which is registered in initView and unregistered in onDestroy.
 */
package com.zendatra.ztly.register;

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
import com.zendatra.lsfbbasetemplate.config.Config;
import com.zendatra.lsfbbasetemplate.internet.BaseInternet;
import com.zendatra.lsfbbasetemplate.utils.T;
import com.zendatra.lsfbbasetemplate.utils.valid.Valid;
import com.zendatra.ztly.R;
import com.zendatra.ztly.utils.NETString;

import java.util.HashMap;

@ContentView(R.layout.activity_register)
public class RegisterActivity extends LsfbActivity {
    @ViewInject(R.id.reg_et_tel)
    private EditText et_username;
    @ViewInject(R.id.reg_et_yzm)
    private EditText et_checkcode;
    @ViewInject(R.id.reg_et_pwd)
    private EditText et_password;
    @ViewInject(R.id.reg_et_pwd2)
    private EditText et_checkpwd;
    @ViewInject(R.id.reg_et_tjm)
    private EditText et_tuijianma;
    /**
     * Empty until a code reply arrives and again after each reset; empty input is rejected first,
     * so registration cannot pass while this is empty.
     */
    private String checkCode = "";
    /**
     * The Message.what value the handler reacts to; it ignores any other value.
     */
    private static final int RESET_CODE = 0x3000;
    @ViewInject(R.id.reg_btn_getyzm)
    private Button btn_getcheckcode;
    // Expires the received code and re-enables the code button
    private Handler handler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what){
                case RESET_CODE:
                    checkCode = "";
                    btn_getcheckcode.setEnabled(true);
                    btn_getcheckcode.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    break;
            }
        }
    };

    @Override
    public void initView() {
        LsfbEvent.getInstantiation().register(this);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.reg_btn_getyzm,R.id.reg_btn_reg})
    public void btnOnClick(View v){
        switch (v.getId()){
            case R.id.reg_btn_getyzm:
                // Only a valid phone number triggers the code request, and the number is sent as
                // tel.
                if (Valid.phone(et_username)){
                    HashMap<String,String> params = new HashMap<>();
                    params.put("tel",et_username.getText().toString());
                    new BaseInternet().getData(NETString.CHECKCODE,params,RegCodeBean.class,new EventRegCode(),false);

                }else {
                    T.showShort(this,"手机号不正确");
                }
                break;
            case R.id.reg_btn_reg:
                // The checks run in this order and stop at the first failure, each with its own
                // toast; for example, a code that differs from checkCode never reaches the
                // password checks.
                if (!Valid.noNull(et_checkcode)){
                    T.showShort(this,"验证码为空");
                }else if(!et_checkcode.getText().toString().equals(checkCode)){
                    T.showShort(this,"验证码不正确");
                }else if (!Valid.phone(et_username)){
                    T.showShort(this,"手机号不正确");
                }else if (!Valid.noNull(et_password)){
                    T.showShort(this,"密码不能为空");
                }else if (!et_password.getText().toString().equals(et_checkpwd.getText().toString())){
                    T.showShort(this,"两次输入的密码不正确");
                }else {
                    HashMap<String,String> params = new HashMap<>();
                    params.put("tel",et_username.getText().toString());
                    params.put("pwd",et_password.getText().toString());
                    // The referral field tjm is sent only when it is filled in; every registration
                    // request includes tel and pwd.
                    if (Valid.noNull(et_tuijianma)){
                        params.put("tjm",et_tuijianma.getText().toString());
                    }
                    new BaseInternet().getData(NETString.REGISTER,params,RegResultBean.class,new EventRegResult(),false);

                }
                break;
        }
    }

    public void onEventGetRegResult(EventRegResult<RegResultBean> event){
        RegResultBean bean =event.getData();
        // num 1 shows a failure message, 2 a success message and 3 an already-registered message;
        // any other value shows nothing.
        switch (bean.getNum()){
            case 1:
                T.showShort(this,"注册失败");
                break;
            case 2:
                T.showShort(this,"注册成功");
                // Stores the returned uid as a string in Config before
                // LsfbAppManager.finishActivity is called.
                Config.setUserId(String.valueOf(bean.getUid()));
                LsfbAppManager.getAppManager().finishActivity();
                break;
            case 3:
                T.showShort(this,"已经注册过了");
                break;
        }
    }

    public void onEventGetCheckCode(EventRegCode<RegCodeBean> event){
        // Only num 2 stores the code and starts the 90000 ms (90 s) countdown; any other num shows
        // a do-not-register-again toast and leaves the button and checkCode unchanged.
        if (event.getData().getNum()==2) {
            //可以发送短信
            btn_getcheckcode.setEnabled(false);
            btn_getcheckcode.setBackgroundColor(Color.GRAY);
            checkCode = event.getData().getRands();
            handler.sendEmptyMessageDelayed(RESET_CODE,90000);
            T.showShort(this,"验证码已经发送至您的手机");
        }else {
            T.showShort(this,"请勿重复注册");
        }
    }

    @Override
    protected void onDestroy() {
        LsfbEvent.getInstantiation().unregister(this);
        // Drops any pending RESET_CODE message so the handler cannot touch the button after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
