/*
 * Account tab screen: it inflates its layout, wires its clickable rows through annotation
 * injection, and stays registered on the LsfbEvent bus while its view exists. Each row opens its
 * matching activity. The exit row instead clears the stored login and broadcasts an EventExit.
 * Registration in onCreateView is paired with unregistration in onDestroyView, so the bus only
 * holds the fragment while its view is alive.
 */
package com.zendatra.ztly.tab4;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zendatra.lsfbbasetemplate.Event.LsfbEvent;
import com.zendatra.lsfbbasetemplate.annotation.OnClick;
import com.zendatra.lsfbbasetemplate.annotation.ViewInjectUtils;
import com.zendatra.lsfbbasetemplate.config.Config;
import com.zendatra.lsfbbasetemplate.utils.SPUtils;
import com.zendatra.lsfbbasetemplate.utils.valid.Valid;
import com.zendatra.ztly.R;
import com.zendatra.ztly.collection.MyCollectionActivity;
import com.zendatra.ztly.feedback.FeedbackActivity;
import com.zendatra.ztly.orderlist.OrderActivity;
import com.zendatra.ztly.security.EventExit;
import com.zendatra.ztly.security.SecurityActivity;
import com.zendatra.ztly.shippingaddr.ShipAddrActivity;
import com.zendatra.ztly.shopcar.MyShopCarActivity;
import com.zendatra.ztly.utils.UserPreferences;

public class tab4Fragment extends Fragment{

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root=inflater.inflate(R.layout.activity_tab4_fragment,null);
        // Injection must run on the inflated root before it is returned, otherwise the @OnClick
        // method below is never wired to the rows.
        ViewInjectUtils.inject(this,root);
        LsfbEvent.getInstantiation().register(this);
        return root;
    }

    @OnClick({R.id.act_tab4_lin_exit,R.id.act_tab4_lin_mycollection,R.id.act_tab4_lin_orderlist,R.id.act_tab4_lin_feedback,
    R.id.act_tab4_lin_myshopcar,R.id.act_tab4_lin_security,R.id.act_tab4_lin_silpaddr})
    public void onClick(View v){
        // Taps that Valid.isFastClick reports as too quick are dropped, so a double tap does not
        // open the same screen twice.
        if (Valid.isFastClick()) {
            return;
        }
        if(v.getId()==R.id.act_tab4_lin_exit){
            // Logout resets every copy of the login: the Config id, the in-memory uid (0 means not
            // logged in), and the persisted uid and ucheck keys. Only then is the exit event
            // posted.
            Config.setUserId(null);
            UserPreferences.uid = 0;
            SPUtils.remove(getContext(), "uid");
            SPUtils.remove(getContext(), "ucheck");
            LsfbEvent.getInstantiation().post(new EventExit<>());
            return;
        }
        // Each remaining id in the @OnClick list matches one case below, so the intent always has
        // a target class before startActivity.
        Intent intent=new Intent();
        switch (v.getId()){
            case  R.id.act_tab4_lin_orderlist:
                intent.setClass(getContext(), OrderActivity.class);
                break;
            case R.id.act_tab4_lin_mycollection:
                intent.setClass(getContext(), MyCollectionActivity.class);
                break;
            case R.id.act_tab4_lin_feedback:
                intent.setClass(getContext(), FeedbackActivity.class);
                break;
            case R.id.act_tab4_lin_myshopcar:
                intent.setClass(getContext(), MyShopCarActivity.class);
                break;
            case R.id.act_tab4_lin_security:
                intent.setClass(getContext(), SecurityActivity.class);
                break;
            case R.id.act_tab4_lin_silpaddr:
                intent.setClass(getContext(), ShipAddrActivity.class);
                break;
        }
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        LsfbEvent.getInstantiation().unregister(this);
        super.onDestroyView();
    }
}
