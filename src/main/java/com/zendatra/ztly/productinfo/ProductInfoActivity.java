/*
 * Shows one product, whose id comes from the "proid" intent extra, and lets the user pick a place,
 * a time and two head counts before booking. Each BaseInternet request is given an event object,
 * and the reply arrives at the handler here that takes that event type. For that reason the
 * activity registers with LsfbEvent in initEvent and unregisters in onDestroy. The choices go in
 * order: each later pick is gated on the earlier one, and choosing a place or time resets what
 * follows it. Booking checks that chain and passes the ids, counts and per-person prices to
 * Order2Activity.
 */
package com.zendatra.ztly.productinfo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zendatra.lsfbbasetemplate.Event.LsfbEvent;
import com.zendatra.lsfbbasetemplate.LsfbActivity;
import com.zendatra.lsfbbasetemplate.LsfbAppManager;
import com.zendatra.lsfbbasetemplate.annotation.ContentView;
import com.zendatra.lsfbbasetemplate.annotation.OnClick;
import com.zendatra.lsfbbasetemplate.annotation.ViewInject;
import com.zendatra.lsfbbasetemplate.config.Config;
import com.zendatra.lsfbbasetemplate.internet.BaseInternet;
import com.zendatra.lsfbbasetemplate.utils.DensityUtils;
import com.zendatra.lsfbbasetemplate.utils.LsfbLog;
import com.zendatra.lsfbbasetemplate.utils.T;
import com.zendatra.lsfbbasetemplate.utils.valid.Valid;
import com.zendatra.lsfbbasetemplate.view.banner.LsfbBanner;
import com.zendatra.lsfbbasetemplate.view.titlebar.LsfbTitleBar;
import com.zendatra.ztly.MainActivity;
import com.zendatra.ztly.R;
import com.zendatra.ztly.login.LoginActivity;
import com.zendatra.ztly.order.Order2Activity;
import com.zendatra.ztly.poputils.Poputils;
import com.zendatra.ztly.utils.ColorFactory;
import com.zendatra.ztly.utils.NETString;
import com.zendatra.ztly.utils.UserPreferences;

import java.util.HashMap;
import java.util.List;

@ContentView(R.layout.activity_productinfo)
public class ProductInfoActivity extends LsfbActivity {


    /**
     * Share targets offered in the panel opened by the share button.
     */
    final SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE
    };
    private String proid = "";

    @ViewInject(R.id.act_productinfo_tv_title)
    private TextView tv_title;
    @ViewInject(R.id.act_productinfo_tv_jiaotong)
    private TextView tv_jiaotong;
    @ViewInject(R.id.act_productinfo_tv_zhushu)
    private TextView tv_zhushu;
    @ViewInject(R.id.act_productinfo_tv_prices)
    private TextView tv_prices;
    @ViewInject(R.id.act_prodcutinfo_tv_xianliang)
    private TextView tv_xianliang;

    @ViewInject(R.id.act_productinfo_wb_tripinfo)
    private WebView wb_trip;
    @ViewInject(R.id.act_productinfo_wb_instructions)
    private WebView wb_tripinfo;
    @ViewInject(R.id.act_productinfo_wb_trip)
    private WebView wb_instructions;

    @ViewInject(R.id.act_productinfo_img)
    private SimpleDraweeView simple_img;

    @ViewInject(R.id.act_productinfo_tv_crnumber)
    private TextView tv_crnumber;
    @ViewInject(R.id.act_productinfo_tv_etnumber)
    private TextView tv_ernumber;
    @ViewInject(R.id.act_productinfo_tv_addr)
    private TextView tv_addr;
    @ViewInject(R.id.act_productinfo_tv_time)
    private TextView tv_time;

    @ViewInject(R.id.act_productinfo_banner)
    private LsfbBanner banner;

    /**
     * -1 means no place or time has been chosen yet; onClick checks these before allowing the
     * later steps or booking.
     */
    private int cityId = -1;
    private int timeId = -1;
    /**
     * Per-person prices of the chosen time; onEventSetCTM sets them and resets them to 0 when the
     * place changes.
     */
    private double crprices = 0;
    private double erprices = 0;

    /**
     * -1 means the adult count is not chosen yet, which booking rejects; the other count starts at
     * 0, so it is optional.
     */
    private int crnumber = -1;
    private int ernumber = 0;

    @Override
    public void initView() {
        getTitleBar().setVisibility(View.GONE);
        LsfbLog.e("color" + Config.Style_AppColor);
        setMainBackground(ColorFactory.MAINCOLOR);
    }

    /**
     * Returning true after loading the link keeps navigation inside this WebView instead of
     * handing the URL to another app.
     */
    public void setweb(WebView wv, String url) {
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        wv.loadUrl(url);
    }

    @Override
    public void initEvent() {
        // Without this registration none of the onEvent handlers below receive replies or picker
        // results.
        LsfbEvent.getInstantiation().register(this);


    }

    @Override
    public void initData() {
        proid = getIntent().getStringExtra("proid");
        HashMap<String, String> map = new HashMap<>();
        map.put("id", proid);
        String uid = Config.getUserId();
        // The user id is sent only when one is stored, so the product still loads for guests.
        if (uid != null && !uid.isEmpty()) {
            map.put("uid", uid);
        }
        // The reply comes back as an EventProInfo to onEvent, which takes that type.
        new BaseInternet().getData(NETString.PRODUCTINFO, map, ProductInfoBean.class, new EventProInfo(), false);
    }

    ProductInfoBean bean;
    /**
     * Fills the header, price and three web sections from the reply and builds the banner; bean is
     * kept so sharing can use the title.
     */
    public void onEvent(EventProInfo<ProductInfoBean> event) {
        bean = event.getData();
        LsfbLog.e("acmeco" + bean.getTitle());
        // Image names are relative and are joined to BASE under /public/uploads/, the same path
        // the banner uses.
        simple_img.setImageURI(Uri.parse(NETString.BASE + "/public/uploads/" + bean.getImg()));
        tv_title.setText(bean.getTitle());
        tv_jiaotong.setText(bean.getTraffic());
        tv_zhushu.setText(bean.getStay());
        tv_prices.setText(bean.getPrice());
        // Each web section loads a page path from the reply, resolved against BASE.
        setweb(wb_trip, NETString.BASE + "/" + bean.getXianlu());
        setweb(wb_instructions, NETString.BASE + "/" + bean.getTese());
        setweb(wb_tripinfo, NETString.BASE + "/" + bean.getFeiy());
        initBanner(bean.getList());
    }

    /**
     * Adds one SimpleDraweeView per list entry to the banner, in list order.
     */
    public void initBanner(List<ListImgBean> list) {
        LsfbLog.e("listimgsize:" + list.size());
        for (ListImgBean imgurl : list) {
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(this);
            simpleDraweeView.setImageURI(Uri.parse(NETString.BASE + "/public/uploads/" + imgurl.getImg()));
            banner.addView(simpleDraweeView);
        }
    }

    @OnClick({R.id.act_productinfo_iv_back, R.id.act_productinfo_iv_share,
            R.id.act_productinfo_iv_usercenter, R.id.act_productinfo_ln_addr,
            R.id.act_productinfo_ln_time, R.id.act_productinfo_ln_etnumber,
            R.id.act_productinfo_ln_crnumber, R.id.act_productinfo_btn_beginyuding,
            R.id.act_productinfo_iv_addgwc, R.id.act_productinfo_iv_addsc})
    public void onClick(View view) {
        // When Valid.isFastClick reports a rapid repeat, the tap is ignored, which keeps a double
        // tap from sending two requests or opening two popups.
        if (Valid.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            //返回
            case R.id.act_productinfo_iv_back:
                LsfbAppManager.getAppManager().finishActivity();
                break;
            //分享
            case R.id.act_productinfo_iv_share:
                // Nothing to share until the product reply has arrived.
                if (bean == null) {
                    return;
                }
                new ShareAction(this).setDisplayList(displaylist)
                        .withText(bean.getTitle())
                        .withTitle("示例出行")
                        .withTargetUrl("http://www.tour-shop.example/index.php/portal/tour/ct/id/" + proid)
                        .open();
                break;
            case R.id.act_productinfo_iv_usercenter:
                // Asks the app manager to finish activities other than MainActivity, then posts
                // EventUC with no data.
                LsfbAppManager.getAppManager().finishOthersActivity(MainActivity.class);
                LsfbEvent.getInstantiation().post(new EventUC());
                break;
            case R.id.act_productinfo_ln_addr:
                // cla 1 asks CHOOSEADDR for this product's places; the event is tagged type 1, so
                // the list and later the chosen row are treated as a place.
                HashMap<String, String> cmap = new HashMap<>();
                cmap.put("id", proid);
                cmap.put("cla", "1");
                EventChooseCity<ChooseCTMP> eventChoose = new EventChooseCity<>();
                eventChoose.setType(1);
                new BaseInternet().getData(NETString.CHOOSEADDR, cmap, ChooseCTMP.class, eventChoose, false);
                break;
            case R.id.act_productinfo_ln_time:
                // Times are listed per place, so a place must be chosen first; the request sends
                // the place id with cla 2.
                if (cityId == -1) {
                    T.showShort(ProductInfoActivity.this, "清先选择出发地区");
                    return;
                }
                HashMap<String, String> ctmap = new HashMap<>();
                ctmap.put("id", String.valueOf(cityId));
                ctmap.put("cla", "2");
                EventChooseCity<ChooseCTMP> eventChooseTime = new EventChooseCity<>();
                eventChooseTime.setType(2);
                new BaseInternet().getData(NETString.CHOOSEADDR, ctmap, ChooseCTMP.class, eventChooseTime, false);
                break;
            case R.id.act_productinfo_ln_crnumber:
                // Both head counts need a time first, because the time supplies the per-person
                // prices used to total the price.
                if (timeId == -1) {
                    T.showShort(ProductInfoActivity.this, "请先选择出发时间");
                    return;
                }
                // getMainContext() serves as the anchor view for the bottom popup; the picked
                // value returns as EventChooseCRnumber to onEventCRChoose.
                new Poputils().buildPop(ProductInfoActivity.this, getMainContext(), new EventChooseCRnumber());
                break;
            case R.id.act_productinfo_ln_etnumber:
                if (timeId == -1) {
                    T.showShort(ProductInfoActivity.this, "请先选择出发时间");
                    return;
                }
                new Poputils().buildPop(ProductInfoActivity.this, getMainContext(), new EventChooseETnumber());
                break;
            case R.id.act_productinfo_iv_addgwc:
                // Login is judged by UserPreferences.uid being nonzero, while the request sends
                // Config.getUserId(); without a login the user is sent to LoginActivity.
                if (UserPreferences.uid == 0) {
                    startActivity(new Intent(ProductInfoActivity.this, LoginActivity.class));
                    return;
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("uid", Config.getUserId());
                    map.put("id", proid);
                    new BaseInternet().getData(NETString.ADDGWC, map, AddGwcBean.class, new EventAddGwc(), false);
                }
                break;
            case R.id.act_productinfo_iv_addsc:
                if (UserPreferences.uid == 0) {
                    startActivity(new Intent(ProductInfoActivity.this, LoginActivity.class));
                    return;
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("uid", Config.getUserId());
                    map.put("id", proid);
                    // Uses the same AddGwcBean reply type as the cart request, answered in
                    // onEventAddSc.
                    new BaseInternet().getData(NETString.ADDSHOUCHANG, map, AddGwcBean.class, new EventAddSc(), false);
                }
                break;
            case R.id.act_productinfo_btn_beginyuding:
                // Checks run in the order login, place, time, adult count; the first one that
                // fails shows a toast and stops.
                if (UserPreferences.uid == 0) {
                    startActivity(new Intent(ProductInfoActivity.this, LoginActivity.class));
                    return;
                }
                if (cityId == -1) {
                    T.showShort(ProductInfoActivity.this, "请选择出发地");
                    return;
                }

                if (timeId == -1) {
                    T.showShort(ProductInfoActivity.this, "请选择出发时间");
                    return;
                }
                if (crnumber == -1) {
                    T.showShort(ProductInfoActivity.this, "请选择成人数");
                    return;
                }
                // An adult count of 0 is refused even though the picker allows 0, while the other
                // count may stay 0.
                if (crnumber == 0) {
                    T.showShort(ProductInfoActivity.this, "必要要有成人");
                    return;
                }

                // Order2Activity reads these extra keys. The prices are the per-person values from
                // the chosen time.
                Intent in = new Intent(ProductInfoActivity.this, Order2Activity.class);
                in.putExtra("sid", proid);
                in.putExtra("cid", cityId);
                in.putExtra("tid", timeId);
                in.putExtra("crs", crnumber);
                in.putExtra("rts", ernumber);
                in.putExtra("crj", crprices);
                in.putExtra("etj", erprices);
                startActivity(in);
                break;
        }
    }

    public void onEventCRChoose(EventChooseCRnumber event) {
        // Poputils posts the Integer from NumberPicker.getValue, so the cast holds for events it
        // builds.
        crnumber = (Integer) event.getData();
        tv_crnumber.setText(event.getData() + "人");
        // The shown total is adults times adult price plus the other count times its price; 2 at
        // 100.0 plus 1 at 50.0 shows "250.0", printed as a double.
        tv_prices.setText((crnumber * crprices + ernumber * erprices) + "");
    }

    public void onEventETChoose(EventChooseETnumber event) {
        ernumber = (Integer) event.getData();
        tv_ernumber.setText(event.getData() + "人");
        // An adult count not chosen yet (-1) counts as no adults.
        tv_prices.setText((Math.max(crnumber, 0) * crprices + ernumber * erprices) + "");
    }

    public void onEventAddSc(EventAddSc<AddGwcBean> event) {
        AddGwcBean bean = event.getData();
        // num 1, 2 and 3 pick the failure, success and already-saved toasts; any other value shows
        // nothing.
        switch (bean.getNum()) {
            case 1:
                T.showShort(ProductInfoActivity.this, "收藏失败");
                break;
            case 2:
                T.showShort(ProductInfoActivity.this, "收藏成功");
                break;
            case 3:
                T.showShort(ProductInfoActivity.this, "已经收藏过了");
                break;
        }
    }

    public void onEventAddGWC(EventAddGwc<AddGwcBean> event) {
        AddGwcBean bean = event.getData();
        // Same 1, 2, 3 mapping as onEventAddSc, with cart messages; other values show nothing.
        switch (bean.getNum()) {
            case 1:
                T.showShort(ProductInfoActivity.this, "加入购物车失败");
                break;
            case 2:
                T.showShort(ProductInfoActivity.this, "加入购物车成功");
                break;
            case 3:
                T.showShort(ProductInfoActivity.this, "购物车以存在");
                break;
        }
    }

    public void onEventChooseCity(EventChooseCity<ChooseCTMP> event) {
        // The list opens only when the reply's cnum is 2, and any other cnum leaves the screen
        // unchanged. The type from onClick, 1 or 2, travels on with the list.
        if (event.getData().getCnum() == 2) {
            showPopupWindow(event.getData().getClist(), event.getType());
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration from initEvent, so no handler here runs for events posted after
        // destruction.
        LsfbEvent.getInstantiation().unregister(this);
        super.onDestroy();
    }

    /**
     * Full-screen list of places or times. The adapter gets the popup and type so that a row tap
     * can tag the chosen bean and dismiss the popup itself.
     */
    public void showPopupWindow(List<ChooseCTMBean> list, int type) {
        View view = LayoutInflater.from(ProductInfoActivity.this).inflate(R.layout.pop_city, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ListView lv = view.findViewById(R.id.pop_lv_city);
        lv.setAdapter(new ChooseCityAdapter(ProductInfoActivity.this, R.layout.item_pop_city, list, popupWindow, type));
        LsfbTitleBar titleBar = view.findViewById(R.id.pop_city_titlebar);
        TextView tv = new TextView(ProductInfoActivity.this);
        tv.setText("取消");
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(20f);
        tv.setGravity(Gravity.CENTER);
        // The cancel text sits at the title bar's right with a 15dp right margin and only
        // dismisses, leaving every choice as it was.
        titleBar.setRightView(tv, 0, 0, DensityUtils.dp2px(ProductInfoActivity.this, 15), 0);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation(getMainContext(), Gravity.CENTER, 0, 0);
    }

    /**
     * Receives the ChooseCTMBean posted by ChooseCityAdapter; type 1 is a place, and any other
     * type is handled as a time.
     */
    public void onEventSetCTM(ChooseCTMBean event) {
        if (event.getType() == 1) {
            tv_addr.setText(event.getCity());
            // A new place voids the chosen time, its prices and both counts, so time and counts
            // must be picked again.
            timeId = -1;
            crprices = 0;
            erprices = 0;
            tv_time.setText("请选择");
            tv_crnumber.setText("请选择");
            tv_ernumber.setText("请选择");
            crnumber = -1;
            ernumber = 0;
            cityId = event.getId();
        } else {
            // A new time brings its own adult and other per-person prices, so both counts go back
            // to unchosen and their labels back to the prompt.
            tv_time.setText(event.getCity());
            timeId = event.getId();
            crprices = event.getPrice();
            erprices = event.getPrices();
            crnumber = -1;
            ernumber = 0;
            tv_crnumber.setText("请选择");
            tv_ernumber.setText("请选择");
        }
    }
}
