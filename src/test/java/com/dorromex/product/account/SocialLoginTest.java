/*
 * Tests WeChat and Douyin sign-in from the log-in and register screens. A first sign-in with an
 * unknown social account opens the bind screen, where a mobile and an SMS code create the account.
 * A later sign-in with the same social account goes straight to the home screen. AccountTest
 * clears social.wx.account and social.dy.account before each test, and setting one to another
 * value makes the next sign-in an unbound account.
 */
package com.dorromex.product.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.dorromex.product.MainActivity;
import com.dorromex.product.R;
import com.dorromex.product.douyinapi.DouYinEntryActivity;
import com.dorromex.product.ui.login.login.LoginActivity;
import com.dorromex.product.ui.login.register.RegisterActivity;
import com.dorromex.product.ui.mine.mySet.bindMobile.BindMobileActivity;
import com.dorromex.product.utils.LoginUtils;
import com.dorromex.server.Model;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SocialLoginTest extends AccountTest {

    /** On the bind screen the sign-in opened: mobile and code, then the home screen opens. */
    private void bind(BindMobileActivity bind, String mobile) {
        // The bind screen must have been opened with isLogin set to true, as the sign-in flow
        // opens it.
        assertTrue(bind.getIntent().getBooleanExtra("isLogin", false));
        type(bind, R.id.et_phone, mobile);
        type(bind, R.id.et_code, requestCode(bind, R.id.tv_get_code, mobile));
        tap(bind, R.id.tv_ok);
        follow(MainActivity.class);
        assertEquals("手机号绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(mobile, LoginUtils.INSTANCE.getUserInfo().getMobile());
        // The saved session must belong to the server's account for that mobile, compared by id.
        assertEquals(backend.user(mobile).id, (int) LoginUtils.INSTANCE.getUserInfo().getId());
    }

    private void douyin(Activity from) {
        tap(from, R.id.IvDouyinLogin);
        // The Douyin entry screen finishes right after it opens, and the screen that follows comes
        // from its answer.
        assertTrue(follow(DouYinEntryActivity.class).isFinishing());
    }

    @Test
    public void wechatFirstLogInBindsAMobileThenTheSameAccountGoesStraightIn() {
        LoginActivity login = startApp();
        tap(login, R.id.ivWechatLogin);
        bind(follow(BindMobileActivity.class), NEW_MOBILE);
        Model.User user = backend.user(NEW_MOBILE);
        assertNotNull(user.wxOpenid);
        // The account count is taken after the first bind, so that the second sign-in can be shown
        // to create no new account.
        int accounts = backend.users().size();

        // The session is cleared, but the WeChat account stays the same, so the next sign-in is
        // recognised and binding is skipped.
        LoginUtils.INSTANCE.logout();
        close(login);
        LoginActivity again = open(LoginActivity.class, null);
        tap(again, R.id.ivWechatLogin);
        follow(MainActivity.class);
        assertFalse(started(BindMobileActivity.class));
        assertEquals(user.id, (int) LoginUtils.INSTANCE.getUserInfo().getId());
        assertEquals(NEW_MOBILE, LoginUtils.INSTANCE.getUserInfo().getMobile());
        assertEquals(accounts, backend.users().size());

        // With a different WeChat account value, no user matches it, so binding is asked for again
        // and no session is saved.
        System.setProperty("social.wx.account", "wx-another-person");
        LoginUtils.INSTANCE.logout();
        tap(again, R.id.ivWechatLogin);
        follow(BindMobileActivity.class);
        assertFalse(LoginUtils.INSTANCE.isLogin());
    }

    @Test
    public void douyinAndWechatFromTheRegisterScreenAndDouyinFromLogIn() {
        LoginActivity login = startApp();
        tap(login, R.id.register_tv);
        RegisterActivity register = follow(RegisterActivity.class);
        // Douyin from the register screen also leads to binding for an unknown account, and the
        // bound user then has a Douyin id.
        douyin(register);
        bind(follow(BindMobileActivity.class), NEW_MOBILE);
        assertNotNull(backend.user(NEW_MOBILE).dyOpenid);

        LoginUtils.INSTANCE.logout();
        // WeChat is still unbound even though Douyin now is, so it also asks for binding.
        tap(register, R.id.ivWechatLogin);
        follow(BindMobileActivity.class);
        assertFalse(LoginUtils.INSTANCE.isLogin());

        close(register);
        // Douyin is now bound, so it goes straight to the home screen with the mobile bound
        // earlier.
        douyin(login);
        follow(MainActivity.class);
        assertEquals(NEW_MOBILE, LoginUtils.INSTANCE.getUserInfo().getMobile());
    }

    @Test
    public void bindShowsEachMistakeAndSavesNoSession() {
        LoginActivity login = open(LoginActivity.class, null);
        tap(login, R.id.ivWechatLogin);
        BindMobileActivity bind = follow(BindMobileActivity.class);
        tap(bind, R.id.tv_get_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(bind, R.id.et_phone, DEMO_MOBILE);
        tap(bind, R.id.tv_get_code);
        // The demo mobile already belongs to an account, so no code is sent, and after settle the
        // button keeps its text, meaning no countdown.
        waitForToast("该手机号已被其他账号绑定");
        settle();
        assertEquals("获取验证码", text(bind, R.id.tv_get_code));

        type(bind, R.id.et_phone, NEW_MOBILE);
        String code = requestCode(bind, R.id.tv_get_code, NEW_MOBILE);
        tap(bind, R.id.tv_ok);
        // An empty code is refused at once, before any request.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        tap(bind, R.id.tv_ok);
        waitForToast("验证码错误");
        assertFalse(started(MainActivity.class));
        assertFalse(LoginUtils.INSTANCE.isLogin());
        // After both failures nothing is saved: there is no session and no account for the new
        // mobile.
        assertNull(backend.user(NEW_MOBILE));
    }
}
