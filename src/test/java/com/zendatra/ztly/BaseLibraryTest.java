/*
 * Checks the shared base library inside the real app: the event bus, view injection, the base
 * activity layout, MD5 and request tokens, the reply parser's error path, the banner, phone and
 * empty checks, and the activity manager. The bus tests register a listener whose handler methods
 * take event classes related by inheritance, so one post can reach several methods. The token test
 * calls the backend from AppTestBase directly over HTTP to see which requests it accepts.
 */
package com.zendatra.ztly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import com.zendatra.lsfbbasetemplate.Event.BaseEvent;
import com.zendatra.lsfbbasetemplate.Event.LsfbEvent;
import com.zendatra.lsfbbasetemplate.LsfbAppManager;
import com.zendatra.lsfbbasetemplate.annotation.OnClick;
import com.zendatra.lsfbbasetemplate.annotation.ViewInject;
import com.zendatra.lsfbbasetemplate.annotation.ViewInjectUtils;
import com.zendatra.lsfbbasetemplate.config.Config;
import com.zendatra.lsfbbasetemplate.internet.BaseInternet;
import com.zendatra.lsfbbasetemplate.net.MD5;
import com.zendatra.lsfbbasetemplate.net.Token;
import com.zendatra.lsfbbasetemplate.utils.valid.Valid;
import com.zendatra.lsfbbasetemplate.view.banner.LsfbBanner;
import com.zendatra.ztly.feedback.FeedbackActivity;
import com.zendatra.ztly.login.LoginActivity;
import com.zendatra.ztly.tab2.EventTypeList;
import com.zendatra.ztly.tab2.typeBean;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.Shadows;

public class BaseLibraryTest extends AppTestBase {

    /**
     * Base and Sub form a type hierarchy, so a Sub event matches handlers for both classes.
     */
    public static class Base<T> extends BaseEvent<T> {
    }

    public static class Sub<T> extends Base<T> {
    }

    /**
     * Records each delivery in order and whether it ran on the main thread. The tests show that
     * handle, whose name does not start with onEvent, never receives an event.
     */
    public static class Listener {
        final List<String> got = new ArrayList<>();
        final List<Boolean> onMain = new ArrayList<>();

        public void onEventBase(Base<String> e) {
            got.add("base:" + e.getData());
            onMain.add(Looper.myLooper() == Looper.getMainLooper());
            // Posting from inside a handler: "after post" is recorded right after "base:first", so
            // the nested event is delivered only after the current handler returns.
            if ("first".equals(e.getData())) {
                Sub<String> next = new Sub<>();
                next.setData("second");
                LsfbEvent.getInstantiation().post(next);
                got.add("after post");
            }
        }

        public void onEventSub(Sub<String> e) {
            got.add("sub:" + e.getData());
        }

        public void handle(Base<String> e) {
            got.add("not an onEvent method");
        }
    }

    /**
     * Sets the data and returns the same event, so a post can be built in one expression.
     */
    private static <E extends BaseEvent<String>> E event(E e, String data) {
        e.setData(data);
        return e;
    }

    @Test
    public void busDeliversByTypeQueuesNestedPostsAndStopsAfterUnregister() {
        Listener l = new Listener();
        LsfbEvent bus = LsfbEvent.getInstantiation();
        bus.register(l);
        // Registering twice still gives one delivery per method: two entries, not four.
        bus.register(l);
        bus.post(event(new Sub<String>(), "x"));
        assertEquals(2, l.got.size());
        assertTrue(l.got.contains("base:x") && l.got.contains("sub:x"));
        l.got.clear();
        bus.post(event(new Base<String>(), "first"));
        assertEquals("after post", l.got.get(1));
        assertTrue(l.got.containsAll(java.util.Arrays.asList("base:second", "sub:second")));
        // An object with no matching handler is dropped without an error.
        bus.post("a string nobody takes");
        bus.unregister(l);
        l.got.clear();
        bus.post(event(new Base<String>(), "y"));
        assertTrue(l.got.isEmpty());
    }

    @Test
    public void busDeliversPostsFromOtherThreadsOnTheMainThread() throws Exception {
        Listener l = new Listener();
        LsfbEvent.getInstantiation().register(l);
        // A post from another thread is not delivered at once. It arrives only when the main
        // looper runs, and then on the main thread.
        Thread t = new Thread(() -> LsfbEvent.getInstantiation().post(event(new Base<String>(), "bg")));
        t.start();
        t.join();
        assertTrue(l.got.isEmpty());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("base:bg", l.got.get(0));
        assertTrue(l.onMain.get(0));
        LsfbEvent.getInstantiation().unregister(l);
    }

    public static class Target {
        @ViewInject(R.id.act_login_btn_login)
        View button;
        final List<Integer> clicks = new ArrayList<>();

        @OnClick({R.id.act_login_btn_login, R.id.act_login_tv_forgetpwd})
        void clicked(View v) {
            clicks.add(v.getId());
        }
    }

    @Test
    public void injectionFillsFieldsAndBindsClickMethodsFromARoot() {
        View root = View.inflate(context(), R.layout.activity_login, null);
        Target target = new Target();
        ViewInjectUtils.inject(target, root);
        assertSame(root.findViewById(R.id.act_login_btn_login), target.button);
        root.findViewById(R.id.act_login_tv_forgetpwd).performClick();
        target.button.performClick();
        assertEquals(java.util.Arrays.asList(R.id.act_login_tv_forgetpwd, R.id.act_login_btn_login), target.clicks);
    }

    @Test
    public void contentViewGoesIntoTheContentAreaUnderTheTitleBar() {
        LoginActivity login = open(LoginActivity.class);
        // The content area's parent is a LinearLayout whose first child is the title bar and whose
        // second is the content.
        LinearLayout base = (LinearLayout) login.getMainContext().getParent();
        assertSame(login.getTitleBar(), base.getChildAt(0));
        assertSame(login.getMainContext(), base.getChildAt(1));
        assertTrue(login.getMainContext().findViewById(R.id.act_login_btn_login) != null);
    }

    @Test
    public void md5AndTokensFollowTheirFormulas() throws Exception {
        // "abc" gives the standard MD5 test value, written as 32 lowercase hex digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.GetMD5Code("abc"));
        String url = "http://h/index.php/Tuan/tuan/act/tindex";
        String token = Token.getToken(url);
        // A token is ?token= followed by 32 hex digits, then &times= and two digit pairs joined by
        // a dash.
        assertTrue(token.matches("\\?token=[0-9a-f]{32}&times=\\d\\d-\\d\\d"));
        Config.setUserId("7");
        String withId = Token.getTokenHaveId(url);
        assertTrue(withId.endsWith("&userId=7"));
        // The first 39 characters are ?token= plus the hash (7 + 32), so setting a user id also
        // changes the hash, not only the tail.
        assertNotEquals(token.substring(0, 39), withId.substring(0, 39));

        String real = actUrl("tindex");
        // The server accepts a fresh token and answers 403 to a wrong hash or to no token at all.
        assertEquals(200, status(real + Token.getToken(real)));
        assertEquals(403, status(real + "?token=" + MD5.GetMD5Code("wrong") + "&times=00-00"));
        assertEquals(403, status(real));
    }

    @Test
    public void aReplyOfAnotherShapeShowsTheNetworkErrorToast() {
        open(LoginActivity.class);
        // The tindex reply is parsed as a list of typeBean. It does not fit that shape, so the
        // network-error toast appears.
        new BaseInternet().getData(actUrl("tindex"), new HashMap<String, String>(),
                new TypeToken<List<typeBean>>() {}.getType(), new EventTypeList<List<typeBean>>(), false);
        awaitToast("网络错误");
    }

    @Test
    public void bannerPagesReportClicksListPagesKeepTheirOwnAndSwipesStayWithTheBanner() {
        LsfbBanner banner = new LsfbBanner(context());
        List<Integer> clicked = new ArrayList<>();
        // The list page keeps its own click handling, and a click on the plain page reaches the
        // listener with index 0.
        banner.setmOnItemClickListener(clicked::add);
        View page = new View(context());
        banner.addViews(java.util.Arrays.asList(new ListView(context()), page));
        page.performClick();
        assertEquals(java.util.Arrays.asList(0), clicked);

        List<Boolean> disallowed = new ArrayList<>();
        // The override records each disallow request, so the test can see the banner ask its
        // parent not to intercept.
        banner.setParentScrollView(new ScrollView(context()) {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallow) {
                disallowed.add(disallow);
            }
        });
        open(LoginActivity.class).addContentView(banner, new ViewGroup.LayoutParams(400, 400));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) ((ViewGroup) banner.getChildAt(0)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // A mostly sideways drag, 60 px across and 2 px down, makes the banner ask its parent
        // scroll view once not to take the gesture.
        pager.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        pager.onInterceptTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 160, 302, 0));
        assertEquals(java.util.Arrays.asList(true), disallowed);
    }

    private static String actUrl(String act) {
        // Builds the URL for the named act under the app's configured base.
        return com.zendatra.ztly.utils.NETString.BASE + "/index.php/Tuan/tuan/act/" + act;
    }

    /**
     * Sends an empty POST and returns the HTTP status without reading the body.
     */
    private static int status(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().close();
        return c.getResponseCode();
    }

    @Test
    public void phoneAndNotEmptyChecks() {
        TextView v = new TextView(context());
        // Eleven digits starting with 1 pass, also with +86- or 86 in front. Ten or twelve digits,
        // a leading 2, a letter, or empty text fail, and a null view gives false.
        for (String ok : new String[]{"13800000001", "+86-13800000001", "8613800000001"}) {
            v.setText(ok);
            assertTrue(ok, Valid.phone(v));
        }
        for (String bad : new String[]{"1380000000", "23800000001", "138000000012", "1380000000a", ""}) {
            v.setText(bad);
            assertFalse(bad, Valid.phone(v));
        }
        assertFalse(Valid.phone(null));
        // The text is still the empty string from the last loop pass, so noNull is false, while a
        // single space counts as not empty.
        assertFalse(Valid.noNull(v));
        v.setText(" ");
        assertTrue(Valid.noNull(v));
    }

    @Test
    public void appManagerFinishesTheNewestOrAllButOneClass() {
        MainActivity main = open(MainActivity.class);
        FeedbackActivity feedback = open(FeedbackActivity.class);
        LoginActivity login = open(LoginActivity.class);
        // Without an argument, finishActivity finishes the newest tracked screen, here login.
        // finishOthersActivity then finishes every other screen but keeps the MainActivity.
        LsfbAppManager.getAppManager().finishActivity();
        assertTrue(login.isFinishing());
        assertFalse(feedback.isFinishing());
        LsfbAppManager.getAppManager().finishOthersActivity(MainActivity.class);
        assertTrue(feedback.isFinishing());
        assertFalse(main.isFinishing());
    }
}
