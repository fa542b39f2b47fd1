/*
 * Drives the catalogue screens through Robolectric against the test server that AppTestBase
 * provides, checking the rows, toasts and intents they produce. Covered are the home, discover and
 * group-buy tabs of MainActivity, the all-types screen, the paged product list, search, and both
 * product detail screens. Three static helpers dig views out of the activity tree: barButton for
 * the bottom bar, fragmentView for a tab's fragment and find for a view by type. detail() opens a
 * detail screen and waits for its title before any step touches it. Every expected text, count and
 * price comes from the data the test server returns.
 */
package com.zendatra.ztly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.socialize.ShareAction;
import com.zendatra.lsfbbasetemplate.view.bottombar.LsfbBottomBar;
import com.zendatra.ztly.allType.AllType;
import com.zendatra.ztly.login.LoginActivity;
import com.zendatra.ztly.productinfo.ProductInfo2Activity;
import com.zendatra.ztly.productinfo.ProductInfoActivity;
import com.zendatra.ztly.productlist.ProductListActivity;
import com.zendatra.ztly.search.SearchActivity;
import com.zendatra.ztly.tab2.tab2Fragment;
import com.zendatra.ztly.tab3.tab3Fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CatalogueTest extends AppTestBase {

    /**
     * Returns the i-th button of the bottom bar. The LsfbBottomBar holds its RadioGroup as child
     * 0, so i counts the tab buttons from the left.
     */
    private static View barButton(MainActivity main, int i) {
        return ((RadioGroup) ((LsfbBottomBar) main.getButtonBar()).getChildAt(0)).getChildAt(i);
    }

    /**
     * Returns the root view of the first attached fragment that is an instance of cls. It throws
     * an AssertionError rather than returning null, so a missing tab fails the test at the lookup
     * instead of at a later null dereference.
     */
    private static View fragmentView(MainActivity main, Class<?> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Depth-first, pre-order search that returns the first view assignable to cls, checking root
     * itself before any child. It returns null when nothing in the subtree matches, so callers
     * that cast or click the result assume a match exists.
     */
    private static <V extends View> V find(View root, Class<V> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), cls);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    @Test
    public void homeShowsBannerMenuAndRowsThatOpenDetailAndList() {
        MainActivity main = open(MainActivity.class);
        ListView list = main.findViewById(R.id.act_tab1_list);
        await(() -> rows(list) == 4);
        // Adapter position 0 is the header row that holds the banner. It is inflated fresh with a
        // null convertView only so that its ViewPager can be reached and its three pages counted.
        ViewPager bannerPager = find(list.getAdapter().getView(0, null, list), ViewPager.class);
        assertEquals(3, bannerPager.getAdapter().getCount());
        assertEquals("白云山一日游", ((TextView) row(list, 0).findViewById(R.id.item_hotrecommendt_title)).getText().toString());
        TextView nav5 = main.findViewById(R.id.item_nav_tv_5);
        assertEquals("亲子游", nav5.getText().toString());

        row(list, 0).performClick();
        Intent detail = nextIntent();
        assertEquals(ProductInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("proid"));

        // The second nav entry opens the product list with type "2", the same type the second
        // group-buy row passes further below.
        main.findViewById(R.id.item_nav_lin_2).performClick();
        Intent products = nextIntent();
        assertEquals(ProductListActivity.class.getName(), products.getComponent().getClassName());
        assertEquals("2", products.getStringExtra("type"));
    }

    @Test
    public void discoverListsOffersAndItsTitleBarSearchesOpensTypesAndCalls() throws Exception {
        MainActivity main = open(MainActivity.class);
        // Bottom-bar button 1 selects pager page 1, and that page holds tab3Fragment.
        tap(barButton(main, 1));
        assertEquals(1, main.viewPager.getCurrentItem());
        View tab3 = fragmentView(main, tab3Fragment.class);
        PullToRefreshListView ptr = tab3.findViewById(R.id.tab3_lv_pro);
        ListView list = ptr.getRefreshableView();
        await(() -> rows(list) == 4);
        // getHeaderViewsCount() - 1 is the last header, a plain TextView with the section title,
        // so it is built directly from the adapter.
        assertEquals("特价抢购", ((TextView) list.getAdapter().getView(list.getHeaderViewsCount() - 1, null, list)).getText().toString());
        // A pull with false reloads from the top. The list is back at its four rows once the
        // refresh ends.
        pull(ptr, false);
        assertTrue(ptr.isRefreshing());
        await(() -> !ptr.isRefreshing());
        assertEquals(4, rows(list));

        EditText search = find(tab3.findViewById(R.id.title_bar), EditText.class);
        // With the field still empty, the search action only raises a toast and starts no screen.
        // Once text is set, SearchActivity receives it in the "search" extra.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        search.setText("山");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent searchIntent = nextIntent();
        assertEquals(SearchActivity.class.getName(), searchIntent.getComponent().getClassName());
        assertEquals("山", searchIntent.getStringExtra("search"));

        // Inside the title bar, child 0 is the bar's row, and its child 1 is the left slot holding
        // the icon that opens AllType.
        ViewGroup left = (ViewGroup) ((ViewGroup) ((ViewGroup) tab3.findViewById(R.id.title_bar)).getChildAt(0)).getChildAt(1);
        find(left, ImageView.class).performClick();
        assertEquals(AllType.class.getName(), nextIntent().getComponent().getClassName());

        row(list, 0).performClick();
        assertEquals(ProductInfoActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void discoverPhoneIconCalls() {
        MainActivity main = open(MainActivity.class);
        // No tab is selected first: tab3Fragment is already among the attached fragments, so
        // fragmentView finds it from the start page.
        View tab3 = fragmentView(main, tab3Fragment.class);
        // Child 4 of the same row is the right slot, whose icon starts an ACTION_CALL to the fixed
        // number asserted below.
        ViewGroup right = (ViewGroup) ((ViewGroup) ((ViewGroup) tab3.findViewById(R.id.title_bar)).getChildAt(0)).getChildAt(4);
        find(right, ImageView.class).performClick();
        Intent call = nextIntent();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000123456", call.getDataString());
    }

    @Test
    public void groupBuyLoadsGroupTwoTypesAndOpensTheirList() {
        MainActivity main = open(MainActivity.class);
        // Button 2 selects pager page 2, the group-buy tab backed by tab2Fragment.
        tap(barButton(main, 2));
        assertEquals(2, main.viewPager.getCurrentItem());
        ListView list = fragmentView(main, tab2Fragment.class).findViewById(R.id.tab2_lv_type);
        await(() -> rows(list) == 3);
        assertEquals("国内游", ((TextView) row(list, 1).findViewById(R.id.item_type_tv_title)).getText().toString());
        row(list, 1).performClick();
        Intent intent = nextIntent();
        assertEquals(ProductListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("type"));
    }

    @Test
    public void allTypesListsEveryCategory() {
        AllType all = open(AllType.class);
        ListView list = all.findViewById(R.id.tab2_lv_type);
        // AllType reuses the tab2_lv_type list id and shows six categories where the group-buy tab
        // shows three. It also hides the inherited title bar.
        await(() -> rows(list) == 6);
        assertEquals(View.GONE, all.getTitleBar().getVisibility());
    }

    @Test
    public void productListPagesReloadsAndOpensDetail() throws Exception {
        ProductListActivity screen = open(ProductListActivity.class,
                new Intent(context(), ProductListActivity.class).putExtra("type", "1"));
        PullToRefreshListView ptr = screen.findViewById(R.id.act_productlist_lv);
        ListView list = ptr.getRefreshableView();
        await(() -> rows(list) == 4);
        // A pull with true loads the next page: the four rows grow to six. A second pull adds
        // none, and the looper is idled so that no late post can change the count before it is
        // checked. A pull with false then brings the list back to the first four.
        pull(ptr, true);
        await(() -> rows(list) == 6);
        pull(ptr, true);
        await(() -> !ptr.isRefreshing());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(6, rows(list));
        pull(ptr, false);
        await(() -> rows(list) == 4);
        // Row 3 is the fourth product, so its detail intent carries proid "4".
        row(list, 3).performClick();
        Intent detail = nextIntent();
        assertEquals("4", detail.getStringExtra("proid"));
    }

    @Test
    public void productListOfAnEmptyTypeShowsTheEmptyView() {
        ProductListActivity screen = open(ProductListActivity.class,
                new Intent(context(), ProductListActivity.class).putExtra("type", "5"));
        PullToRefreshListView ptr = screen.findViewById(R.id.act_productlist_lv);
        await(() -> !ptr.isRefreshing());
        assertEquals(0, rows(ptr.getRefreshableView()));
        assertTrue(ptr.getRefreshableView().getEmptyView() != null);
    }

    @Test
    public void searchFindsByWordAndPages() throws Exception {
        SearchActivity screen = open(SearchActivity.class, new Intent(context(), SearchActivity.class).putExtra("search", "游"));
        PullToRefreshListView ptr = screen.findViewById(R.id.act_collection_listview);
        ListView list = ptr.getRefreshableView();
        await(() -> rows(list) == 4);
        // Two load-more pulls still leave four rows, and the first row opens a detail screen.
        pull(ptr, true);
        pull(ptr, true);
        await(() -> rows(list) == 4);
        row(list, 0).performClick();
        assertEquals(ProductInfoActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    /**
     * Opens the detail screen for proid and blocks until the title is filled. A non-empty title is
     * what marks the product reply as applied, so later choices do not race the load.
     */
    private ProductInfoActivity detail(String proid) {
        ProductInfoActivity screen = open(ProductInfoActivity.class,
                new Intent(context(), ProductInfoActivity.class).putExtra("proid", proid));
        TextView title = screen.findViewById(R.id.act_productinfo_tv_title);
        await(() -> title.getText().length() > 0);
        return screen;
    }


    @Test
    public void productDetailShowsProductAndChoosesCityTimeAndCounts() {
        ProductInfoActivity screen = detail("1");
        assertEquals("白云山一日游", ((TextView) screen.findViewById(R.id.act_productinfo_tv_title)).getText().toString());
        // The trip WebView loads a URL ending in the product's id, here 1.
        String url = shadowOf((WebView) screen.findViewById(R.id.act_productinfo_wb_trip)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/index.php/Tuan/page/act/tese/id/1"));
        TextView addr = screen.findViewById(R.id.act_productinfo_tv_addr);
        TextView time = screen.findViewById(R.id.act_productinfo_tv_time);
        TextView prices = screen.findViewById(R.id.act_productinfo_tv_prices);

        // Cancelling the city popup keeps the placeholder, so the address changes only when an
        // entry is chosen.
        cancelPopup(screen.findViewById(R.id.act_productinfo_ln_addr));
        assertEquals("请选择", addr.getText().toString());
        choose(screen.findViewById(R.id.act_productinfo_ln_addr), 0);
        assertEquals("广州", addr.getText().toString());
        choose(screen.findViewById(R.id.act_productinfo_ln_time), 1);
        assertEquals("2027-01-17", time.getText().toString());
        // Two adults give 220.0, so one adult costs 110. One child then raises the total to 275.0,
        // which makes the child price 55.
        tap(screen.findViewById(R.id.act_productinfo_ln_crnumber));
        pickCount(2);
        assertEquals("2人", ((TextView) screen.findViewById(R.id.act_productinfo_tv_crnumber)).getText().toString());
        assertEquals("220.0", prices.getText().toString());
        tap(screen.findViewById(R.id.act_productinfo_ln_etnumber));
        pickCount(1);
        assertEquals("275.0", prices.getText().toString());

        // a new city voids the time and the counts
        choose(screen.findViewById(R.id.act_productinfo_ln_addr), 1);
        assertEquals("请选择", time.getText().toString());
        tap(screen.findViewById(R.id.act_productinfo_ln_crnumber));
        assertEquals("请先选择出发时间", ShadowToast.getTextOfLatestToast());

        // children picked before the adults count no adults
        choose(screen.findViewById(R.id.act_productinfo_ln_time), 0);
        tap(screen.findViewById(R.id.act_productinfo_ln_etnumber));
        pickCount(1);
        assertEquals("65.0", prices.getText().toString());
    }

    @Test
    public void productDetailGuardsEachStep() {
        ProductInfoActivity screen = detail("1");
        // The steps are guarded in order. The time needs a city and the counts need a time.
        // Booking or adding to the cart first needs a login, and then a city, a time and an adult
        // count above zero, each missing one giving its own toast.
        tap(screen.findViewById(R.id.act_productinfo_ln_time));
        assertEquals("清先选择出发地区", ShadowToast.getTextOfLatestToast());
        tap(screen.findViewById(R.id.act_productinfo_ln_etnumber));
        assertEquals("请先选择出发时间", ShadowToast.getTextOfLatestToast());
        tap(screen.findViewById(R.id.act_productinfo_btn_beginyuding));
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        tap(screen.findViewById(R.id.act_productinfo_iv_addgwc));
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        logIn();
        tap(screen.findViewById(R.id.act_productinfo_btn_beginyuding));
        assertEquals("请选择出发地", ShadowToast.getTextOfLatestToast());
        choose(screen.findViewById(R.id.act_productinfo_ln_addr), 0);
        tap(screen.findViewById(R.id.act_productinfo_btn_beginyuding));
        assertEquals("请选择出发时间", ShadowToast.getTextOfLatestToast());
        choose(screen.findViewById(R.id.act_productinfo_ln_time), 0);
        tap(screen.findViewById(R.id.act_productinfo_btn_beginyuding));
        assertEquals("请选择成人数", ShadowToast.getTextOfLatestToast());
        tap(screen.findViewById(R.id.act_productinfo_ln_crnumber));
        // Picking a count of 0 fills the adult field, so booking moves past the "choose adults"
        // toast to the toast that demands at least one adult.
        pickCount(0);
        tap(screen.findViewById(R.id.act_productinfo_btn_beginyuding));
        assertEquals("必要要有成人", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void productDetailCartFavouriteShareAndUserCenter() {
        // share before the product reply has nothing to share yet
        beforeReplies(() -> {
            // This tap runs while the product reply is still pending. The test only needs it to
            // pass without throwing, since nothing is asserted.
            tap(open(ProductInfoActivity.class, new Intent(context(), ProductInfoActivity.class).putExtra("proid", "2"))
                    .findViewById(R.id.act_productinfo_iv_share));
            return null;
        });
        ProductInfoActivity screen = detail("2");
        logIn();
        tap(screen.findViewById(R.id.act_productinfo_iv_addgwc));
        // Each button is tapped twice. The server accepts the first add and answers the second
        // with the already-in-cart or already-favourite toast.
        awaitToast("加入购物车成功");
        tap(screen.findViewById(R.id.act_productinfo_iv_addgwc));
        awaitToast("购物车以存在");
        tap(screen.findViewById(R.id.act_productinfo_iv_addsc));
        awaitToast("收藏成功");
        tap(screen.findViewById(R.id.act_productinfo_iv_addsc));
        awaitToast("已经收藏过了");
        tap(screen.findViewById(R.id.act_productinfo_iv_share));
        // The last share action recorded carries the product URL ending in "/id/2" and the product
        // title as text.
        assertTrue(ShareAction.LAST.targetUrl.endsWith("/id/2"));
        assertEquals("长隆野生动物园", ShareAction.LAST.text);

        // MainActivity is opened before the second detail screen. The user-centre icon then
        // finishes the detail screen and leaves MainActivity alive on page 3, the member tab.
        MainActivity main = open(MainActivity.class);
        ProductInfoActivity again = detail("2");
        tap(again.findViewById(R.id.act_productinfo_iv_usercenter));
        assertTrue(again.isFinishing());
        assertFalse(main.isFinishing());
        assertEquals(3, main.viewPager.getCurrentItem());
    }

    @Test
    public void otherDetailVersionPricesCountAndAddsItToTheCart() {
        // The early screen is returned and reused. Its price appears once the reply arrives, and
        // the taps made before the reply open no popup.
        ProductInfo2Activity screen = beforeReplies(() -> {
            ProductInfo2Activity early = open(ProductInfo2Activity.class,
                    new Intent(context(), ProductInfo2Activity.class).putExtra("proid", "7"));
            // share and the count picker wait for the product reply
            tap(early.findViewById(R.id.act_productinfo_iv_share));
            tap(early.findViewById(R.id.act_productinfo_ln_crnumber));
            assertNull(shadowOf((Application) context()).getLatestPopupWindow());
            return early;
        });
        TextView prices = screen.findViewById(R.id.act_productinfo_tv_prices);
        await(() -> "1999".equals(prices.getText().toString()));
        tap(screen.findViewById(R.id.act_productinfo_iv_addgwc));
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        logIn();
        // After logging in, the screen is paused and resumed, as when coming back from the login
        // screen, before the cart tap is tried again.
        pauseAndResume(screen);
        tap(screen.findViewById(R.id.act_productinfo_iv_addgwc));
        assertEquals("请选择数量", ShadowToast.getTextOfLatestToast());
        tap(screen.findViewById(R.id.act_productinfo_ln_crnumber));
        // Two at the unit price of 1999 give 3998.0. The order intent then carries the count as
        // "crs" and the unit price, not the total, as "crj".
        pickCount(2);
        assertEquals("3998.0", prices.getText().toString());
        tap(screen.findViewById(R.id.act_productinfo_iv_addgwc));
        awaitToast("加入购物车成功");
        tap(screen.findViewById(R.id.act_productinfo_iv_addsc));
        awaitToast("收藏成功");
        tap(screen.findViewById(R.id.act_productinfo_btn_beginyuding));
        Intent order = nextIntent();
        assertNotNull(order);
        assertEquals("com.zendatra.ztly.order.Order2Activity", order.getComponent().getClassName());
        assertEquals(2, order.getIntExtra("crs", 0));
        assertEquals(1999.0, order.getDoubleExtra("crj", 0), 0.001);
    }
}
