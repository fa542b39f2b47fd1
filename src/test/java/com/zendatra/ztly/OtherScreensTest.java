/*
 * Covers the remaining screens: a feedback submit while the test server is down, the drawing test
 * screen rendered into a bitmap, and the WeChat callback screen opening.
 */
package com.zendatra.ztly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zendatra.ztly.feedback.FeedbackActivity;
import com.zendatra.ztly.test.test1;
import com.zendatra.ztly.test.test1activity;
import com.zendatra.ztly.utils.NETString;
import com.zendatra.ztly.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

public class OtherScreensTest extends AppTestBase {

    @Test
    public void aFailedRequestShowsTheNetworkErrorToast() throws Exception {
        logIn();
        FeedbackActivity screen = open(FeedbackActivity.class);
        ((EditText) screen.findViewById(R.id.act_feedback_edt_feed)).setText("好");
        // The server is stopped so the submit request fails and the network-error toast appears.
        // The finally block restarts it on the port after the last ':' in NETString.BASE, so later
        // tests can still reach it.
        server.stop();
        try {
            screen.findViewById(R.id.act_feedback_btn_submit).performClick();
            awaitToast("网络错误");
        } finally {
            server.start(Integer.parseInt(NETString.BASE.substring(NETString.BASE.lastIndexOf(':') + 1)));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void testScreenShowsTheDrawingView() {
        test1activity screen = open(test1activity.class);
        ViewGroup content = screen.getMainContext();
        View view = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(test1.class, view.getClass());
        view.layout(0, 0, 600, 600);
        Bitmap bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // On a 600×600 layout, the pixel at (300, 250) is expected to be painted red.
        assertEquals(Color.RED, bitmap.getPixel(300, 250));
    }

    @Test
    public void weChatCallbackScreenOpens() {
        WXEntryActivity screen = open(WXEntryActivity.class);
        assertNotNull(screen);
        assertFalse(screen.isFinishing());
    }
}
