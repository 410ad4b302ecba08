/*
 * Exercises the password reset screen against the server replacement. One test does a full reset
 * by SMS code and then tries the old and the new password. The other gives each rejected input in
 * turn and checks that the stored password stays unchanged.
 */
package com.dorromex.product.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorromex.product.MainActivity;
import com.dorromex.product.R;
import com.dorromex.product.ui.login.forgetPsw.ForgetPswActivity;
import com.dorromex.product.ui.login.login.LoginActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ForgetPswTest extends AccountTest {

    @Test
    public void resetsThePasswordByCodeThenOnlyTheNewOneLogsIn() {
        LoginActivity login = startApp();
        tap(login, R.id.forget_psw_tv);
        ForgetPswActivity forget = follow(ForgetPswActivity.class);
        type(forget, R.id.et_mobile, DEMO_MOBILE);
        type(forget, R.id.et_code, requestCode(forget, R.id.tv_send, DEMO_MOBILE));
        type(forget, R.id.et_password, "newpw1");
        type(forget, R.id.et_password_confirm, "newpw1");
        tap(forget, R.id.tv_submit);
        waitFor(forget::isFinishing);
        assertEquals("密码重置成功，请使用新密码登录", ShadowToast.getTextOfLatestToast());

        // The log-in screen opened before the reset stays beneath it and is reused: the old
        // password must now fail and the new one must succeed.
        logIn(login, DEMO_MOBILE, DEMO_PASSWORD, false);
        waitForToast("密码错误");
        logIn(login, DEMO_MOBILE, "newpw1", false);
        follow(MainActivity.class);
    }

    @Test
    public void forgetShowsEachMistakeAndKeepsTheOldPassword() {
        ForgetPswActivity forget = open(ForgetPswActivity.class, null);
        // With the mobile field empty, the check happens before any request, so the toast is
        // asserted at once without waiting.
        tap(forget, R.id.tv_send);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(forget, R.id.et_mobile, NEW_MOBILE);
        tap(forget, R.id.tv_send);
        waitForToast("该手机号未注册");
        // settle lets any late answer arrive, so the button text proves that no countdown started
        // for an unregistered mobile.
        settle();
        assertEquals("获取验证码", text(forget, R.id.tv_send));

        type(forget, R.id.et_mobile, DEMO_MOBILE);
        String code = requestCode(forget, R.id.tv_send, DEMO_MOBILE);
        // Picks a code sure to differ from the one sent: 111111 if the real code is 000000,
        // otherwise 000000.
        type(forget, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        type(forget, R.id.et_password, "newpw1");
        type(forget, R.id.et_password_confirm, "newpw1");
        tap(forget, R.id.tv_submit);
        waitForToast("验证码错误");
        assertFalse(forget.isFinishing());
        assertTrue(backend.checkPassword(DEMO_MOBILE, DEMO_PASSWORD));
    }
}
