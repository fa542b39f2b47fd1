/*
 * Hosts four tab fragments behind a four-item bottom bar and switches ViewPager pages in response
 * to bar taps and to events. initView builds the bar items with runtime-generated ids, initData
 * supplies the fragments whose order fixes each page index, and tabOnClick maps the tapped view's
 * id to a page. initEvent registers the activity with LsfbEvent and onDestroy unregisters it,
 * bracketing when onEventExit and onEventUserCenter can move pages. The member-center page is
 * gated on UserPreferences.uid: while it is 0, LoginActivity is started instead and the page does
 * not change.
 */
package com.zendatra.ztly;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zendatra.lsfbbasetemplate.Event.LsfbEvent;
import com.zendatra.lsfbbasetemplate.LsfbFragmentActivity;
import com.zendatra.lsfbbasetemplate.utils.DensityUtils;
import com.zendatra.lsfbbasetemplate.view.bottombar.BottomBarItem;
import com.zendatra.ztly.login.LoginActivity;
import com.zendatra.ztly.productinfo.EventUC;
import com.zendatra.ztly.security.EventExit;
import com.zendatra.ztly.tab1.tab1Fragment;
import com.zendatra.ztly.tab2.tab2Fragment;
import com.zendatra.ztly.tab3.tab3Fragment;
import com.zendatra.ztly.tab4.tab4Fragment;
import com.zendatra.ztly.utils.UserPreferences;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends LsfbFragmentActivity {


    private List<Fragment> mFragments;
    private BottomBarItem bar1, bar2, bar3, bar4;

    @Override
    public void initView() {

        setIsScroll(false);
        // One square Rect, 28 dp per side as converted by DensityUtils.dp2px, is shared as the
        // icon bounds of all four items.
        Rect rect = new Rect(0, 0, DensityUtils.dp2px(MainActivity.this, 28), DensityUtils.dp2px(MainActivity.this, 28));
        ArrayList<BottomBarItem> list = new ArrayList<>();
        bar1 = new BottomBarItem();
        // Generated ids are what tabOnClick compares against, so every item needs one before the
        // bar is built.
        bar1.setId(View.generateViewId());
        bar1.setTextColor(Color.WHITE);
        bar1.setName("首页");
        bar1.setImgRes(R.drawable.bar1);
        list.add(bar1);
        bar2 = new BottomBarItem();
        bar2.setId(View.generateViewId());
        bar2.setName("发现");
        bar2.setTextColor(Color.WHITE);
        bar2.setImgRes(R.drawable.bar2);
        list.add(bar2);
        bar3 = new BottomBarItem();
        bar3.setId(View.generateViewId());
        bar3.setName("团购");
        bar3.setTextColor(Color.WHITE);
        bar3.setImgRes(R.drawable.bar3);
        list.add(bar3);
        bar4 = new BottomBarItem();
        bar4.setId(View.generateViewId());
        bar4.setName("会员中心");
        bar4.setTextColor(Color.WHITE);
        bar4.setImgRes(R.drawable.bar4);
        bar1.setBounds(rect);
        bar2.setBounds(rect);
        bar3.setBounds(rect);
        bar4.setBounds(rect);
        list.add(bar4);
        getButtonBar().setPadding(0, 15, 0, 15);
        // The list order here is the order the items appear in the bar.
        getButtonBar().initButtonBar(list, R.color.colorAccent);


    }

    @Override
    public void initEvent() {
        LsfbEvent.getInstantiation().register(this);

    }

    @Override
    public void initData() {
        // Adding order sets the page indices used by setCurrentItem: 0 is tab1Fragment, 1 is
        // tab3Fragment, 2 is tab2Fragment, 3 is tab4Fragment.
        mFragments = new ArrayList<>();
        mFragments.add(new tab1Fragment());
        mFragments.add(new tab3Fragment());
        mFragments.add(new tab2Fragment());
        mFragments.add(new tab4Fragment());

        setTabFragments(mFragments);
    }


    @Override
    public void tabOnClick(View v, ViewPager viewPager) {

        // Example: tapping bar2 matches its generated id and selects page 1, which holds
        // tab3Fragment.
        int id = v.getId();


        if (id == bar1.getId()) {
            viewPager.setCurrentItem(0);
        }

        else if (id == bar2.getId()) {
            viewPager.setCurrentItem(1);
        }

        else if (id == bar3.getId()) {
            viewPager.setCurrentItem(2);
            // Besides changing page, this tab posts the index as the string "2" so other LsfbEvent
            // subscribers can react to the selection.
            EventChoose<String> chooseEvent = new EventChoose<>();
            chooseEvent.setData("2");
            LsfbEvent.getInstantiation().post(chooseEvent);
        }

        else if (UserPreferences.uid == 0) {
            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
            startActivity(intent);
        }

        else {
            viewPager.setCurrentItem(3);
        }
    }

    /**
     * Returns to the first page when an EventExit arrives.
     */
    public void onEventExit(EventExit eventExit) {
        viewPager.setCurrentItem(0);
    }

    /**
     * Applies the same uid gate as tapping bar4, so either path leads to login or to page 3.
     */
    public void onEventUserCenter(EventUC eventData) {
        if (UserPreferences.uid == 0) {
            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
            startActivity(intent);
        }
        else {
            viewPager.setCurrentItem(3);
        }
    }



    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching the destroyed activity.
        LsfbEvent.getInstantiation().unregister(this);
        super.onDestroy();
    }
}
