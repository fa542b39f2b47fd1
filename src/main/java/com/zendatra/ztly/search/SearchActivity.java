/*
 * Shows a pull-to-refresh list of the products that match the text in the launching Intent's
 * "search" extra, fetched page by page. initEvent registers with LsfbEvent and wires pull-down
 * (reload from page 0) and pull-up (next page) to initData. initData sends the request tagged with
 * an EventSearch, and the reply comes back through onEventGetList, which either replaces or
 * extends the list that backs the adapter. An EventGotoInfo carrying a product id opens
 * ProductInfoActivity. page and isLoad are shared by the listeners and the reply handler, so each
 * reply is read against the most recent pull.
 */
package com.zendatra.ztly.search;

import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zendatra.lsfbbasetemplate.Event.LsfbEvent;
import com.zendatra.lsfbbasetemplate.LsfbActivity;
import com.zendatra.lsfbbasetemplate.annotation.ContentView;
import com.zendatra.lsfbbasetemplate.annotation.ViewInject;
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
public class SearchActivity extends LsfbActivity {

    @ViewInject(R.id.act_collection_listview)
    private PullToRefreshListView listView;
    private ProductListAdapter adapter;
    /**
     * Handed to the adapter by reference and changed in place before notifyDataSetChanged, so it
     * must not be reassigned after initEvent.
     */
    private List<ProductListBean> list;
    /**
     * Page number sent as "page". It is advanced before a pull-up request and stepped back in
     * onEventGetList if that request does not succeed.
     */
    private int page = 0;
    /**
     * True while the latest request is a pull-up append and false for a pull-down reload. It
     * decides whether onEventGetList clears the list first.
     */
    private boolean isLoad = false;

    @Override
    public void initView() {
        getTitleBar().setLeftImg(R.drawable.ico_leftjiantou);
        getTitleBar().setTitleText("搜索商品");
        settitleBarHeight(DensityUtils.dp2px(this, 44));
    }

    @Override
    public void initEvent() {
        // Lets the onEvent methods below receive network replies and EventGotoInfo. onDestroy
        // undoes this.
        LsfbEvent.getInstantiation().register(this);
        list = new ArrayList<>();
        adapter = new ProductListAdapter(this, R.layout.item_productlist, list);
        // Enables both pull directions, so both callbacks below can fire.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isLoad = false;
                // A reload always restarts from page 0.
                page = 0;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isLoad = true;
                // Advanced before the request so initData sends the next number. For example,
                // after page 0 has loaded, a pull-up requests page 1.
                page++;
                initData();
            }
        });
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Read on every call, so each page uses the same search text. It is put into params as it
        // is, even if the extra is absent.
        String search = getIntent().getStringExtra("search");
        HashMap<String, String> params = new HashMap<>();
        params.put("pro", search);
        params.put("page", String.valueOf(page));
        params.put("bs", "2");
        // The reply is delivered as the EventSearch passed here and handled by onEventGetList.
        new BaseInternet().getData(NETString.PRODUCTLIST, params, productBean.class, new EventSearch<productBean>(), false);
    }

    /**
     * Opens the product detail screen, passing the event's data as the "proid" extra.
     */
    public void onEventGotoInfo(EventGotoInfo<String> eventGotoInfo) {
        Intent intent = new Intent(this, ProductInfoActivity.class);
        intent.putExtra("proid", eventGotoInfo.getData());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        LsfbEvent.getInstantiation().unregister(this);
        super.onDestroy();
    }

    /**
     * A num of 2 counts as success. A reload clears the list before adding the page, while a
     * load-more appends to it.
     */
    public void onEventGetList(EventSearch<productBean> eventCollectlist) {
        productBean bean = eventCollectlist.getData();
        if (bean.getNum() == 2) {
            if (!isLoad) {
                list.clear();
            }
            list.addAll(bean.getList());
            adapter.notifyDataSetChanged();
        } else if (isLoad) {
            page--;
        }
        // Runs on every reply, success or not, so the refresh indicator always stops.
        listView.onRefreshComplete();
    }
}
