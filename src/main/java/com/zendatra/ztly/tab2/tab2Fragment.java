/*
 * Shows a list of categories and fills the title bar with a menu icon, a call icon and a search
 * field. onCreateView inflates the layout, injects the annotated views, registers the fragment
 * with LsfbEvent and builds the title bar. onDestroy unregisters it. A chosen category string
 * starts a TYPE request, and onEventTypeList loads the result into the shared list. A row-tap
 * event opens the product list for that row's id.
 */
package com.zendatra.ztly.tab2;

import android.content.Intent;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.zendatra.lsfbbasetemplate.Event.LsfbEvent;
import com.zendatra.lsfbbasetemplate.annotation.ViewInject;
import com.zendatra.lsfbbasetemplate.annotation.ViewInjectUtils;
import com.zendatra.lsfbbasetemplate.internet.BaseInternet;
import com.zendatra.lsfbbasetemplate.utils.DensityUtils;
import com.zendatra.lsfbbasetemplate.utils.T;
import com.zendatra.lsfbbasetemplate.utils.valid.Valid;
import com.zendatra.lsfbbasetemplate.view.titlebar.LsfbTitleBar;
import com.zendatra.ztly.EventChoose;
import com.zendatra.ztly.R;
import com.zendatra.ztly.allType.AllType;
import com.zendatra.ztly.productlist.ProductListActivity;
import com.zendatra.ztly.search.SearchActivity;
import com.zendatra.ztly.utils.NETString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class tab2Fragment extends Fragment {

    @ViewInject(R.id.title_bar)
    private LsfbTitleBar titleBar;
    @ViewInject(R.id.tab2_lv_type)
    private ListView listView;
    private List<typeBean> list;

    private typeAdapter adapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_tab2_fragment,null);
        // Must run before initview, which dereferences titleBar and listView; those @ViewInject
        // fields are only filled by this call.
        ViewInjectUtils.inject(this,view);
        // Registered before any request is sent so the handlers below can receive events;
        // onDestroy undoes this.
        LsfbEvent.getInstantiation().register(this);
        initview();
        initData();
        return view;
    }

    /**
     * Creates the empty list and adapter, then sets the title bar: a left icon opening AllType, a
     * right icon that places a call, and a centred search field as the title.
     */
    public void initview(){
        list = new ArrayList<>();
        adapter = new typeAdapter(getContext(),R.layout.item_type,list);
        listView.setAdapter(adapter);

        ImageView iv = new ImageView(getContext());
        iv.setImageResource(R.drawable.ico_sangenxian);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dp2px(getContext(),26),DensityUtils.dp2px(getContext(),17));
        iv.setLayoutParams(lp);
        titleBar.setLeftView(iv, DensityUtils.dp2px(getContext(),15),0,0,0);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(),AllType.class));
            }
        });


        ImageView iv2 = new ImageView(getContext());
        iv2.setImageResource(R.drawable.ico_dianhua2);
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // ACTION_CALL places the call directly instead of opening the dialer, which
                // Android allows only with the CALL_PHONE permission.
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:4000123456"));
                startActivity(intent);
            }
        });
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(DensityUtils.dp2px(getContext(),25),DensityUtils.dp2px(getContext(),24));
        iv2.setLayoutParams(lp3);

        titleBar.setRightView(iv2,0,0, DensityUtils.dp2px(getContext(),15),0);
        final EditText editText = new EditText(getContext());
        editText.setBackground(getResources().getDrawable(R.drawable.rounded));
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(DensityUtils.dp2px(getContext(),200),LinearLayout.LayoutParams.MATCH_PARENT);
        editText.setLayoutParams(lp2);
        editText.setHint("搜索");
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setTextSize(13);
        editText.setGravity(Gravity.CENTER);
        editText.setSingleLine();
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the keyboard's search action or a hardware Enter key. The event is
                // null for IME actions, so it is checked before its key code is read.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Only text that Valid.noNull accepts is sent to SearchActivity under the
                    // "search" extra; otherwise a short toast is shown. Either way, returning true
                    // marks the action handled.
                    if (Valid.noNull(editText)){
                        Intent eventIntent = new Intent(getContext(), SearchActivity.class);
                        eventIntent.putExtra("search",editText.getText().toString());
                        startActivity(eventIntent);
                    }else {
                        T.showShort(getContext(),"请输入关键字");
                    }
                    return true;
                }
                return false;
            }
        });
        titleBar.setTitleView(editText);
    }
    public void initData(){
    }

    /**
     * Asks for page "0" of the category in who, sent as "cla". The EventTypeList instance and
     * List<typeBean> type token match what onEventTypeList takes.
     */
    public void onEventChooseType(EventChoose<String> who){
        HashMap<String,String> m = new HashMap<>();
        m.put("cla",who.getData());
        m.put("page","0");
        new BaseInternet().getData(NETString.TYPE, m,new TypeToken<List<typeBean>>(){}.getType(),new EventTypeList(),false,"tmenuclass");
    }
    /**
     * Replaces the list's contents instead of appending, so each category shows only its own
     * items; an empty result empties the list.
     */
    public void onEventTypeList(EventTypeList<List<typeBean>> le){
        list.clear();
        list.addAll(le.getData());
        adapter.notifyDataSetChanged();
    }
    /**
     * Handles the event typeAdapter posts on a row tap. g holds the row id as a string, e.g. "3",
     * passed on as the "type" extra.
     */
    public void onEventClickListItem(EventTypeListClick<String> g){
        Intent intent = new Intent(getContext(),ProductListActivity.class);
        intent.putExtra("type",g.getData());
        startActivity(intent);
    }
    @Override
    public void onDestroy() {
        LsfbEvent.getInstantiation().unregister(this);
        super.onDestroy();
    }
}
