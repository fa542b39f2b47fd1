/*
 * Shows a paged, pull-to-refresh list of products for the category given in the "type" intent
 * extra, and opens a product's detail screen when a row is tapped. initView wires up the list,
 * adapter and refresh gestures. Each gesture sets page and isLoad and then calls initData, which
 * requests that page. The reply comes back through onEventProductList, which replaces or extends
 * the shared list and ends the refresh animation. The activity registers with LsfbEvent in
 * initView and unregisters in onDestroy.
 */
package com.zendatra.ztly.productlist;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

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
import com.zendatra.ztly.utils.ColorFactory;
import com.zendatra.ztly.utils.NETString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@ContentView(R.layout.activity_productlist)
public class ProductListActivity extends LsfbActivity {
    @ViewInject(R.id.act_productlist_emptyview)
    private TextView emptytext;

    @ViewInject(R.id.act_productlist_lv)
    private PullToRefreshListView listView;

    private ProductListAdapter adapter;

    /**
     * Backing list shared with the adapter; changes appear only after notifyDataSetChanged.
     */
    private List<ProductListBean> list;
    /**
     * Zero-based page index sent to the server; pull-down resets it and pull-up advances it.
     */
    private int page = 0;
    /**
     * True while the pending request is a pull-up load, so its result is appended instead of
     * replacing the list.
     */
    private boolean isLoad = false;

    @Override
    public void initView() {
        LsfbEvent.getInstantiation().register(this);
        getTitleBar().setLeftImg(R.drawable.ico_leftjiantou);
        settitleBarHeight(DensityUtils.dp2px(this,44));
        getTitleBar().setTitleBarColor(ColorFactory.MAINCOLOR);
        list = new ArrayList<>();
        adapter = new ProductListAdapter(this,R.layout.item_productlist,list);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 0;
                isLoad = false;
                initData();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                isLoad = true;
                initData();
            }
        });
        listView.setAdapter(adapter);
        listView.setEmptyView(emptytext);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        HashMap<String,String> params = new HashMap<>();
        params.put("cla",getIntent().getStringExtra("type"));
        params.put("page",String.valueOf(page));
        // The EventProductList passed here is the event type that onEventProductList receives with
        // the parsed productBean.
        new BaseInternet().getData(NETString.PRODUCTLIST,params,productBean.class,new EventProductList(),false);
    }

    public void onEventProductList(EventProductList<productBean> event){
        // Only keyz 2 together with num 2 counts as data; a pull-down reply clears the list first,
        // and a pull-up reply appends to it.
        if (event.getData().getKeyz()==2&&event.getData().getNum()==2){
            if (!isLoad) {
                list.clear();
            }
            list.addAll(event.getData().getList());
            adapter.notifyDataSetChanged();
        }else {
            // Example: on page 0 a pull-up sets page to 1; if the reply has num 1, page goes back
            // to 0, so the next pull-up asks for page 1 again.
            if (isLoad&&event.getData().getNum()==1){
                page--;
            }
        }
        // Runs on every reply so the refresh indicator stops even when nothing was added.
        listView.onRefreshComplete();

    }

    /**
     * Receives the product id posted by ProductListAdapter on a row tap and passes it on as the
     * "proid" extra.
     */
    public void onEventGotoInfo(EventGotoInfo<String> event){
        Intent intent = new Intent(this,ProductInfoActivity.class);
        intent.putExtra("proid",event.getData());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        LsfbEvent.getInstantiation().unregister(this);
        super.onDestroy();
    }
}
