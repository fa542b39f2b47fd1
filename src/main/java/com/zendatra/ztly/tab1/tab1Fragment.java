/*
 * Builds the home page: a list whose header holds a banner and a five-slot navigation row, with
 * recommended item rows below. onCreateView wires the views, registers with LsfbEvent and requests
 * the index data. The response arrives as an EventIndex in onEventMainThread, which fills the
 * banner, the navigation slots and the shared row list. Tapping a navigation slot opens
 * ProductListActivity with that slot's id. Row taps arrive as EventGotoProductInfo and open
 * ProductInfoActivity. The fragment unregisters in onDestroy.
 */
package com.zendatra.ztly.tab1;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendatra.lsfbbasetemplate.Event.LsfbEvent;
import com.zendatra.lsfbbasetemplate.annotation.ViewInject;
import com.zendatra.lsfbbasetemplate.annotation.ViewInjectUtils;
import com.zendatra.lsfbbasetemplate.internet.BaseInternet;
import com.zendatra.lsfbbasetemplate.utils.DensityUtils;
import com.zendatra.lsfbbasetemplate.view.banner.LsfbBanner;
import com.zendatra.ztly.R;
import com.zendatra.ztly.productinfo.ProductInfoActivity;
import com.zendatra.ztly.productlist.ProductListActivity;
import com.zendatra.ztly.utils.NETString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页
 */
public class tab1Fragment extends Fragment {
    /**
     * Created in code, not injected, because it is added as a list header.
     */
    private LsfbBanner banner;
    @ViewInject(R.id.act_tab1_list)
    private ListView listView;
    /**
     * Inflated header holding the five navigation slots that setMenuclass fills.
     */
    private View menuView;
    private tab1Adapter adapter;
    /**
     * Shared with the adapter, so updates clear and refill it in place before notifying.
     */
    private List<tab1ItemBean> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_tab1_fragment, null);
        // The order matters. Views must exist before the reply is handled, and registering before
        // the request keeps the reply from being missed.
        initView(v);
        initEvent();
        initData();
        return v;
    }


    public void initView(View v) {
        // This must run before listView is used, since the field is only set by injection.
        ViewInjectUtils.inject(this, v);
        list = new ArrayList<>();
        adapter = new tab1Adapter(getActivity(), R.layout.item_special, list);
        listView.setAdapter(adapter);

        banner = new LsfbBanner(getContext());
        // The banner height is fixed at 375 dp, converted to pixels for this screen's density.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 375));
        banner.setLayoutParams(layoutParams);
        // Headers appear in the order they are added, so the banner sits above the navigation row,
        // and both sit above the item rows.
        listView.addHeaderView(banner);

        menuView = LinearLayout.inflate(getContext(), R.layout.item_navigation, null);
        listView.addHeaderView(menuView);

        banner.setParentListView(listView);
    }


    public void initEvent() {
        LsfbEvent.getInstantiation().register(this);
    }


    public void initData() {
        HashMap<String, String> map = new HashMap<>();
        // The index request is sent with an empty parameter map. The result comes back as
        // EventIndex.
        new BaseInternet().getData(NETString.INDEX, map, IndexBean.class, new EventIndex(), false);
    }

    /**
     * Expects the reply to hold blist, menuclass and rlist lists. A missing list fails when it is
     * iterated or copied.
     */
    public void onEventMainThread(EventIndex<IndexBean> event) {

        IndexBean Bean = event.getData();

        List<blistBean> bannerlist = Bean.getBlist();
        // One banner page is inflated per blist entry. Its image URL is BASE plus the entry's
        // image path, with no uploads prefix. Pages are added to what the banner already holds.
        for (blistBean bean : bannerlist) {
            View mview = LinearLayout.inflate(getContext(), R.layout.item_banner, null);
            SimpleDraweeView imageview = mview.findViewById(R.id.bannerImage);
            imageview.setImageURI(Uri.parse(NETString.BASE + bean.getImg()));
            banner.addView(mview);
        }


        setMenuclass(Bean.getMenuclass());

        // Clearing before adding replaces the rows, so a repeated reply does not duplicate them.
        list.clear();
        list.addAll(Bean.getRlist());
        adapter.notifyDataSetChanged();

    }

    /**
     * Fills slots by position: the first entry goes to slot 1, and so on up to slot 5. Entries
     * past the fifth are ignored. With three entries, slots 4 and 5 keep whatever the layout gives
     * them.
     */
    public void setMenuclass(List<menuclassBean> menuclassBeanlist) {
        ImageView imageView1 = menuView.findViewById(R.id.item_nav_iv_1);
        ImageView imageView2 = menuView.findViewById(R.id.item_nav_iv_2);
        ImageView imageView3 = menuView.findViewById(R.id.item_nav_iv_3);
        ImageView imageView4 = menuView.findViewById(R.id.item_nav_iv_4);
        ImageView imageView5 = menuView.findViewById(R.id.item_nav_iv_5);
        TextView textView1 = menuView.findViewById(R.id.item_nav_tv_1);
        TextView textView2 = menuView.findViewById(R.id.item_nav_tv_2);
        TextView textView3 = menuView.findViewById(R.id.item_nav_tv_3);
        TextView textView4 = menuView.findViewById(R.id.item_nav_tv_4);
        TextView textView5 = menuView.findViewById(R.id.item_nav_tv_5);

        LinearLayout linearLayout1 = menuView.findViewById(R.id.item_nav_lin_1);
        LinearLayout linearLayout2 = menuView.findViewById(R.id.item_nav_lin_2);
        LinearLayout linearLayout3 = menuView.findViewById(R.id.item_nav_lin_3);
        LinearLayout linearLayout4 = menuView.findViewById(R.id.item_nav_lin_4);
        LinearLayout linearLayout5 = menuView.findViewById(R.id.item_nav_lin_5);
        int index = 0;
        for (menuclassBean bean : menuclassBeanlist) {
            // The pre-increment makes num 1-based, matching the slot numbering.
            int num = ++index;
            switch (num) {
                case 1:
                    // The id string is parsed as an integer to pick the icon. An id that isn't
                    // numeric throws NumberFormatException here.
                    setMenuImage(Integer.valueOf(bean.getId()), imageView1);
                    textView1.setText(bean.getTitle());
                    setOnClick(linearLayout1, bean.getId());
                    break;
                case 2:
                    setMenuImage(Integer.valueOf(bean.getId()), imageView2);
                    textView2.setText(bean.getTitle());
                    setOnClick(linearLayout2, bean.getId());
                    break;
                case 3:
                    setMenuImage(Integer.valueOf(bean.getId()), imageView3);
                    textView3.setText(bean.getTitle());
                    setOnClick(linearLayout3, bean.getId());
                    break;
                case 4:
                    setMenuImage(Integer.valueOf(bean.getId()), imageView4);
                    textView4.setText(bean.getTitle());
                    setOnClick(linearLayout4, bean.getId());
                    break;
                case 5:
                    setMenuImage(Integer.valueOf(bean.getId()), imageView5);
                    textView5.setText(bean.getTitle());
                    setOnClick(linearLayout5, bean.getId());
                    break;
            }
        }

    }

    /**
     * Receives the id posted by a tab1Adapter row and passes it on as the "proid" extra.
     */
    public void onEventGotoInfo(EventGotoProductInfo<String> event) {
        Intent i = new Intent(getContext(), ProductInfoActivity.class);
        i.putExtra("proid", event.getData());
        startActivity(i);
    }

    /**
     * Each slot opens the product list with its menu id as the "type" extra. The id is kept as the
     * original string.
     */
    private void setOnClick(LinearLayout linearLayout, final String id) {
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ProductListActivity.class);
                i.putExtra("type", id);
                startActivity(i);
            }
        });
    }

    /**
     * Ids 1 to 13 map to route drawables numbered one lower, so id 4 gives route3. Id 137 gives
     * route13. Any other id leaves the image as it was.
     */
    private void setMenuImage(int id, ImageView imageView) {
        switch (id) {
            case 1:
                imageView.setImageResource(R.drawable.route0);
                break;
            case 2:
                imageView.setImageResource(R.drawable.route1);
                break;
            case 3:
                imageView.setImageResource(R.drawable.route2);
                break;
            case 4:
                imageView.setImageResource(R.drawable.route3);
                break;
            case 5:
                imageView.setImageResource(R.drawable.route4);
                break;
            case 6:
                imageView.setImageResource(R.drawable.route5);
                break;
            case 7:
                imageView.setImageResource(R.drawable.route6);
                break;
            case 8:
                imageView.setImageResource(R.drawable.route7);
                break;
            case 9:
                imageView.setImageResource(R.drawable.route8);
                break;
            case 10:
                imageView.setImageResource(R.drawable.route9);
                break;
            case 11:
                imageView.setImageResource(R.drawable.route10);
                break;
            case 12:
                imageView.setImageResource(R.drawable.route11);
                break;
            case 13:
                imageView.setImageResource(R.drawable.route12);
                break;
            case 137:
                imageView.setImageResource(R.drawable.route13);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering stops events from reaching the fragment after it is destroyed.
        LsfbEvent.getInstantiation().unregister(this);
        super.onDestroy();
    }
}
