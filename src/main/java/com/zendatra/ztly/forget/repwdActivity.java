/*
 * Second step of password recovery: it takes a new password twice, requires the first entry to be
 * non-empty and the two entries to match, then sends the phone number and password to the server.
 * The phone comes from the "tel" extra that ForgetActivity puts on its Intent. The reply is
 * handled in onEventRepwd, which only shows a toast. LsfbEvent registration lasts from initEvent
 * until onDestroy.
 */
package com.zendatra.ztly.forget;

import android.view.View;
import android.widget.EditText;

import com.zendatra.lsfbbasetemplate.Event.LsfbEvent;
import com.zendatra.lsfbbasetemplate.LsfbActivity;
import com.zendatra.lsfbbasetemplate.annotation.ContentView;
import com.zendatra.lsfbbasetemplate.annotation.OnClick;
import com.zendatra.lsfbbasetemplate.annotation.ViewInject;
import com.zendatra.lsfbbasetemplate.internet.BaseInternet;
import com.zendatra.lsfbbasetemplate.utils.DensityUtils;
import com.zendatra.lsfbbasetemplate.utils.T;
import com.zendatra.lsfbbasetemplate.utils.valid.Valid;
import com.zendatra.ztly.R;
import com.zendatra.ztly.productinfo.AddGwcBean;
import com.zendatra.ztly.security.EventRepwd;
import com.zendatra.ztly.utils.NETString;

import java.util.HashMap;

@ContentView(R.layout.activity_repwd)
public class repwdActivity extends LsfbActivity {
    @ViewInject(R.id.et_repsd2_psd1)
    private EditText et_pwd;
    @ViewInject(R.id.et_repsd2_psd2)
    private EditText et_checkpwd;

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

    @Override
    protected void onDestroy() {
        LsfbEvent.getInstantiation().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.btn_repsd2_submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_repsd2_submit:
                // Only the first field is checked for emptiness. An empty second field is still
                // turned away, because it then fails the equality check.
                if (Valid.noNull(et_pwd)) {
                    if (et_pwd.getText().toString().equals(et_checkpwd.getText().toString())) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        // Without a "tel" extra, getStringExtra gives null, and that null is what
                        // goes into the request map.
                        hashMap.put("tel", getIntent().getStringExtra("tel"));
                        hashMap.put("pwd", et_pwd.getText().toString());
                        // The reply is parsed as AddGwcBean, and only its Num is read. The event's
                        // type argument is inferred from the diamond.
                        new BaseInternet().getData(NETString.REPWD, hashMap, AddGwcBean.class, new EventRepwd<>(), false);
                    } else {
                        T.showShort(this, "两次输入的密码不一致");
                    }
                } else {
                    T.showShort(this, "密码不能为空");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Num 2 shows the success toast and any other value the failure toast. In both cases the
     * activity stays open.
     */
    public void onEventRepwd(EventRepwd<AddGwcBean> eventRepwd) {
        if (eventRepwd.getData().getNum() == 2) {
            T.showShort(this, "修改成功");
        } else {
            T.showShort(this, "修改失败");
        }
    }
}
