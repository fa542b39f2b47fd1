/*
 * Drives the account screens from end to end against the backend that AppTestBase starts and
 * resets before each test: login, restoring a saved login at startup, logout, the member tab and
 * its entries, registration, password reset, feedback, password change and the shipping-address
 * form. Each test types into EditTexts and clicks. It reads the latest toast at once for checks a
 * screen makes before any request, and waits with awaitToast when the answer comes back from the
 * server. The tests rely on an existing account, 13800000001 with password 123456 and user id 1.
 */
package com.zendatra.ztly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zendatra.lsfbbasetemplate.config.Config;
import com.zendatra.lsfbbasetemplate.utils.SPUtils;
import com.zendatra.lsfbbasetemplate.view.bottombar.LsfbBottomBar;
import com.zendatra.ztly.collection.MyCollectionActivity;
import com.zendatra.ztly.feedback.FeedbackActivity;
import com.zendatra.ztly.forget.ForgetActivity;
import com.zendatra.ztly.forget.repwdActivity;
import com.zendatra.ztly.login.LoginActivity;
import com.zendatra.ztly.orderlist.OrderActivity;
import com.zendatra.ztly.register.RegisterActivity;
import com.zendatra.ztly.security.SecurityActivity;
import com.zendatra.ztly.shippingaddr.ShipAddrActivity;
import com.zendatra.ztly.shopcar.MyShopCarActivity;
import com.zendatra.ztly.utils.UserPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTestBase {

    /**
     * Sets the text of the EditText with that id under the given view; the cast fails if that view
     * is not an EditText.
     */
    private static void type(View screenView, int id, String text) {
        ((EditText) screenView.findViewById(id)).setText(text);
    }

    /**
     * Opens a fresh LoginActivity for each attempt, fills both fields, submits, and waits until
     * the given toast is the newest. Each call therefore checks the server's answer for one number
     * and password. The screen is returned so the caller can check that it finished.
     */
    private LoginActivity logInWith(String tel, String pwd, String toast) {
        LoginActivity login = open(LoginActivity.class);
        type(login.getWindow().getDecorView(), R.id.act_login_edt_username, tel);
        type(login.getWindow().getDecorView(), R.id.act_login_edt_pwd, pwd);
        login.findViewById(R.id.act_login_btn_login).performClick();
        awaitToast(toast);
        return login;
    }

    /**
     * Reads a field declared on the target's own class, not an inherited one. It is used to learn
     * the verification code a screen generated, so the test can type the matching code back.
     */
    private static Object field(Object target, String name) throws Exception {
        java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    @Test
    public void loginChecksFieldsAndAnswersThenSavesTheLogin() {
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.act_login_btn_login).performClick();
        // Empty fields are refused before any request, so the toast is already there without
        // waiting.
        assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());
        // An unknown number and a wrong password get different answers from the server.
        logInWith("13900000000", "123456", "账号错误");
        logInWith("13800000001", "bad", "密码错误");
        LoginActivity ok = logInWith("13800000001", "123456", "登陆成功");
        assertTrue(ok.isFinishing());
        // A successful login stores the id in three places: Config, the static
        // UserPreferences.uid, and shared preferences under the key uid.
        assertEquals("1", Config.getUserId());
        assertEquals(1, UserPreferences.uid);
        assertEquals("1", SPUtils.get(context(), "uid", ""));

        // Each link must start exactly one screen, because nextIntent fails if more than one was
        // started.
        login.findViewById(R.id.act_login_tv_registernow).performClick();
        assertEquals(RegisterActivity.class.getName(), nextIntent().getComponent().getClassName());
        login.findViewById(R.id.act_login_tv_forgetpwd).performClick();
        assertEquals(ForgetActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void aSavedLoginIsRestoredAtStartUntilLogout() {
        logInWith("13800000001", "123456", "登陆成功");
        // Clearing the in-memory login and running App.onCreate again shows that the id comes back
        // from the saved preferences.
        Config.setUserId(null);
        UserPreferences.uid = 0;
        ((App) context()).onCreate();
        assertEquals("1", Config.getUserId());
        assertEquals(1, UserPreferences.uid);

        MainActivity main = open(MainActivity.class);
        // The fourth button of the RadioGroup inside the bottom bar, which switches the pager to
        // page 3.
        View bar4 = ((RadioGroup) ((LsfbBottomBar) main.getButtonBar()).getChildAt(0)).getChildAt(3);
        tap(bar4);
        assertEquals(3, main.viewPager.getCurrentItem());
        // Exit on that tab logs out and returns to page 0, and after that the next start restores
        // no login.
        tap(main.findViewById(R.id.act_tab4_lin_exit));
        assertEquals(0, main.viewPager.getCurrentItem());
        assertEquals(0, UserPreferences.uid);
        ((App) context()).onCreate();
        assertNull(Config.getUserId());
        assertEquals(0, UserPreferences.uid);
    }

    @Test
    public void aTamperedSavedLoginIsNotRestored() {
        // A saved uid paired with a check value that does not match it is ignored at startup, so
        // uid stays 0.
        SPUtils.put(context(), "uid", "1");
        SPUtils.put(context(), "ucheck", "0123456789abcdef0123456789abcdef");
        ((App) context()).onCreate();
        assertEquals(0, UserPreferences.uid);
    }

    @Test
    public void memberCenterAsksForLoginThenOpensItsEntries() {
        MainActivity main = open(MainActivity.class);
        View bar4 = ((RadioGroup) ((LsfbBottomBar) main.getButtonBar()).getChildAt(0)).getChildAt(3);
        // Without a login the member tab starts the login screen instead, and the pager stays on
        // page 0.
        tap(bar4);
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals(0, main.viewPager.getCurrentItem());
        // logIn only sets the in-memory id, and that is enough for the tab to open.
        logIn();
        tap(bar4);
        assertEquals(3, main.viewPager.getCurrentItem());
        // ids and screens are parallel arrays: tapping ids[i] must start screens[i]. For example,
        // the order-list entry starts OrderActivity.
        int[] ids = {R.id.act_tab4_lin_orderlist, R.id.act_tab4_lin_mycollection, R.id.act_tab4_lin_feedback,
                R.id.act_tab4_lin_myshopcar, R.id.act_tab4_lin_security, R.id.act_tab4_lin_silpaddr};
        Class<?>[] screens = {OrderActivity.class, MyCollectionActivity.class, FeedbackActivity.class,
                MyShopCarActivity.class, SecurityActivity.class, ShipAddrActivity.class};
        for (int i = 0; i < ids.length; i++) {
            tap(main.findViewById(ids[i]));
            assertEquals(screens[i].getName(), nextIntent().getComponent().getClassName());
        }
    }

    @Test
    public void registerChecksInOrderAndRegistersANewPhone() throws Exception {
        RegisterActivity reg = open(RegisterActivity.class);
        View v = reg.getWindow().getDecorView();
        // A five-digit number fails the phone check before any request is made.
        type(v, R.id.reg_et_tel, "12345");
        reg.findViewById(R.id.reg_btn_getyzm).performClick();
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        // The existing account's number is refused as already registered.
        type(v, R.id.reg_et_tel, "13800000001");
        reg.findViewById(R.id.reg_btn_getyzm).performClick();
        awaitToast("请勿重复注册");
        type(v, R.id.reg_et_tel, "13700000007");
        reg.findViewById(R.id.reg_btn_getyzm).performClick();
        awaitToast("验证码已经发送至您的手机");
        // The send button is disabled once a code has been sent.
        assertFalse(reg.findViewById(R.id.reg_btn_getyzm).isEnabled());
        String code = (String) field(reg, "checkCode");

        // The checks run in a fixed order: empty code, wrong code, empty password, then mismatched
        // passwords. Each step fills in only the field that the last toast named.
        reg.findViewById(R.id.reg_btn_reg).performClick();
        assertEquals("验证码为空", ShadowToast.getTextOfLatestToast());
        type(v, R.id.reg_et_yzm, "000");
        reg.findViewById(R.id.reg_btn_reg).performClick();
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        type(v, R.id.reg_et_yzm, code);
        reg.findViewById(R.id.reg_btn_reg).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(v, R.id.reg_et_pwd, "secret");
        type(v, R.id.reg_et_pwd2, "other");
        reg.findViewById(R.id.reg_btn_reg).performClick();
        assertEquals("两次输入的密码不正确", ShadowToast.getTextOfLatestToast());
        type(v, R.id.reg_et_pwd2, "secret");
        reg.findViewById(R.id.reg_btn_reg).performClick();
        awaitToast("注册成功");
        assertTrue(reg.isFinishing());
        // Logging in with the new number and password shows the account was created on the server.
        logInWith("13700000007", "secret", "登陆成功");
    }

    @Test
    public void forgotPasswordSendsACodeAndSetsANewPassword() throws Exception {
        ForgetActivity forget = open(ForgetActivity.class);
        View v = forget.getWindow().getDecorView();
        type(v, R.id.et_repsd1_tel, "13900000000");
        tap(forget.findViewById(R.id.btn_repsd1_getvalidatecode));
        awaitToast("账号不存在");
        type(v, R.id.et_repsd1_tel, "13800000001");
        // Enabled by hand so that the state left by the first request cannot block the second one.
        forget.findViewById(R.id.btn_repsd1_getvalidatecode).setEnabled(true);
        tap(forget.findViewById(R.id.btn_repsd1_getvalidatecode));
        awaitToast("验证码已经发送至您的手机");
        type(v, R.id.et_repsd1_validatecode, "x");
        // A wrong code starts no screen, so nextIntent returns null.
        tap(forget.findViewById(R.id.btn_repsd1_nextstep));
        assertNull(nextIntent());
        type(v, R.id.et_repsd1_validatecode, (String) field(forget, "checkCode"));
        tap(forget.findViewById(R.id.btn_repsd1_nextstep));
        // The right code starts repwdActivity with the phone number as the tel extra. openNext
        // checks the class and opens the screen with that intent.
        repwdActivity repwd = openNext(repwdActivity.class);
        assertEquals("13800000001", repwd.getIntent().getStringExtra("tel"));
        View r = repwd.getWindow().getDecorView();
        type(r, R.id.et_repsd2_psd1, "newpass");
        // newpas is one letter short of newpass, and the match check catches this before any
        // request.
        type(r, R.id.et_repsd2_psd2, "newpas");
        repwd.findViewById(R.id.btn_repsd2_submit).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(r, R.id.et_repsd2_psd2, "newpass");
        repwd.findViewById(R.id.btn_repsd2_submit).performClick();
        awaitToast("修改成功");
        logInWith("13800000001", "newpass", "登陆成功");
    }

    @Test
    public void feedbackNeedsTextAndReportsTheAnswer() {
        logIn();
        FeedbackActivity screen = open(FeedbackActivity.class);
        // Empty text is refused locally. The first real submit succeeds, and sending the same text
        // again is answered as a repeat.
        screen.findViewById(R.id.act_feedback_btn_submit).performClick();
        assertEquals("意见反馈不能为空", ShadowToast.getTextOfLatestToast());
        type(screen.getWindow().getDecorView(), R.id.act_feedback_edt_feed, "很好");
        screen.findViewById(R.id.act_feedback_btn_submit).performClick();
        awaitToast("评论成功");
        screen.findViewById(R.id.act_feedback_btn_submit).performClick();
        awaitToast("评论重复提交");
    }

    @Test
    public void securityChecksPasswordsChangesItAndLogsOut() {
        logIn();
        SecurityActivity screen = open(SecurityActivity.class);
        View v = screen.getWindow().getDecorView();
        // The checks made before any request come in order: old password, new password, matching
        // confirmation. Once all three pass, a wrong old password still reaches the server and
        // fails, and the right one succeeds.
        tap(screen.findViewById(R.id.act_security_btn_submit));
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        // Only the old password is filled in, so the next check to fail is the empty new password.
        type(v, R.id.act_security_et_oldpwd, "wrong");
        tap(screen.findViewById(R.id.act_security_btn_submit));
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(v, R.id.act_security_et_newpwd, "abc123");
        type(v, R.id.act_security_et_checkpwd, "abc124");
        tap(screen.findViewById(R.id.act_security_btn_submit));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(v, R.id.act_security_et_checkpwd, "abc123");
        tap(screen.findViewById(R.id.act_security_btn_submit));
        awaitToast("修改失败");
        type(v, R.id.act_security_et_oldpwd, "123456");
        tap(screen.findViewById(R.id.act_security_btn_submit));
        awaitToast("修改成功");
        // Exit clears both uid and Config and closes the screen. The login with abc123 afterwards
        // shows the new password was saved.
        tap(screen.findViewById(R.id.act_security_btn_exit));
        assertTrue(screen.isFinishing());
        assertEquals(0, UserPreferences.uid);
        assertNull(Config.getUserId());
        logInWith("13800000001", "abc123", "登陆成功");
    }

    /**
     * Opens the region pop-up from the trigger and clicks the row whose city-name text equals
     * name. Each row is built from the adapter as the list would show it. Fails if no row matches.
     */
    private static void pickRegion(View trigger, String name) {
        ListView list = awaitPopup(trigger).findViewById(R.id.pop_lv_city);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.item_pop_city_tv_cityname)).getText().toString().equals(name)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no region " + name);
    }

    @Test
    public void shippingAddressPrefillsChoosesRegionsChecksAndSaves() {
        logIn();
        ShipAddrActivity screen = open(ShipAddrActivity.class);
        TextView shen = screen.findViewById(R.id.act_shipaddr_tv_shen);
        TextView xian = screen.findViewById(R.id.act_shipaddr_tv_xian);
        // The form is filled from the saved address that the server returns, so the test waits for
        // the province before checking the county.
        await(() -> "广东省".equals(shen.getText().toString()));
        assertEquals("天河区", xian.getText().toString());
        // Cancelling the province pop-up leaves the province as it was.
        cancelPopup(screen.findViewById(R.id.act_shipaddr_lin_shen));
        assertEquals("广东省", shen.getText().toString());
        // Choosing another province resets the county to the prompt, and a submit then asks for
        // all three regions.
        pickRegion(screen.findViewById(R.id.act_shipaddr_lin_shen), "广西壮族自治区");
        assertEquals("请选择", xian.getText().toString());
        screen.findViewById(R.id.act_shipaddr_btn_submit).performClick();
        assertEquals("请选择省市县", ShadowToast.getTextOfLatestToast());
        pickRegion(screen.findViewById(R.id.act_shipaddr_lin_shi), "桂林市");
        pickRegion(screen.findViewById(R.id.act_shipaddr_lin_xian), "阳朔县");
        View v = screen.getWindow().getDecorView();
        type(v, R.id.act_shipaddr_et_phone, "123");
        screen.findViewById(R.id.act_shipaddr_btn_submit).performClick();
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        // The phone is still 123 here, yet the empty-name toast appears, so the name is checked
        // before the phone.
        type(v, R.id.act_shipaddr_et_name, "");
        screen.findViewById(R.id.act_shipaddr_btn_submit).performClick();
        assertEquals("收货人姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(v, R.id.act_shipaddr_et_name, "李四");
        type(v, R.id.act_shipaddr_et_phone, "13800000009");
        screen.findViewById(R.id.act_shipaddr_btn_submit).performClick();
        awaitToast("地址设置成功");

        // A fresh screen shows the saved county and name, which shows the address was stored.
        ShipAddrActivity again = open(ShipAddrActivity.class);
        TextView xian2 = again.findViewById(R.id.act_shipaddr_tv_xian);
        await(() -> "阳朔县".equals(xian2.getText().toString()));
        assertEquals("李四", ((EditText) again.findViewById(R.id.act_shipaddr_et_name)).getText().toString());
    }
}
