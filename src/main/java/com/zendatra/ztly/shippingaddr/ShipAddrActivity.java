/*
 * Edits the user's shipping address. initData fetches the saved address, and onEventGetShipAddr
 * fills the region labels, text fields and region ids. Tapping a region row sets state to the
 * level being chosen and asks FINDCITY for the children of the level above, using 0 for the top
 * level. onEventGetCityBean shows that list in a popup whose rows post EventSetCity, and
 * onEventSetCity stores the pick at the level named by state while resetting the levels beneath
 * it. Submit requires all three ids and valid text fields before sending, and onEventSubmit
 * reports the result.
 */
package com.zendatra.ztly.shippingaddr;

import android.app.ActionBar;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zendatra.lsfbbasetemplate.Event.LsfbEvent;
import com.zendatra.lsfbbasetemplate.LsfbActivity;
import com.zendatra.lsfbbasetemplate.annotation.ContentView;
import com.zendatra.lsfbbasetemplate.annotation.OnClick;
import com.zendatra.lsfbbasetemplate.annotation.ViewInject;
import com.zendatra.lsfbbasetemplate.config.Config;
import com.zendatra.lsfbbasetemplate.internet.BaseInternet;
import com.zendatra.lsfbbasetemplate.utils.DensityUtils;
import com.zendatra.lsfbbasetemplate.utils.LsfbLog;
import com.zendatra.lsfbbasetemplate.utils.T;
import com.zendatra.lsfbbasetemplate.utils.valid.Valid;
import com.zendatra.lsfbbasetemplate.view.titlebar.LsfbTitleBar;
import com.zendatra.ztly.R;
import com.zendatra.ztly.utils.NETString;

import java.util.HashMap;
import java.util.List;

@ContentView(R.layout.activity_shipaddr)
public class ShipAddrActivity extends LsfbActivity {

    @ViewInject(R.id.act_shipaddr_tv_shen)
    private TextView tv_shen;
    @ViewInject(R.id.act_shipaddr_tv_shi)
    private TextView tv_shi;
    @ViewInject(R.id.act_shipaddr_tv_xian)
    private TextView tv_xian;
    @ViewInject(R.id.act_shipaddr_et_addr)
    private EditText ed_address;
    @ViewInject(R.id.act_shipaddr_et_name)
    private EditText ed_name;
    @ViewInject(R.id.act_shipaddr_et_phone)
    private EditText ed_phone;
    /**
     * Level the next EventSetCity fills: 0 is shen, 1 is shi and 2 is xian. At 3 all three are
     * chosen, and a pick matches no case and is ignored.
     */
    private int state = 0;
    /**
     * -1 means not chosen, and submit refuses while any of the three ids is -1. The values come
     * from CityBean.getRid or from the saved address.
     */
    private int shenid = -1;
    private int shiid = -1;
    private int xianid = -1;

    @Override
    public void initView() {
        getTitleBar().setTitleText("收货地址");
        settitleBarHeight(getResources().getDimensionPixelOffset(R.dimen.titlebarheight));
        getTitleBar().setLeftImg(R.drawable.ico_leftjiantou);
    }

    @Override
    public void initEvent() {
        LsfbEvent.getInstantiation().register(this);
    }

    @Override
    public void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", Config.getUserId());
        EventGetShipAddr<ShipBean> eventGetShipAddr = new EventGetShipAddr<ShipBean>();
        // The reply is handled by onEventGetShipAddr.
        new BaseInternet().getData(NETString.GETADDR, params, ShipBean.class, eventGetShipAddr, true);
    }

    @OnClick({R.id.act_shipaddr_lin_shen, R.id.act_shipaddr_lin_shi, R.id.act_shipaddr_lin_xian, R.id.act_shipaddr_btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_shipaddr_lin_shen:
                state = 0;
                // 0 is sent as cla to get the top-level list.
                findCity(0);
                break;
            case R.id.act_shipaddr_lin_shi:
                state = 1;
                // Requests the shi list using the chosen shen id as cla. If no shen has been
                // chosen yet, -1 is sent.
                findCity(shenid);
                break;
            case R.id.act_shipaddr_lin_xian:
                state = 2;
                findCity(shiid);
                break;
            case R.id.act_shipaddr_btn_submit:
                // Region ids are checked first, then address, name and phone in that order. The
                // first failure shows a toast and nothing is sent; state is only logged.
                if (shenid == -1 || shiid == -1 || xianid == -1) {
                    T.showShort(this, "请选择省市县");
                    LsfbLog.e("error:" + state);
                } else {
                    if (!Valid.noNull(ed_address)) {
                        T.showShort(this, "请填写详细地址");
                    } else if (!Valid.noNull(ed_name)) {
                        T.showShort(this, "收货人姓名不能为空");
                    } else if (!Valid.phone(ed_phone)) {
                        T.showShort(this, "请填写正确的手机号");
                    } else {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("uid", Config.getUserId());
                        // The ids go out as decimal strings under pri, city and qxid.
                        params.put("pri", String.valueOf(shenid));
                        params.put("city", String.valueOf(shiid));
                        params.put("qxid", String.valueOf(xianid));
                        params.put("addr", ed_address.getText().toString());
                        params.put("name", ed_name.getText().toString());
                        params.put("tel", ed_phone.getText().toString());
                        new BaseInternet().getData(NETString.SUBMITADDR, params, SubmitBean.class, new EventSubmit<SubmitBean>(), true);
                    }
                }
                break;
        }
    }

    /**
     * cla is the parent region id, or 0 for the top level. The reply comes back through
     * onEventGetCityBean.
     */
    public void findCity(int cla) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cla", String.valueOf(cla));
        new BaseInternet().getData(NETString.FINDCITY, params, GetCityBean.class, new EventGetCityBean<GetCityBean>(), false);
    }

    /**
     * Every reply opens a new popup with the returned list, without reading num.
     */
    public void onEventGetCityBean(EventGetCityBean<GetCityBean> eventGetCityBean) {
        showPopupWindow(eventGetCityBean.getData().getList());
    }

    /**
     * Acts only when num is 2. It copies the names and text into the views, then takes each id
     * that is not -1, advancing state with each one found. For example, adrpri 11, adrcity 12 and
     * adrqxian -1 leave state at 2.
     */
    public void onEventGetShipAddr(EventGetShipAddr<ShipBean> eventGetShipAddr) {
        ShipBean bean = eventGetShipAddr.getData();
        if (bean.getNum() == 2) {
            tv_shen.setText(bean.getAdrsheng());
            tv_shi.setText(bean.getAdrshi());
            tv_xian.setText(bean.getAdrxian());
            ed_address.setText(bean.getAdraddr());
            ed_name.setText(bean.getAdrname());
            ed_phone.setText(bean.getAdrtel());
            if (bean.getAdrpri() != -1) {
                shenid = bean.getAdrpri();
                state = 1;
            }
            if (bean.getAdrcity() != -1) {
                shiid = bean.getAdrcity();
                state = 2;
            }
            if (bean.getAdrqxian() != -1){
                xianid = bean.getAdrqxian();
                state = 3;
            }
        }
    }

    public void onEventSubmit(EventSubmit<SubmitBean> eventSubmit) {
        if (eventSubmit.getData().getNum() == 2) {
            T.showShort(this, "地址设置成功");
        } else {
            T.showShort(this, "地址设置失败");
        }
    }

    @Override
    protected void onDestroy() {
        LsfbEvent.getInstantiation().unregister(this);
        super.onDestroy();
    }

    /**
     * Builds a full-screen popup from pop_city and lists the regions through a CityAdapter that
     * dismisses this same window on a row tap. A text view added to the title bar dismisses the
     * window without picking anything.
     */
    public void showPopupWindow(List<CityBean> list) {
        View pv = LayoutInflater.from(this).inflate(R.layout.pop_city, null);

        PopupWindow window = new PopupWindow(pv, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);

        ListView listView = pv.findViewById(R.id.pop_lv_city);
        listView.setAdapter(new CityAdapter(this, R.layout.item_pop_city, list, window));

        LsfbTitleBar titleBar = pv.findViewById(R.id.pop_city_titlebar);
        TextView tv = new TextView(this);
        tv.setText("取消");
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(20);
        tv.setGravity(Gravity.CENTER);
        titleBar.setRightView(tv, 0, 0, DensityUtils.dp2px(this, 15), 0);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        // A transparent background drawable is set before the popup is shown.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Shown at offset 100,100 with no gravity, anchored to the view returned by
        // getMainContext.
        window.showAtLocation(getMainContext(), Gravity.NO_GRAVITY, 100, 100);
    }

    /**
     * Applies the pick at the level held in state and clears the lower levels, so shi and xian
     * never stay from an earlier shen. For example, state 0 with rid 5 sets shenid to 5, resets
     * shiid and xianid to -1 with 请选择 labels, and moves state to 1.
     */
    public void onEventSetCity(EventSetCity<CityBean> eventSetCity) {
        switch (state) {
            case 0:
                tv_shen.setText(eventSetCity.getData().getRname());
                shenid = eventSetCity.getData().getRid();
                state = 1;
                shiid = -1;
                xianid = -1;
                tv_shi.setText("请选择");
                tv_xian.setText("请选择");
                break;
            case 1:
                tv_shi.setText(eventSetCity.getData().getRname());
                shiid = eventSetCity.getData().getRid();
                xianid = -1;
                tv_xian.setText("请选择");
                state = 2;
                break;
            case 2:
                tv_xian.setText(eventSetCity.getData().getRname());
                xianid = eventSetCity.getData().getRid();
                // From here on, further picks are ignored until a row tap sets state again.
                state = 3;
                break;
        }
    }
}
