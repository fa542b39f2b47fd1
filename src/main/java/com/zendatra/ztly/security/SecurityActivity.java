/*
 * Screen for changing the password and for logging out. onClick validates the three password
 * fields and sends the change request tagged with an EventRepwd. onEventRepwd then shows a success
 * or failure toast based on the reply's num. The logout button clears the stored user id in
 * Config, UserPreferences and SPUtils, posts an EventExit for other registered receivers, and then
 * calls LsfbAppManager's finishActivity. Registering in initEvent and unregistering in onDestroy
 * bound the time during which replies can reach onEventRepwd.
 */
package com.zendatra.ztly.security;

import android.view.View;
import android.widget.EditText;

import com.zendatra.lsfbbasetemplate.Event.LsfbEvent;
import com.zendatra.lsfbbasetemplate.LsfbActivity;
import com.zendatra.lsfbbasetemplate.LsfbAppManager;
import com.zendatra.lsfbbasetemplate.annotation.ContentView;
import com.zendatra.lsfbbasetemplate.annotation.OnClick;
import com.zendatra.lsfbbasetemplate.annotation.ViewInject;
import com.zendatra.lsfbbasetemplate.config.Config;
import com.zendatra.lsfbbasetemplate.internet.BaseInternet;
import com.zendatra.lsfbbasetemplate.utils.DensityUtils;
import com.zendatra.lsfbbasetemplate.utils.SPUtils;
import com.zendatra.lsfbbasetemplate.utils.T;
import com.zendatra.lsfbbasetemplate.utils.valid.Valid;
import com.zendatra.ztly.R;
import com.zendatra.ztly.productinfo.AddGwcBean;
import com.zendatra.ztly.utils.NETString;
import com.zendatra.ztly.utils.UserPreferences;

import java.util.HashMap;

@ContentView(R.layout.activity_security)
public class SecurityActivity extends LsfbActivity {
    @ViewInject(R.id.act_security_et_oldpwd)
    private EditText et_oldpwd;
    @ViewInject(R.id.act_security_et_newpwd)
    private EditText et_newpwd;
    @ViewInject(R.id.act_security_et_checkpwd)
    private EditText et_checkpwd;

    @Override
    public void initView() {
        getTitleBar().setTitleText("账号与安全");
        settitleBarHeight(DensityUtils.dp2px(this, 44));
        getTitleBar().setLeftImg(R.drawable.ico_leftjiantou);
    }

    @Override
    public void initEvent() {
        LsfbEvent.getInstantiation().register(this);
    }

    @Override
    protected void onDestroy() {
        LsfbEvent.getInstantiation().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.act_security_btn_submit, R.id.act_security_btn_exit})
    public void onClick(View view) {
        // When Valid.isFastClick reports a fast click, the whole handler is skipped, so a quick
        // double tap on either button acts only once.
        if (!Valid.isFastClick()) {
            switch (view.getId()) {
                case R.id.act_security_btn_submit:
                    // The checks run in order and stop at the first failure: old password present,
                    // new password present, then the confirmation equal to the new password. Only
                    // then is the request sent.
                    if (!Valid.noNull(et_oldpwd)) {
                        T.showShort(this, "请输入原密码");
                    } else {
                        if (!Valid.noNull(et_newpwd)) {
                            T.showShort(this, "密码不能为空");
                        } else {
                            // Exact string comparison. The confirmation field is compared only and
                            // never checked on its own.
                            if (!et_newpwd.getText().toString().equals(et_checkpwd.getText().toString())) {
                                T.showShort(this, "两次输入的密码不一致");
                            } else {
                                HashMap<String, String> params = new HashMap<>();
                                params.put("uid", Config.getUserId());
                                // The new password goes in "pwd" and the old one in "pwds",
                                // alongside the user id from Config.
                                params.put("pwd", et_newpwd.getText().toString());
                                params.put("pwds", et_oldpwd.getText().toString());
                                // The reply is parsed as AddGwcBean, and only its num is read, in
                                // onEventRepwd.
                                new BaseInternet().getData(NETString.REPWD, params, AddGwcBean.class, new EventRepwd<AddGwcBean>(), false);
                            }
                        }
                    }
                    break;
                case R.id.act_security_btn_exit:
                    // Each stored copy of the login shown here is cleared before EventExit is
                    // posted, so its receivers already see the logged-out values.
                    Config.setUserId(null);
                    UserPreferences.uid = 0;
                    SPUtils.remove(this, "uid");
                    SPUtils.remove(this, "ucheck");
                    // EventExit carries no data; its type alone is the signal.
                    LsfbEvent.getInstantiation().post(new EventExit<String>());
                    LsfbAppManager.getAppManager().finishActivity();
                    break;
            }
        }
    }

    /**
     * A num of 2 means success, as in the other reply handlers. Any other value shows the failure
     * toast.
     */
    public void onEventRepwd(EventRepwd<AddGwcBean> eventRepwd) {
        if (eventRepwd.getData().getNum() == 2) {
            T.showShort(this, "修改成功");
        } else {
            T.showShort(this, "修改失败");
        }
    }
}
