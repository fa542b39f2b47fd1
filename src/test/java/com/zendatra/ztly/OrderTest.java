/*
 * Exercises booking and payment against the test server: the order screen reached from both detail
 * screens, shown and cart orders, the pay-type and pay-success screens, the order list, favourites
 * and the shopping cart. book() and addFromDetail() log in and drive a detail screen to set up the
 * data that later steps read back. PayTask.PAID is static and carries across tests, so unpaid()
 * clears it after each one.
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
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zendatra.ztly.collection.MyCollectionActivity;
import com.zendatra.ztly.order.Order2Activity;
import com.zendatra.ztly.order.PayActivity;
import com.zendatra.ztly.ordertype.OrderTypeActivity;
import com.zendatra.ztly.orderlist.OrderActivity;
import com.zendatra.ztly.productinfo.ProductInfo2Activity;
import com.zendatra.ztly.productinfo.ProductInfoActivity;
import com.zendatra.ztly.register.UserAgreement;
import com.zendatra.ztly.shippingaddr.ShipAddrActivity;
import com.zendatra.ztly.shopcar.MyShopCarActivity;
import com.zendatra.ztly.utils.NETString;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OrderTest extends AppTestBase {

    /**
     * Resets the static Alipay result that payTypeWeChatGetsAPrepayIdAndAlipayAnswersUnpaid sets
     * to true. Without this, a later test would see a successful payment.
     */
    @After
    public void unpaid() {
        PayTask.PAID = false;
    }


    /**
     * Books product 1 from its detail screen: Guangzhou, the first date, the given adults and children.
     */
    private Order2Activity book(int adults, int children) {
        logIn();
        ProductInfoActivity detail = open(ProductInfoActivity.class,
                new Intent(context(), ProductInfoActivity.class).putExtra("proid", "1"));
        TextView title = detail.findViewById(R.id.act_productinfo_tv_title);
        await(() -> title.getText().length() > 0);
        choose(detail.findViewById(R.id.act_productinfo_ln_addr), 0);
        choose(detail.findViewById(R.id.act_productinfo_ln_time), 0);
        tap(detail.findViewById(R.id.act_productinfo_ln_crnumber));
        pickCount(adults);
        tap(detail.findViewById(R.id.act_productinfo_ln_etnumber));
        pickCount(children);
        tap(detail.findViewById(R.id.act_productinfo_btn_beginyuding));
        // Returns the order screen that the booking tap starts, so callers read the order without
        // building its intent themselves.
        return openNext(Order2Activity.class);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void bookingFromDetailShowsTheOrderAndChangesCountAndAddress() {
        Order2Activity order = book(2, 1);
        // book(2, 1) totals 300.0. Changing to three adults gives 420.0, so an adult costs 120 and
        // the child 60: 2 × 120 + 60 = 300.
        await(() -> text(order, R.id.act_order_qr_prices).equals("300.0"));
        assertEquals("白云山一日游", text(order, R.id.act_order_qr_tv_title));
        assertEquals("ZT00000003", text(order, R.id.act_order_qr_orderid));
        assertEquals("张三", text(order, R.id.act_order_qr_tv_name));
        assertEquals("XL0001", text(order, R.id.act_order_qr_tv_bianhao));
        assertEquals("2", text(order, R.id.act_order_qr_tv_crs));

        order.findViewById(R.id.act_order_qr_btn_submit).performClick();
        OrderTypeActivity pay = openNext(OrderTypeActivity.class);
        assertEquals("ZT00000003", pay.getIntent().getStringExtra("oid"));
        assertNotNull(pay.getIntent().getStringExtra("prices"));

        // back from the pay type screen, the count can still be changed
        pauseAndResume(order);
        // The 修改 button opens the same count picker, and the new adult count reprices the order.
        order.findViewById(R.id.act_order_qr2_btn_xiugai).performClick();
        pickCount(3);
        await(() -> text(order, R.id.act_order_qr_tv_crs).equals("3"));
        assertEquals("420.0", text(order, R.id.act_order_qr_prices));

        // Tapping the address opens a popup with an edit field. OK copies the entered text into
        // the address view.
        order.findViewById(R.id.act_order_qr_tv_address).performClick();
        View pop = popup();
        ((EditText) pop.findViewById(R.id.popaddress_et_addr)).setText("越秀路2号");
        pop.findViewById(R.id.pop_btn_ok).performClick();
        assertEquals("越秀路2号", text(order, R.id.act_order_qr_tv_address));
    }

    @Test
    public void bookingWithoutAnAddressSendsToShippingAddress() {
        // The extras give product 7, one adult and the unit price. The user id is set in both
        // Config and UserPreferences for the screen to use.
        Intent intent = new Intent(context(), Order2Activity.class).putExtra("sid", "7").putExtra("crs", 1).putExtra("crj", 1999.0);
        com.zendatra.lsfbbasetemplate.config.Config.setUserId("2");
        com.zendatra.ztly.utils.UserPreferences.uid = 2;
        Order2Activity order = beforeReplies(() -> {
            Order2Activity early = open(Order2Activity.class, intent);
            // before the order reply, submit, 修改 and the address do nothing
            early.findViewById(R.id.act_order_qr_btn_submit).performClick();
            early.findViewById(R.id.act_order_qr2_btn_xiugai).performClick();
            early.findViewById(R.id.act_order_qr_tv_address).performClick();
            assertNull(shadowOf((Application) context()).getLatestPopupWindow());
            return early;
        });
        // For this user the order reply has no address. The screen raises a toast, starts
        // ShipAddrActivity and finishes itself.
        awaitToast("请先填写收货地址");
        assertEquals(ShipAddrActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(order.isFinishing());
    }

    @Test
    public void bookingFromTheOtherDetailVersionMakesTheOrder() {
        logIn();
        ProductInfo2Activity detail = open(ProductInfo2Activity.class,
                new Intent(context(), ProductInfo2Activity.class).putExtra("proid", "7"));
        TextView prices = detail.findViewById(R.id.act_productinfo_tv_prices);
        await(() -> prices.getText().length() > 0);
        tap(detail.findViewById(R.id.act_productinfo_ln_crnumber));
        pickCount(2);
        tap(detail.findViewById(R.id.act_productinfo_btn_beginyuding));
        Order2Activity order = openNext(Order2Activity.class);
        // Two adults at 1999 each give the order total of 3998.0.
        await(() -> text(order, R.id.act_order_qr_prices).equals("3998.0"));
    }

    @Test
    public void shownPaidOrderLocksPayingAndCartBookingMakesAnOrder() {
        logIn();
        // State 3 marks a paid order. Submit is disabled and relabelled, and the count cannot be
        // changed.
        Order2Activity shown = open(Order2Activity.class, new Intent(context(), Order2Activity.class)
                .putExtra("showcar", true).putExtra("isShow", true).putExtra("state", 3).putExtra("id", "2"));
        await(() -> text(shown, R.id.act_order_qr_tv_title).equals("泰国普吉岛六日游"));
        Button submit = shown.findViewById(R.id.act_order_qr_btn_submit);
        assertFalse(submit.isEnabled());
        assertEquals("已完成支付", submit.getText().toString());
        assertFalse(shown.findViewById(R.id.act_order_qr2_btn_xiugai).isEnabled());

        ProductInfo2Activity detail = open(ProductInfo2Activity.class,
                new Intent(context(), ProductInfo2Activity.class).putExtra("proid", "7"));
        await(() -> ((TextView) detail.findViewById(R.id.act_productinfo_tv_prices)).getText().length() > 0);
        tap(detail.findViewById(R.id.act_productinfo_ln_crnumber));
        pickCount(1);
        tap(detail.findViewById(R.id.act_productinfo_iv_addgwc));
        awaitToast("加入购物车成功");
        // With showcar and no isShow, the screen books the cart item and gets a new order id, with
        // submit left enabled.
        Order2Activity booked = open(Order2Activity.class, new Intent(context(), Order2Activity.class)
                .putExtra("showcar", true).putExtra("id", "1:7"));
        await(() -> text(booked, R.id.act_order_qr_orderid).equals("ZT00000003"));
        assertTrue(booked.findViewById(R.id.act_order_qr_btn_submit).isEnabled());
    }

    @Test
    public void otherOrderScreenBooksWithItsExtrasAndSubmits() {
        logIn();
        // The extras passed here book an order with one adult and one child, which the order list
        // below picks up.
        open(com.zendatra.ztly.order.OrderActivity.class, new Intent(context(), com.zendatra.ztly.order.OrderActivity.class)
                .putExtra("sid", 1).putExtra("tid", 111).putExtra("crs", 1).putExtra("rts", 1));
        OrderActivity list = open(OrderActivity.class);
        ListView rows = list.findViewById(R.id.act_orderlist_lv_list);
        await(() -> rows(rows) == 3);
        // Filtering by the wfk tab narrows the three orders to the single one in that state.
        list.findViewById(R.id.act_orderlist_tv_wfk).performClick();
        await(() -> rows(rows) == 1);
        // the booked order holds the adult and the child
        Order2Activity shown = open(Order2Activity.class, new Intent(context(), Order2Activity.class)
                .putExtra("showcar", true).putExtra("isShow", true).putExtra("id", "3"));
        await(() -> text(shown, R.id.act_order_qr_prices).equals("180.0"));
    }

    @Test
    public void payTypeWeChatGetsAPrepayIdAndAlipayAnswersUnpaid() {
        OrderTypeActivity pay = open(OrderTypeActivity.class);
        pay.findViewById(R.id.act_order_paytype_wx).performClick();
        // The WeChat request is accepted once its prepayId matches the first payment the server
        // recorded. Comparing with null while none is recorded keeps get(0) from running on an
        // empty list.
        await(() -> WXAPIFactory.LAST_REQ instanceof PayReq
                && ((PayReq) WXAPIFactory.LAST_REQ).prepayId.equals(server.payments.isEmpty() ? null : server.payments.get(0).get("prepay_id")));
        assertEquals("1", server.payments.get(0).get("fee"));

        pay.findViewById(R.id.act_order_paytype_zfb).performClick();
        awaitToast("支付失败");
        // The first Alipay attempt reports failure. The order string it sent still asks for a
        // total fee of 0.01.
        assertTrue(PayTask.LAST_ORDER.contains("total_fee=\"0.01\""));
        PayTask.PAID = true;
        pay.findViewById(R.id.act_order_paytype_zfb).performClick();
        awaitToast("支付成功");
    }

    @Test
    public void paySuccessPageLoadsItsOrder() {
        PayActivity ok = open(PayActivity.class, new Intent(context(), PayActivity.class).putExtra("oid", "5").putExtra("als", "1"));
        // The page URL is NETString.PAYOK with the oid and als extras added as query parameters in
        // that order.
        assertEquals(NETString.PAYOK + "?oid=5&als=1", shadowOf((WebView) ok.findViewById(R.id.payok_webviwe)).getLastLoadedUrl());
    }

    @Test
    public void userAgreementLoadsTheAgreementPage() {
        UserAgreement agreement = open(UserAgreement.class);
        // The agreement screen reuses the payok_webviwe id and loads the agreement path under
        // NETString.BASE.
        assertEquals(NETString.BASE + "/index.php/news/xy",
                shadowOf((WebView) agreement.findViewById(R.id.payok_webviwe)).getLastLoadedUrl());
    }

    @Test
    public void myOrdersFilterByStateWithStatusColours() {
        logIn();
        OrderActivity screen = open(OrderActivity.class);
        ListView list = screen.findViewById(R.id.act_orderlist_lv_list);
        await(() -> rows(list) == 2);
        TextView status = row(list, 0).findViewById(R.id.item_oderlistitem_tv_type);
        assertEquals("未完成", status.getText().toString());
        // The status background is a ColorDrawable whose colour is compared with the order2 colour
        // resource.
        assertEquals(context().getResources().getColor(R.color.order2), ((ColorDrawable) status.getBackground()).getColor());
        // The wfk filter has no orders for this user, so a toast is raised and the list empties.
        // The ywc filter then shows one completed order.
        screen.findViewById(R.id.act_orderlist_tv_wfk).performClick();
        awaitToast("暂无数据");
        assertEquals(0, rows(list));
        screen.findViewById(R.id.act_orderlist_tv_ywc).performClick();
        await(() -> rows(list) == 1);
        assertEquals("已完成", ((TextView) row(list, 0).findViewById(R.id.item_oderlistitem_tv_type)).getText().toString());
    }

    /**
     * Logs in and adds each product to the cart or the favourites from its detail screen.
     */
    private void addFromDetail(int button, String toast, String... ids) {
        logIn();
        for (String id : ids) {
            ProductInfoActivity detail = open(ProductInfoActivity.class,
                    new Intent(context(), ProductInfoActivity.class).putExtra("proid", id));
            tap(detail.findViewById(button));
            awaitToast(toast);
            // Clears the recorded toasts so each product's wait needs a new toast, not the one
            // left by the product before it.
            ShadowToast.reset();
        }
    }

    @Test
    public void myCollectionListsFavouritesAndOpensDetail() throws Exception {
        addFromDetail(R.id.act_productinfo_iv_addsc, "收藏成功", "1", "2", "3", "4", "5");
        MyCollectionActivity screen = open(MyCollectionActivity.class);
        PullToRefreshListView ptr = screen.findViewById(R.id.act_collection_listview);
        ListView list = ptr.getRefreshableView();
        // Five favourites exist but the first page shows four. A load-more pull brings the fifth,
        // whose row opens proid "5".
        await(() -> rows(list) == 4);
        pull(ptr, true);
        await(() -> rows(list) == 5);
        row(list, 4).performClick();
        Intent detail = nextIntent();
        assertEquals(ProductInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5", detail.getStringExtra("proid"));
    }

    @Test
    public void shopCarRowsToggleAndSumTheirPrices() {
        addFromDetail(R.id.act_productinfo_iv_addgwc, "加入购物车成功", "1", "2");
        MyShopCarActivity car = open(MyShopCarActivity.class);
        ListView list = car.findViewById(R.id.act_myshopcar_lv_list);
        await(() -> rows(list) == 2);
        View first = row(list, 0);
        View second = row(list, 1);
        first.performClick();
        second.performClick();
        assertEquals("2个订单", text(car, R.id.act_myshopcar_tv_shopcount));
        // Both rows together cost 380.0. Unchecking the first leaves 260.0, so the first product
        // costs 120 and the second 260.
        assertEquals("380.0元", text(car, R.id.act_myshopcar_tv_allprices));
        first.performClick();
        assertFalse(((android.widget.CheckBox) first.findViewById(R.id.item_shopcaritme_cb)).isChecked());
        assertEquals("1个订单", text(car, R.id.act_myshopcar_tv_shopcount));
        assertEquals("260.0元", text(car, R.id.act_myshopcar_tv_allprices));

        // the first row's view reused for the checked second row shows and toggles that row
        View reused = list.getAdapter().getView(1, first, list);
        assertTrue(((android.widget.CheckBox) reused.findViewById(R.id.item_shopcaritme_cb)).isChecked());
        reused.performClick();
        assertEquals("0个订单", text(car, R.id.act_myshopcar_tv_shopcount));
    }
}
