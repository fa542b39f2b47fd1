/*
 * Activity that shows the R.layout.test layout, attached through its ContentView annotation, with
 * LsfbActivity's three init hooks overridden.
 */
package com.zendatra.ztly.test;

import com.zendatra.lsfbbasetemplate.LsfbActivity;
import com.zendatra.lsfbbasetemplate.annotation.ContentView;
import com.zendatra.ztly.R;

@ContentView(R.layout.test)
public class test1activity extends LsfbActivity {
    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {

    }
}
