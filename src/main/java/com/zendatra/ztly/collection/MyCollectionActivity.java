/*
 * Shows the user's collected products as a paged list with pull-down refresh and pull-up
 * load-more. initEvent registers with LsfbEvent, binds the adapter and installs a listener whose
 * gestures set page and isLoad and then call initData, which requests NETString.PRODUCTLIST with
 * the user id, page and bs "1". onEventGetList reads the shared page and isLoad to decide between
 * replacing and appending, and onEventGotoInfo opens the product detail screen. The reply is
 * interpreted according to the latest gesture, since both fields are shared with the listener.
 */
package com.zendatra.ztly.collection;

import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zendatra.lsfbbasetemplate.Event.LsfbEvent;
import com.zendatra.lsfbbasetemplate.LsfbActivity;
import com.zendatra.lsfbbasetemplate.annotation.ContentView;
import com.zendatra.lsfbbasetemplate.annotation.ViewInject;
import com.zendatra.lsfbbasetemplate.config.Config;
import com.zendatra.lsfbbasetemplate.internet.BaseInternet;
import com.zendatra.lsfbbasetemplate.utils.DensityUtils;
import com.zendatra.ztly.R;
import com.zendatra.ztly.productinfo.ProductInfoActivity;
import com.zendatra.ztly.productlist.EventGotoInfo;
import com.zendatra.ztly.productlist.ProductListAdapter;
import com.zendatra.ztly.productlist.ProductListBean;
import com.zendatra.ztly.productlist.productBean;
import com.zendatra.ztly.utils.NETString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@ContentView(R.layout.activity_collection)
public class MyCollectionActivity extends LsfbActivity {

    @ViewInject(R.id.act_collection_listview)
    private PullToRefreshListView listView;
    private List<ProductListBean> list;
    private ProductListAdapter adapter;
    /**
     * Zero-based page index: pull-down resets it to 0, pull-up increments it.
     */
    private int page = 0;
    /**
     * True when the next reply should be appended (pull-up), false when it should replace the
     * list.
     */
    private boolean isLoad = false;

    @Override
    public void initView() {
        getTitleBar().setLeftImg(R.drawable.ico_leftjiantou);
        getTitleBar().setTitleText("我的收藏");
        settitleBarHeight(DensityUtils.dp2px(MyCollectionActivity.this, 44));

    }

    @Override
    public void initEvent() {
        LsfbEvent.getInstantiation().register(this);
        list = new ArrayList<>();
        adapter = new ProductListAdapter(this, R.layout.item_productlist, list);
        // Mode.BOTH enables both gestures, feeding the two callbacks below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: after two pull-ups page is 2; pulling down sets it to 0 and a
                // successful reply clears the list before filling it.
                isLoad = false;
                page = 0;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isLoad = true;
                // Incrementing before the request makes it carry the next page, e.g. page 0
                // becomes a request for "1".
                page++;
                initData();
            }
        });
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        HashMap<String, String> map = new HashMap<>();
        // The user id is sent under the key "cla".
        map.put("cla", Config.getUserId());
        map.put("page",String.valueOf(page));
        map.put("bs","1");
        new BaseInternet().getData(NETString.PRODUCTLIST, map, productBean.class, new EventCollectlist<productBean>(),false);
    }

    public void onEventGetList(EventCollectlist<productBean> event){
        productBean bean = event.getData();
        // Num 2 is treated as success; a failed pull-up steps page back by one, so the next pull-up
        // requests the same page again.
        if(bean.getNum() == 2){
            if(!isLoad){
                // Only a refresh discards existing rows; a load-more keeps them.
                list.clear();
            }
            list.addAll(bean.getList());
            adapter.notifyDataSetChanged();
        }else if(isLoad){
            page --;
        }

        // Called for every reply, success or not, so the refresh indicator is always dismissed.
        listView.onRefreshComplete();
    }


    public void onEventGotoInfo(EventGotoInfo<String> eventGotoInfo){
        Intent intent = new Intent(MyCollectionActivity.this,ProductInfoActivity.class);
        // The product id travels under the extra key "proid".
        intent.putExtra("proid",eventGotoInfo.getData());
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        LsfbEvent.getInstantiation().unregister(this);

        super.onDestroy();
    }
}
