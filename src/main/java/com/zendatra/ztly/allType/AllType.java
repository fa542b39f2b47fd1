/*
 * Shows every category in a ListView. initView binds an empty list to a typeAdapter, initData
 * requests NETString.TYPE with cla and page both "0" and asks for a List<typeBean> delivered as an
 * EventAllType, and onEventTypeList copies the result into that same list and refreshes the
 * adapter. Registration in initEvent and unregistration in onDestroy bracket the window in which
 * the reply can be handled.
 */
package com.zendatra.ztly.allType;

import android.view.View;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.zendatra.lsfbbasetemplate.Event.LsfbEvent;
import com.zendatra.lsfbbasetemplate.LsfbActivity;
import com.zendatra.lsfbbasetemplate.annotation.ContentView;
import com.zendatra.lsfbbasetemplate.annotation.ViewInject;
import com.zendatra.lsfbbasetemplate.internet.BaseInternet;
import com.zendatra.lsfbbasetemplate.view.titlebar.LsfbTitleBar;
import com.zendatra.ztly.R;
import com.zendatra.ztly.tab2.typeAdapter;
import com.zendatra.ztly.tab2.typeBean;
import com.zendatra.ztly.utils.NETString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@ContentView(R.layout.activity_tab2_fragment)
public class AllType extends LsfbActivity {

    @ViewInject(R.id.title_bar)
    private LsfbTitleBar titleBar;
    @ViewInject(R.id.tab2_lv_type)
    private ListView listView;
    private List<typeBean> list;
    private typeAdapter adapter;


    @Override
    public void initView() {
        titleBar.setLeftImg(R.drawable.ico_leftjiantou);
        titleBar.setTitleText("全部分类");
        // The layout carries its own injected title bar, so the base title bar is hidden to avoid
        // showing two.
        getTitleBar().setVisibility(View.GONE);
        // The adapter keeps this list instance; the handler mutates it in place, so it must not be
        // reassigned.
        list = new ArrayList<>();
        adapter = new typeAdapter(AllType.this, R.layout.item_type, list);
        listView.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        LsfbEvent.getInstantiation().register(this);
    }

    @Override
    public void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("cla", "0");
        map.put("page", "0");
        // A TypeToken is used because a plain Class cannot express the generic List<typeBean> for
        // Gson.
        new BaseInternet().getData(NETString.TYPE, map, new TypeToken<List<typeBean>>() {
        }.getType(), new EventAllType<List<typeBean>>(), false, "tmenuclass");
    }

    public void onEventTypeList(EventAllType<List<typeBean>> eventAllType) {
        // Clearing first makes each reply replace the contents rather than append to them.
        list.clear();
        list.addAll(eventAllType.getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        LsfbEvent.getInstantiation().unregister(this);
        super.onDestroy();
    }
}
