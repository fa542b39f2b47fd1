/*
 * Shows the user's cart and keeps a running count and total of the items ticked. initData requests
 * the cart with the user id and page, and the reply comes back as an EventShopCarList.
 * onEventGetShopCarList copies the reply's rows into the list the adapter shares. Each row tap in
 * ShopCarAdapter posts an EventCheckBox, which onEventCheck turns into new counter and total
 * texts.
 */
package com.zendatra.ztly.shopcar;

import android.widget.ListView;
import android.widget.TextView;

import com.zendatra.lsfbbasetemplate.Event.LsfbEvent;
import com.zendatra.lsfbbasetemplate.LsfbActivity;
import com.zendatra.lsfbbasetemplate.annotation.ContentView;
import com.zendatra.lsfbbasetemplate.annotation.ViewInject;
import com.zendatra.lsfbbasetemplate.config.Config;
import com.zendatra.lsfbbasetemplate.internet.BaseInternet;
import com.zendatra.ztly.R;
import com.zendatra.ztly.utils.NETString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的购物车
 */
@ContentView(R.layout.activity_myshopcar)
public class MyShopCarActivity extends LsfbActivity {

    @ViewInject(R.id.act_myshopcar_lv_list)
    private ListView listView;
    @ViewInject(R.id.act_myshopcar_tv_allprices)
    private TextView tv_allprices;
    @ViewInject(R.id.act_myshopcar_tv_shopcount)
    private TextView tv_shopcount;

    /**
     * This same list instance is passed to the adapter, so it must be changed in place and then
     * notified, not replaced.
     */
    private List<ShopCarBean> list;
    private ShopCarAdapter adapter;
    /**
     * Sent as the "page" request parameter. Nothing in this class changes it from 0.
     */
    private int page = 0;

    /**
     * The count and total are built up from check events, one step per event, rather than
     * recomputed from the list.
     */
    private int shopcount = 0;
    private double allPrices = 0;

    @Override
    public void initView() {
        list = new ArrayList<>();
        adapter = new ShopCarAdapter(this, R.layout.item_shopcaritem, list);
        listView.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        // The activity must be registered before the reply or any check event is posted, or its
        // handlers won't receive them.
        LsfbEvent.getInstantiation().register(this);
    }

    @Override
    public void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", Config.getUserId());
        map.put("page", String.valueOf(page));
        // The reply is parsed as a ShopListBean and delivered in the EventShopCarList passed here.
        new BaseInternet().getData(NETString.GWCLIST, map, ShopListBean.class, new EventShopCarList(), false);

    }

    public void onEventGetShopCarList(EventShopCarList<ShopListBean> event) {
        ShopListBean bean = event.getData();
        // Rows are replaced only when num is 2. For any other value the list and screen stay as
        // they were.
        if (bean.getNum() == 2) {
            list.clear();
            list.addAll(bean.getList());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Example: ticking items priced 10.5 and 20 gives 2 and 30.5. Unticking the 10.5 item then
     * gives 1 and 20.0.
     */
    public void onEventCheck(EventCheckBox event) {
        if (event.isCheck()) {
            shopcount++;
            allPrices = allPrices + event.getPrice();
        } else {
            shopcount--;
            allPrices = allPrices - event.getPrice();
        }

        tv_shopcount.setText(String.valueOf(shopcount) + "个订单");
        tv_allprices.setText(String.valueOf(allPrices) + "元");
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching the destroyed
        // activity's views.
        LsfbEvent.getInstantiation().unregister(this);
        super.onDestroy();
    }
}
