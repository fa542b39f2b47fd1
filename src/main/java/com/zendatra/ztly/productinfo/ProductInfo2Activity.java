/*
 * Shows one product's detail page: initData requests the product by the "proid" extra, and onEvent
 * fills the image, title, price, feature web page and banner from the reply, keeping it in bean.
 * Clicks then share, call, add to cart or favourites, or start an order; replies for cart,
 * favourites and count choice arrive as events through LsfbEvent, which this screen registers with
 * while resumed. The chosen adult count in crnumber gates the cart and booking actions, and bean
 * must be loaded before share and count selection do anything.
 */
package com.zendatra.ztly.productinfo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.zendatra.lsfbbasetemplate.utils.LsfbLog;
import com.zendatra.lsfbbasetemplate.utils.T;
import com.zendatra.lsfbbasetemplate.utils.valid.Valid;
import com.zendatra.lsfbbasetemplate.view.banner.LsfbBanner;
import com.zendatra.ztly.MainActivity;
import com.zendatra.ztly.R;
import com.zendatra.ztly.login.LoginActivity;
import com.zendatra.ztly.order.Order2Activity;
import com.zendatra.ztly.poputils.Poputils;
import com.zendatra.ztly.utils.NETString;
import com.zendatra.ztly.utils.UserPreferences;

import java.util.HashMap;
import java.util.List;

@ContentView(R.layout.activity_productinfo2)
public class ProductInfo2Activity extends LsfbActivity {

    /**
     * Platforms offered in the share panel opened from the share button.
     */
    final SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,  SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
    };

    /**
     * Product id read from the launching Intent; it is sent with the detail, cart, favourite and
     * order requests.
     */
    private String proid = "";
    //用来保存最后获得的数据；
    ProductInfoBean bean;
    //轮播图；
    @ViewInject(R.id.act_productinfo_banner)
    private LsfbBanner banner;
    //图片
    @ViewInject(R.id.act_productinfo_img)
    private SimpleDraweeView simple_img;
    @ViewInject(R.id.act_productinfo_tv_title)
    private TextView tv_title;
    @ViewInject(R.id.act_productinfo_tv_prices)
    private TextView tv_prices;
    @ViewInject(R.id.act_productinfo_tv_crnumber)
    private TextView tv_crnumber;
    //旅行说明；
    @ViewInject(R.id.act_productinfo_wb_trip)
    private WebView wb_instructions;



    //成人数量，-1表示尚未选择；儿童为0；
    private int crnumber = -1;
    /**
     * ernumber and erprices keep their initial zero in the code here, so the order screen always
     * receives 0 children at price 0.
     */
    private int ernumber = 0;
    private double crprices = 0;
    private double erprices = 0;

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {
        LsfbEvent.getInstantiation().register(this);//注册eventbus;
    }

    @Override
    public void initData() {
        //获得更多信息
        proid = getIntent().getStringExtra("proid");
        //请求网络参数
        HashMap<String, String> hashMap = new HashMap<>();
        // The user id is added only when one is stored, so the detail request also works for a
        // guest.
        hashMap.put("id",proid);
        String uid = Config.getUserId();
        if(uid!=null&&uid.isEmpty()==false){
            hashMap.put("uid",uid);
        }
        // The reply is parsed into ProductInfoBean and comes back as the EventProInfo handled by
        // onEvent.
        new BaseInternet().getData(NETString.PRODUCTINFO, hashMap, ProductInfoBean.class
                , new EventProInfo<ProductInfoBean>(),false);
    }

    //bean里面的json字段，在这里和相应的字段一一绑定；
    public void onEvent(EventProInfo<ProductInfoBean> event) {
        // Kept as a field because the share, count, cart and booking actions read the title and
        // unit price from it later.
        bean = event.getData();
        LsfbLog.e("demo"+bean.getTitle());
        // Image names in the reply are relative, so the full address is BASE plus
        // "/public/uploads/" plus the name.
        simple_img.setImageURI(Uri.parse(NETString.BASE+"/public/uploads/"+bean.getImg()));
        tv_title.setText(bean.getTitle());
        tv_prices.setText(bean.getTprice());
        // The feature page path is also relative and is joined to BASE with a slash.
        setweb(wb_instructions,NETString.BASE+"/"+bean.getTese());

        //初始化banner。
        initBanner(bean.getList());

    }

    @Override
    protected void onResume() {
        super.onResume();
        LsfbEvent.getInstantiation().register(this);
    }

    @Override
    protected void onPause() {
        // Unregistering here, paired with registration in onResume, limits event handlers to the
        // time the screen is in the foreground.
        LsfbEvent.getInstantiation().unregister(this);
        super.onPause();
    }

    public void onEventAddSc(EventAddSc<AddGwcBean> event){
        AddGwcBean bean =event.getData();
        // Result codes: 1 failure, 2 success, 3 already a favourite; any other value shows no
        // message.
        switch (bean.getNum()){
            case 1:
                T.showShort(this,"收藏失败");
                break;
            case 2:
                T.showShort(this,"收藏成功");
                break;
            case 3:
                T.showShort(this,"已经收藏过了");
                break;
        }
    }
    //初始化轮播图；
    public void initBanner(List<ListImgBean> listImgBeen) {
        // Each image becomes a new view appended to the banner, so a second reply would add its
        // images after the first set.
        LsfbLog.e("listimgsize:"+listImgBeen.size());
        for(ListImgBean imgurl:listImgBeen){
            SimpleDraweeView bannerimg = new SimpleDraweeView(this);

            bannerimg.setImageURI(Uri.parse(NETString.BASE+"/public/uploads/"+imgurl.getImg()));
            banner.addView(bannerimg);
        }
    }
    public void setweb(WebView web, String cityUrl) {
        // Returning true after loading the link keeps followed links inside this WebView instead
        // of handing them to another app.
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        web.loadUrl(cityUrl);
    }

    @OnClick({R.id.act_productinfo_iv_back, R.id.act_productinfo_iv_share,R.id
            .act_productinfo_iv_usercenter, R.id.act_productinfo_phone,R.id.act_productinfo_iv_addgwc,R.id.act_productinfo_iv_addsc,R.id.act_productinfo_btn_beginyuding,R.id.act_productinfo_ln_crnumber})
    public void onClick(View view) {
        LsfbLog.e("on clicke");
        // Clicks for which Valid.isFastClick reports true are ignored, so a double tap does not
        // send two requests or open two screens.
        if(Valid.isFastClick()==false){
            switch (view.getId()) {
                case R.id.act_productinfo_ln_addr: {
                    //选择城市；
                    HashMap<String,String> addrhashMap = new HashMap<>();
                    addrhashMap.put("id",proid);
                    addrhashMap.put("cla","1");
                    EventChooseCity<ChooseCTMP> eventChooseCity = new EventChooseCity<>();
                    eventChooseCity.setType(1);
                    new BaseInternet().getData(NETString.CHOOSEADDR, addrhashMap, ChooseCTMP.class,
                            eventChooseCity, false);
                    break;
                }
                case R.id.act_productinfo_ln_crnumber:
                    //选择数量；
                    // The price of a count comes from the product reply, so counts wait for it.
                    if (bean == null) {
                        return;
                    }
                    // The chosen count comes back as an EventChooseCRnumber, handled by
                    // onEventCRChoose, which multiplies it by bean's price.
                    new Poputils().buildPop(this, getMainContext(), new EventChooseCRnumber());
                    break;
                case R.id.act_productinfo_iv_back:
                    LsfbAppManager.getAppManager().finishActivity();
                    break;
                case R.id.act_productinfo_iv_share:
                    if (bean == null) {
                        return;
                    }
                    // Shares the product title with a target address that ends in the product id.
                    new ShareAction(this).setDisplayList( displaylist)
                            .withText(bean.getTitle())
                            .withTitle( "示例出行")
                            .withTargetUrl("http://www.tour.example/index.php/portal/tour/ct/id/"+proid)
                            .open();
                    break;
                case R.id.act_productinfo_iv_usercenter:
                    // Closes every screen except MainActivity, then posts EventUC for the main
                    // screen to act on.
                    LsfbAppManager.getAppManager().finishOthersActivity(MainActivity.class);
                    LsfbEvent.getInstantiation().post(new EventUC<>());
                    break;
                case R.id.act_productinfo_phone:
                    // Any exception from starting the call, such as a missing call permission, is
                    // caught, and the screen stays as it was.
                    try{
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000")));
                    }catch (Exception e){

                    }
                    break;
                case R.id.act_productinfo_iv_addgwc:
                    // A uid of 0 means no one is logged in, so the login screen opens and nothing
                    // is sent.
                    if(UserPreferences.uid==0){
                        startActivity(new Intent(this,LoginActivity.class));
                        return;
                    }
                    // -1 means no count has been picked yet; 0 is a picked but empty count, and
                    // both stop the request.
                    if(crnumber==-1){
                        T.showShort(this,"请选择数量");
                        return;
                    }
                    if(crnumber==0){
                        T.showShort(this,"数量不能为0");
                        return;
                    }
                    //添加购物车；
                    HashMap<String,String> addhashMap = new HashMap<>();
                    addhashMap.put("uid", Config.getUserId());
                    addhashMap.put("id",proid);
                    addhashMap.put("tgnum",crnumber+"");
                    // The unit price is sent, not the total; the count travels separately in
                    // tgnum.
                    addhashMap.put("price",bean.getTprice());
                    new BaseInternet().getData(NETString.ADDGWC, addhashMap, AddGwcBean.class,
                            new EventAddGwc<AddGwcBean>(), false);
                    break;
                case R.id.act_productinfo_iv_addsc:
                    if(UserPreferences.uid==0){
                        startActivity(new Intent(this,LoginActivity.class));
                        return;
                    }
                    //添加收藏；
                    HashMap<String,String> hashMap = new HashMap<>();
                    hashMap.put("uid", Config.getUserId());
                    hashMap.put("id",proid);
                    new BaseInternet().getData(NETString.ADDSHOUCHANG, hashMap, AddGwcBean.class,
                            new EventAddSc<AddGwcBean>(), false);
                    break;
                case R.id.act_productinfo_btn_beginyuding:
                    // Booking needs a login and a non-zero picked count, the same checks as adding
                    // to the cart.
                    if(UserPreferences.uid==0){
                        startActivity(new Intent(this,LoginActivity.class));
                        return;
                    }
                    if(crnumber==-1){
                        T.showShort(this,"请选择数量");
                        return;
                    }if(crnumber==0){
                        T.showShort(this,"数量不能为0");
                        return;
                    }
                    Intent intent = new Intent(this,Order2Activity.class);
                    intent.putExtra("sid",proid);
                    intent.putExtra("crs",crnumber);
                    intent.putExtra("rts",ernumber);
                    // The adult unit price is parsed from bean's price string, while the child
                    // price passed is erprices.
                    intent.putExtra("crj",Double.valueOf(bean.getTprice()));
                    intent.putExtra("etj",erprices);
                    startActivity(intent);
                    break;

            }
        }
    }

    public void onEventAddGWC(EventAddGwc<AddGwcBean> event) {
        AddGwcBean bean = event.getData();
        // Same result codes as favourites: 1 failure, 2 success, 3 already in the cart; other
        // values show nothing.
        switch (bean.getNum()) {
            case 1:
                T.showShort(this, "加入购物车失败");
                break;
            case 2:
                T.showShort(this, "加入购物车成功");
                break;
            case 3:
                    T.showShort(this, "购物车以存在");
                break;
        }
    }

    public void onEventCRChoose(EventChooseCRnumber event){
        // Sets the count and shows the total in the price field; for a count of 3 and a unit price
        // of "199.5" it shows "598.5".
        crnumber =(Integer) event.getData();
        tv_crnumber.setText(event.getData()+"");
        tv_prices.setText(String.valueOf(crnumber*Double.valueOf(bean.getTprice())));
    }
}
