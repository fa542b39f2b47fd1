/*
 * Checks the start screen: the token prefix, the four bottom-bar labels over four pager pages, and
 * the home list filling from the server.
 */
package com.zendatra.ztly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zendatra.lsfbbasetemplate.config.Config;
import com.zendatra.lsfbbasetemplate.view.bottombar.LsfbBottomBar;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void startShowsBottomBarOverFourPagesAndFillsHome() {
        MainActivity main = open(MainActivity.class);
        assertEquals("ztlyapp", Config.Net_Token_Prefix);
        RadioGroup bar = (RadioGroup) ((LsfbBottomBar) main.getButtonBar()).getChildAt(0);
        String[] names = {"首页", "发现", "团购", "会员中心"};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], ((RadioButton) bar.getChildAt(i)).getText().toString());
        }
        assertEquals(4, main.mAdapter.getCount());
        ListView list = main.findViewById(R.id.act_tab1_list);
        // Waiting for more than two rows means the server data has loaded past the header rows.
        await(() -> list.getAdapter().getCount() > 2);
        TextView nav1 = main.findViewById(R.id.item_nav_tv_1);
        assertEquals("周边游", nav1.getText().toString());
        assertTrue(list.getAdapter().getCount() >= 3);
    }
}
