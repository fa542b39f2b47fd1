/*
 * Login screen: it styles the title bar and field icons, sends the phone, password and JPush
 * registration id to the server, and handles the reply in onEventLogin. A successful reply stores
 * the user id and a derived check value through SPUtils, sets the id in Config and
 * UserPreferences, and finishes the screen. Text links open RegisterActivity or ForgetActivity.
 * LsfbEvent registration is made in initData and removed in onDestroy.
 */
package com.zendatra.ztly.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.zendatra.lsfbbasetemplate.Event.LsfbEvent;
import com.zendatra.lsfbbasetemplate.LsfbActivity;
import com.zendatra.lsfbbasetemplate.LsfbAppManager;
import com.zendatra.lsfbbasetemplate.annotation.ContentView;
import com.zendatra.lsfbbasetemplate.annotation.OnClick;
import com.zendatra.lsfbbasetemplate.annotation.ViewInject;
import com.zendatra.lsfbbasetemplate.config.Config;
import com.zendatra.lsfbbasetemplate.internet.BaseInternet;
import com.zendatra.lsfbbasetemplate.net.MD5;
import com.zendatra.lsfbbasetemplate.utils.SPUtils;
import com.zendatra.lsfbbasetemplate.utils.T;
import com.zendatra.ztly.R;
import com.zendatra.ztly.forget.ForgetActivity;
import com.zendatra.ztly.register.RegisterActivity;
import com.zendatra.ztly.utils.ColorFactory;
import com.zendatra.ztly.utils.NETString;
import com.zendatra.ztly.utils.UserPreferences;

import java.util.HashMap;

@ContentView(R.layout.activity_login)
public class LoginActivity extends LsfbActivity {
    @ViewInject(R.id.act_login_edt_username)
    private EditText edt_username;////用户名
    @ViewInject(R.id.act_login_edt_pwd)
    private EditText edt_password;////密码
    @ViewInject(R.id.act_login_btn_login)
    private Button btn_login;
    @ViewInject(R.id.act_login_tv_registernow)
    private TextView tv_register;//立即注册
    @ViewInject(R.id.act_login_tv_forgetpwd)
    private TextView tv_forgetpwd;//忘记密码

    @Override
    public void initView() {
        // Config.Style_AppColor is a static field, so this assignment changes the shared colour
        // for every screen that reads it.
        Config.Style_AppColor = ColorFactory.MAINCOLOR;
        setMainBackground();
        settitleBarHeight((int) getResources().getDimension(R.dimen.titlebarheight));
        getTitleBar().setTitleBarColor(ColorFactory.MAINCOLOR);
        getTitleBar().setTitleText("登录");
        getTitleBar().setLeftImg(R.drawable.ico_leftjiantou);
        // setCompoundDrawables draws nothing without bounds, so a size is set first. 82 by 82 is
        // in raw pixels, so the icon's apparent size changes with screen density.
        Drawable drawable = getResources().getDrawable(R.drawable.img_phone);
        drawable.setBounds(0, 0, 82, 82);
        edt_username.setCompoundDrawables(drawable, null, null, null);
        Drawable drawable2 = getResources().getDrawable(R.drawable.img_password1);
        drawable2.setBounds(0, 0, 82, 82);
        edt_password.setCompoundDrawables(drawable2, null, null, null);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        // Registering here lets onEventLogin receive replies. The matching unregister is in
        // onDestroy.
        LsfbEvent.getInstantiation().register(this);
    }

    @OnClick({R.id.act_login_btn_login, R.id.act_login_tv_registernow, R.id.act_login_tv_forgetpwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_login_btn_login://登录
                String username = edt_username.getText().toString();
                String password = edt_password.getText().toString();
                // Trimming rejects input made only of spaces, but the untrimmed text is what gets
                // sent.
                if (username == null || username.trim().equals("") || password.trim().equals("") || password == null) {
                    T.showShort(this, "账号或密码不能为空");
                } else {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("tel", username);
                    hashMap.put("pwd", password);
                    // The JPush registration id for this device is sent under the "telbs" key
                    // alongside the credentials.
                    hashMap.put("telbs", JPushInterface.getRegistrationID(this));
                    new BaseInternet().getData(NETString.LOGIN, hashMap, loginBean.class, new EventLogin<>(), false);
                }
                break;
            case R.id.act_login_tv_registernow://立即注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.act_login_tv_forgetpwd://忘记密码
                startActivity(new Intent(this, ForgetActivity.class));
                break;
        }
    }

    /**
     * Num 1 and 3 show failure toasts and 2 is success. Any other value falls through without any
     * message.
     */
    public void onEventLogin(EventLogin<loginBean> loginBeanEventLogin) {
        switch (loginBeanEventLogin.getData().getNum()) {
            case 1://账号错误
                T.showShort(this, "账号错误");
                break;
            case 2://登陆
                T.showShort(this, "登陆成功");
                String id = loginBeanEventLogin.getData().getUid();
                SPUtils.put(this, "uid", id);
                // The check value is the MD5 of the uid joined with UserPreferences.ucheck. For
                // uid "15" it is the MD5 of "15" followed by that string.
                SPUtils.put(this, "ucheck", MD5.GetMD5Code(id + UserPreferences.ucheck));
                Config.setUserId(id);
                // Integer.valueOf throws NumberFormatException if the server's uid is not a
                // decimal integer. By then the preceding steps have already stored the id.
                UserPreferences.uid = Integer.valueOf(id);
                LsfbAppManager.getAppManager().finishActivity();
                break;
            case 3://密码错误
                T.showShort(this, "密码错误");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        LsfbEvent.getInstantiation().unregister(this);
        super.onDestroy();
    }
}
