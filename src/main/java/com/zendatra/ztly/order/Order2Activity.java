/*
 * Loads one order from the server and shows it for confirmation, letting the user change its
 * address or share count before going on to payment. initData picks one of three requests from the
 * intent extras (BUYNOW, ORDERINFO or YUDING), each typed with EventBuyNow, so every reply reaches
 * onEventGetBuyNowData, which stores bean and fills the views. A count change goes from a Poputils
 * popup through onEventCRChoose to onEventEditOrder, which recomputes the total from the shared
 * crs, crj, rts and etj. Handlers are registered with LsfbEvent in initEvent and onResume and
 * unregistered in onPause.
 */
package com.zendatra.ztly.order;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendatra.lsfbbasetemplate.Event.LsfbEvent;
import com.zendatra.lsfbbasetemplate.LsfbActivity;
import com.zendatra.lsfbbasetemplate.LsfbAppManager;
import com.zendatra.lsfbbasetemplate.annotation.ContentView;
import com.zendatra.lsfbbasetemplate.annotation.OnClick;
import com.zendatra.lsfbbasetemplate.annotation.ViewInject;
import com.zendatra.lsfbbasetemplate.config.Config;
import com.zendatra.lsfbbasetemplate.internet.BaseInternet;
import com.zendatra.lsfbbasetemplate.utils.DensityUtils;
import com.zendatra.lsfbbasetemplate.utils.T;
import com.zendatra.ztly.R;
import com.zendatra.ztly.ordertype.OrderTypeActivity;
import com.zendatra.ztly.poputils.Poputils;
import com.zendatra.ztly.productinfo.EventChooseCRnumber;
import com.zendatra.ztly.shippingaddr.ShipAddrActivity;
import com.zendatra.ztly.utils.NETString;

import java.util.HashMap;

/**
 * 详细订单、立即下单界面
 */
@ContentView(R.layout.activity_order2)
public class Order2Activity extends LsfbActivity {

    /**
     * Purchase parameters read from the intent in buy-now mode; rts is sent to the server under
     * the key "ets", and crs is replaced after a successful count edit.
     */
    private int sid, cid, tid, rts, crs;
    /**
     * Unit prices used for totals of the form crs * crj + rts * etj; in the cart path etj is never
     * read from the intent and stays 0, and crj is set only from the reply.
     */
    private double etj, crj;

    @ViewInject(R.id.act_order_qr_tv_title)
    private TextView tv_title2;
    @ViewInject(R.id.act_order_qr_tv_crs)
    private TextView tv_crs;
    @ViewInject(R.id.act_order_qr_tv_bianhao)
    private TextView tv_bianhao;
    @ViewInject(R.id.item_productlist_iv_img)
    private SimpleDraweeView iv_img;
    @ViewInject(R.id.item_productlist_tv_title)
    private TextView tv_title;
    @ViewInject(R.id.item_productlist_tv_subtitle)
    private TextView tv_subtitle;
    @ViewInject(R.id.act_order_qr_orderid)
    private TextView tv_orderid;
    @ViewInject(R.id.act_order_qr_prices)
    private TextView tv_prices;
    @ViewInject(R.id.act_order_qr_tv_address)
    private TextView tv_address;
    @ViewInject(R.id.act_order_qr_tv_name)
    private TextView tv_name;
    @ViewInject(R.id.act_order_qr_tv_tel)
    private TextView tv_tel;
    @ViewInject(R.id.act_order_qr_btn_submit)
    private Button btn_submit;
    @ViewInject(R.id.act_order_qr2_btn_xiugai)
    private Button btn_changenumber;


    /**
     * Order from the latest reply; it is null until the first reply arrives, and onClick returns
     * early while it is.
     */
    private orderBean bean;

    /**
     * Payment status from the intent when viewing an existing order; 1 is pending payment and
     * keeps editing enabled, while any other value locks the controls.
     */
    private int state = 1;

    @Override
    public void initView() {
        getTitleBar().setTitleText("确认订单");
        getTitleBar().setLeftImg(R.drawable.ico_leftjiantou);
        // The 44dp title bar height is converted to pixels for the device density.
        settitleBarHeight(DensityUtils.dp2px(this, 44));
    }

    @Override
    public void initEvent() {
        // The same registration is repeated in onResume and undone in onPause.
        LsfbEvent.getInstantiation().register(this);
    }


    @Override
    public void initData() {
        // false means a fresh buy-now built from product parameters; true means an existing order
        // identified by the "id" extra.
        boolean show = getIntent().getBooleanExtra("showcar", false);
        //是否是需要显示购物车的页面
        if (!show) {
            // sid arrives as a String extra and is parsed, so a missing or non-numeric value
            // throws here; the other numeric extras fall back to 0.
            sid = Integer.valueOf(getIntent().getStringExtra("sid"));
            cid = getIntent().getIntExtra("cid", 0);
            tid = getIntent().getIntExtra("tid", 0);
            rts = getIntent().getIntExtra("rts", 0);
            etj = getIntent().getDoubleExtra("etj", 0);
            crs = getIntent().getIntExtra("crs", 0);
            crj = getIntent().getDoubleExtra("crj", 0);

            HashMap<String, String> map = new HashMap<>();
            map.put("uid", Config.getUserId());
            map.put("sid", String.valueOf(sid));
            map.put("cid", String.valueOf(cid));
            map.put("tid", String.valueOf(tid));
            map.put("crs", String.valueOf(crs));
            map.put("ets", String.valueOf(rts));
            map.put("crj", String.valueOf(crj));
            map.put("etj", String.valueOf(etj));
            // The request passes an EventBuyNow typed for orderBean, the type onEventGetBuyNowData
            // takes, as do both requests in the other branch.
            new BaseInternet().getData(NETString.BUYNOW, map, orderBean.class, new
                    EventBuyNow(), false);
        }
        //显示购物车页面
        else {
            HashMap<String, String> map = new HashMap<>();
            map.put("uid", Config.getUserId());
            map.put("id", getIntent().getStringExtra("id"));
            // isShow separates viewing an existing order, which reads its state and uses
            // ORDERINFO, from the YUDING request.
            if (getIntent().getBooleanExtra("isShow", false)) {
                state = getIntent().getIntExtra("state", 1);
                //不是处于状态一，待付款状态则不让支付、地址，修改
                if (state != 1) {
                    // The controls are locked before the request is sent, so a paid order looks
                    // read-only from the start, and the disabled address label stops taking taps.
                    btn_submit.setEnabled(false);
                    btn_submit.setText("已完成支付");
                    btn_submit.setBackgroundColor(Color.GREEN);
                    btn_changenumber.setEnabled(false);
                    btn_changenumber.setBackgroundColor(Color.GRAY);
                    tv_address.setEnabled(false);
                }
                new BaseInternet().getData(NETString.ORDERINFO, map, orderBean.class, new
                        EventBuyNow(), false);
            } else {
                new BaseInternet().getData(NETString.YUDING, map, orderBean.class, new
                        EventBuyNow(), false);
            }

        }
    }

    /**
     * The replies to all three initData requests land here: num 1 means no shipping address, num 2
     * means the order can be shown, and any other value leaves the screen untouched.
     */
    public void onEventGetBuyNowData(EventBuyNow<orderBean> event) {
        //返回信息，进行订单详情页面的信息显示
        bean = event.getData();
        //收货地址为空，强制填写
        if (bean.getNum() == 1) {
            T.showShort(this, "请先填写收货地址");
            // bean is already stored at this point, even though no order details are shown before
            // the activity is finished.
            startActivity(new Intent(this, ShipAddrActivity.class));
            LsfbAppManager.getAppManager().finishActivity();
        }
        //显示订单信息
        else if (bean.getNum() == 2) {
            // The image path in the reply is relative, so it is appended to the UPLOADS base to
            // form the full URI.
            iv_img.setImageURI(Uri.parse(NETString.UPLOADS + bean.getImg()));
            tv_subtitle.setText(bean.getTitle());
            tv_title.setText(bean.getAppname());
            tv_orderid.setText(bean.getOrder());
            tv_prices.setText(bean.getMoney());
            tv_name.setText(bean.getName());
            tv_tel.setText(bean.getTel());
            tv_title2.setText(bean.getTitle());
            tv_bianhao.setText(bean.getBianhao());
            //设置出租份数
            tv_crs.setText("" + bean.getMemtgnum());
            //更新出租均价
            crj = bean.getCrmemprize();
        }

    }


    @OnClick({R.id.act_order_qr_tv_address, R.id.act_order_qr2_btn_xiugai, R.id.act_order_qr_btn_submit})
    public void onClick(View v) {
        // Every action here works on the order of the reply, so taps before it do nothing.
        if (bean == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.act_order_qr_tv_address:
                showEditAddress();
                break;
            case R.id.act_order_qr2_btn_xiugai:
                // The EventChooseCRnumber given to the popup is the type onEventCRChoose receives.
                Poputils pu = new Poputils();
                pu.buildPop(this, getMainContext(), new EventChooseCRnumber());
                break;
            case R.id.act_order_qr_btn_submit:
                //跳转至订单类别选择
                Intent i = new Intent(this, OrderTypeActivity.class);
                // Both the order number and the amount come from the stored reply in bean.
                i.putExtra("oid", bean.getOrder());
                i.putExtra("prices", bean.getMoney());
                startActivity(i);
                break;
        }
    }

    /**
     * Shows an address field in a popup at the bottom of the screen and dims the window to 0.7
     * alpha while the popup is open; OK sends the text to upAddress and then closes the popup.
     */
    private void showEditAddress() {
        LinearLayout ll = new LinearLayout(this);
        final View viewAddr = LayoutInflater.from(this).inflate(R.layout.popaddress, null);
        final PopupWindow popupWindow = new PopupWindow(viewAddr, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText et_address = viewAddr.findViewById(R.id.popaddress_et_addr);
        Button btn_ok = viewAddr.findViewById(R.id.pop_btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upAddress(et_address.getText().toString());
                popupWindow.dismiss();
            }
        });
        // A background drawable together with setFocusable lets outside touches and the back key
        // dismiss the popup.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setFocusable(true);
        // The popup resizes when the keyboard opens, so the field at the bottom stays visible.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(ll, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        // Full opacity is restored however the popup closes, including the dismiss called by the
        // OK button.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * The label shows the new address at once, before any reply, and the address also travels on
     * the EventEditAddress passed with the request.
     */
    private void upAddress(String address) {
        HashMap<String, String> maps = new HashMap<>();
        // The order is identified by getOid, not by the order number from getOrder that is shown
        // on screen.
        maps.put("oid", String.valueOf(bean.getOid()));
        maps.put("uid", Config.getUserId());
        maps.put("addr", address);
        tv_address.setText(address);
        EventEditAddress<EditOrderBean> e = new EventEditAddress<>();
        e.setAddress(address);
        new BaseInternet().getData(NETString.ORDEREDITADDRESS, maps, EditOrderBean.class, e, false);
    }


    /**
     * 选择了订单修改份数的event
     *
     * @param event
     */
    public void onEventCRChoose(EventChooseCRnumber event) {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", Config.getUserId());
        map.put("id", String.valueOf(bean.getOid()));
        map.put("tgnum", String.valueOf(event.getData()));
        // Total = chosen count * crj + rts * etj; for example, 4 shares at crj 12.5 with rts 2 at
        // etj 5.0 gives 50.0 + 10.0 = 60.0.
        map.put("money", String.valueOf(crj * (int) event.getData() + rts * etj));
        // The chosen count travels on the EditOrderEvent, so onEventEditOrder can show it without
        // the server returning it.
        new BaseInternet().getData(NETString.ORDEREDIT, map, EditOrderBean.class, new EditOrderEvent(((int) event.getData())), false);
    }


    /**
     * 接受修改订单份数的返回event
     *
     * @param editbean
     */
    public void onEventEditOrder(EditOrderEvent<EditOrderBean> editbean) {
        //修改成功
        if (editbean.getData().getNum() == 2) {
            // Only a reply num of 2 reaches here; crs comes from the count stored on the event
            // when the request was made.
            crs = editbean.getCrs();
            tv_crs.setText("" + crs);
            // Uses the same formula as the request: crs 3, crj 10.0, rts 2 and etj 5.0 show 40.0.
            tv_prices.setText(String.valueOf(crs * crj + rts * etj));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers again on each return to the foreground, pairing with the unregister in
        // onPause.
        LsfbEvent.getInstantiation().register(this);
    }

    @Override
    protected void onPause() {
        LsfbEvent.getInstantiation().unregister(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
