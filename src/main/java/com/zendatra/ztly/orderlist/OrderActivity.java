/*
 * Order-list screen with four tab TextViews, each of which requests the list filtered by a status
 * code; the answer replaces the rows of a ListView. initView builds one ArrayList and hands it to
 * an OrderListAdapter bound to the ListView. getOrderlist posts uid, cla and page, tagging the
 * call with an EventOrderItem, the type that onEventOrder takes, and onEventOrder then rewrites
 * that same list in place. The activity registers with LsfbEvent in initEvent and unregisters in
 * onDestroy, and initData loads the "all" filter first.
 */
package com.zendatra.ztly.orderlist;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zendatra.lsfbbasetemplate.Event.LsfbEvent;
import com.zendatra.lsfbbasetemplate.LsfbActivity;
import com.zendatra.lsfbbasetemplate.annotation.ContentView;
import com.zendatra.lsfbbasetemplate.annotation.OnClick;
import com.zendatra.lsfbbasetemplate.annotation.ViewInject;
import com.zendatra.lsfbbasetemplate.config.Config;
import com.zendatra.lsfbbasetemplate.internet.BaseInternet;
import com.zendatra.lsfbbasetemplate.utils.DensityUtils;
import com.zendatra.lsfbbasetemplate.utils.T;
import com.zendatra.ztly.R;
import com.zendatra.ztly.utils.NETString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@ContentView(R.layout.activity_orderlist)
public class OrderActivity extends LsfbActivity {
    @ViewInject(R.id.act_orderlist_tv_all)
    private TextView tv_allorder;
    @ViewInject(R.id.act_orderlist_tv_wfk)
    private TextView tv_wfkorder;
    @ViewInject(R.id.act_orderlist_tv_ywc)
    private TextView tv_yfkorder;
    @ViewInject(R.id.act_orderlist_tv_wwc)
    private TextView tv_wwcorder;
    @ViewInject(R.id.act_orderlist_lv_list)
    private ListView listView;

    private OrderListAdapter adapter;

    /**
     * This is the same instance passed to the adapter's constructor, so it is refilled with clear
     * and addAll instead of being reassigned.
     */
    private List<OrderItem> list;
    /**
     * Starts at 0 and is sent unchanged with every tab's request.
     */
    private int page=0;
    @Override
    public void initView() {
        getTitleBar().setTitleText("我的订单");
        getTitleBar().setLeftImg(R.drawable.ico_leftjiantou);
        settitleBarHeight(DensityUtils.dp2px(this, 44));
        list=new ArrayList<>();
        adapter=new OrderListAdapter(this,R.layout.item_oderitemlist,list,this);
        listView.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        LsfbEvent.getInstantiation().register(this);

    }

    @Override
    public void initData() {
        getOrderlist("1");
    }

    @OnClick({R.id.act_orderlist_tv_all,R.id.act_orderlist_tv_wfk,R.id.act_orderlist_tv_wwc,R.id.act_orderlist_tv_ywc})
    public void onClick(View v){
        // Each tap issues a fresh request, and the last response to arrive decides what is shown;
        // for example, tapping the wwc tab sends cla "3".
        switch (v.getId()){
            case R.id.act_orderlist_tv_all:
                getOrderlist("1");
                break;
            case R.id.act_orderlist_tv_wfk:
                getOrderlist("2");
                break;
            case R.id.act_orderlist_tv_wwc:
                getOrderlist("3");
                break;
            case R.id.act_orderlist_tv_ywc:
                getOrderlist("4");
                break;

        }
    }

    /**
     * 获取订单列表
     * @param cla 1全部 2未付款 3未完成 4已完成
     */
    public void getOrderlist(String cla){
        HashMap<String,String> params=new HashMap<>();
        params.put("uid", Config.getUserId());
        params.put("cla",cla);
        params.put("page",String.valueOf(page));
        new BaseInternet().getData(NETString.ORDERLIST, params,OrderItemListBean.class,
                new EventOrderItem<OrderItemListBean>(), false);
    }


    /**
     * Both branches clear the list first, so rows from an earlier filter never stay on screen
     * after a response.
     */
    public void onEventOrder(EventOrderItem<OrderItemListBean> event){
        // Only num == 2 counts as data. Any other value empties the list and shows a "no data"
        // toast.
        if (event.getData().getNum()==2){
            list.clear();
            list.addAll(event.getData().getList());
            adapter.notifyDataSetChanged();
        }else {
            list.clear();
            adapter.notifyDataSetChanged();
            T.showShort(this,"暂无数据");
        }
    }
    @Override
    protected void onDestroy() {
        // Matches the register call in initEvent.
        LsfbEvent.getInstantiation().unregister(this);
        super.onDestroy();
    }
}
