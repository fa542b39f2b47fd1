/*
 * Shows a pull-to-refresh list of tab1ItemBean items under a fixed text header, with the same
 * title bar as the category tab. onCreateView runs initView to inject views and set up the list
 * and title bar, registers with LsfbEvent, then sends the first request. initData sends a FINDWORD
 * request tagged with EventTab3. onEventMainThread takes the returned tab3Bean, replaces the
 * list's contents and ends the refresh. A pull from either end calls initData again, and onDestroy
 * unregisters.
 */
package com.zendatra.ztly.tab3;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zendatra.lsfbbasetemplate.Event.LsfbEvent;
import com.zendatra.lsfbbasetemplate.annotation.ViewInject;
import com.zendatra.lsfbbasetemplate.annotation.ViewInjectUtils;
import com.zendatra.lsfbbasetemplate.internet.BaseInternet;
import com.zendatra.lsfbbasetemplate.utils.DensityUtils;
import com.zendatra.lsfbbasetemplate.utils.T;
import com.zendatra.lsfbbasetemplate.utils.valid.Valid;
import com.zendatra.lsfbbasetemplate.view.titlebar.LsfbTitleBar;
import com.zendatra.ztly.R;
import com.zendatra.ztly.allType.AllType;
import com.zendatra.ztly.productlist.ProductListActivity;
import com.zendatra.ztly.search.SearchActivity;
import com.zendatra.ztly.tab1.tab1Adapter;
import com.zendatra.ztly.tab1.tab1ItemBean;
import com.zendatra.ztly.utils.NETString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class tab3Fragment extends Fragment {

    @ViewInject(R.id.tab3_lv_pro)
    private PullToRefreshListView listView;
    @ViewInject(R.id.title_bar)
    private LsfbTitleBar titleBar;
    private tab1Adapter adapter;
    private List<tab1ItemBean> list;
    /**
     * Sent as the "page" parameter by initData; initialised to 0.
     */
    private int page = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_tab3_fragment, null);
        // Order matters: views are injected before use, and registration happens before initData
        // so the response handler is in place before the request goes out.
        initView(view);
        initEvent();
        initData();
        return view;
    }

    public void initView(View view) {
        // Must come first, since every later line dereferences the injected listView or titleBar.
        ViewInjectUtils.inject(this, view);
        list = new ArrayList<>();
        adapter = new tab1Adapter(getActivity(), R.layout.item_special, list);
        // BOTH allows pulling down from the top and up from the bottom; the one listener handles
        // both, so either gesture reloads the list.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                initData();
            }
        });
        listView.setAdapter(adapter);
        TextView textView = new TextView(getContext());
        textView.setText("特价抢购");
        textView.setTextSize(20);
        // Children of a ListView take AbsListView.LayoutParams; here full width and 40 dp high.
        textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(),40)));
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        // Added to the inner ListView that PullToRefreshListView wraps; the header sits above the
        // items and is not an entry in list.
        listView.getRefreshableView().addHeaderView(textView);
        initTitleBar();
    }

    /**
     * Same title bar as tab2Fragment: a menu icon opening AllType, a call icon, and a search field
     * that forwards its text to SearchActivity.
     */
    public void initTitleBar() {
        ImageView iv = new ImageView(getContext());
        iv.setImageResource(R.drawable.ico_sangenxian);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dp2px(getContext(), 26), DensityUtils.dp2px(getContext(), 17));
        iv.setLayoutParams(lp);
        titleBar.setLeftView(iv, DensityUtils.dp2px(getContext(), 15), 0, 0, 0);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), AllType.class));
            }
        });

        ImageView iv2 = new ImageView(getContext());
        iv2.setImageResource(R.drawable.ico_dianhua2);
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:4000123456"));
                startActivity(intent);
            }
        });
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(DensityUtils.dp2px(getContext(), 25), DensityUtils.dp2px(getContext(), 24));
        iv2.setLayoutParams(lp3);

        titleBar.setRightView(iv2, 0, 0, DensityUtils.dp2px(getContext(), 15), 0);
        final EditText editText = new EditText(getContext());
        editText.setBackground(getResources().getDrawable(R.drawable.rounded));
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(DensityUtils.dp2px(getContext(), 200), LinearLayout.LayoutParams.MATCH_PARENT);
        editText.setLayoutParams(lp2);
        editText.setHint("搜索");
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setTextSize(13);
        editText.setGravity(Gravity.CENTER);
        editText.setSingleLine();
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event is null for IME actions, so it is checked before its key code is read.
                // True is returned whenever search or Enter fires, including on empty input.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (Valid.noNull(editText)) {
                        Intent eventIntent = new Intent(getContext(), SearchActivity.class);
                        eventIntent.putExtra("search", editText.getText().toString());
                        startActivity(eventIntent);
                    } else {
                        T.showShort(getContext(), "请输入关键字");
                    }
                    return true;
                }
                return false;
            }
        });
        titleBar.setTitleView(editText);
    }

    public void initEvent() {
        LsfbEvent.getInstantiation().register(this);
    }

    /**
     * Builds a new parameter map on each call. tab3Bean.class and the EventTab3 instance match the
     * type onEventMainThread takes.
     */
    public void initData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("page", String.valueOf(page));
        new BaseInternet().getData(NETString.FINDWORD, hashMap, tab3Bean.class, new EventTab3<tab3Bean>(), false);
    }

    /**
     * Replaces all items instead of appending; an empty tlist leaves only the header.
     * onRefreshComplete runs on every response, including the first one from onCreateView, when no
     * refresh was in progress.
     */
    public void onEventMainThread(EventTab3<tab3Bean> eventTab3) {
        tab3Bean Bean = eventTab3.getData();
        list.clear();
        list.addAll(Bean.getTlist());
        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
    }

    /**
     * Makes ll open ProductListActivity with id as the "type" extra; id is final so the listener
     * can capture it.
     */
    private void setOnClick(LinearLayout ll, final String id) {
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ProductListActivity.class);
                intent.putExtra("type", id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initEvent.
        LsfbEvent.getInstantiation().unregister(this);
        super.onDestroy();
    }
}
