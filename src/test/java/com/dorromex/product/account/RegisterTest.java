/*
 * Tests registration against the server replacement. A new mobile registers from the log-in screen
 * with an SMS code and an invite code, and the log-in screen beneath is then used to log in. The
 * other test gives each invalid input in turn, reading every refusal from a toast, and checks that
 * no account is created.
 */
package com.dorromex.product.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorromex.product.MainActivity;
import com.dorromex.product.R;
import com.dorromex.product.ui.login.login.LoginActivity;
import com.dorromex.product.ui.login.register.RegisterActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends AccountTest {

    @Test
    public void newUserRegistersFromTheLogInScreenAndLogsIn() {
        LoginActivity login = startApp();
        tap(login, R.id.register_tv);
        RegisterActivity register = follow(RegisterActivity.class);

        type(register, R.id.et_mobile, NEW_MOBILE);
        // requestCode returns only once the countdown has started, which happens only for a sent
        // code, so the success toast is already shown.
        String code = requestCode(register, R.id.tv_send, NEW_MOBILE);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_code, code);
        type(register, R.id.et_password, "abc123");
        type(register, R.id.et_password_confirm, "abc123");
        // The invite code ends up on the server's new user as invitedBy, which is checked below.
        type(register, R.id.et_invite_code, "LINV02");
        tap(register, R.id.ivSelect);
        tap(register, R.id.tv_submit);
        waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("LINV02", backend.user(NEW_MOBILE).invitedBy);
        assertTrue(backend.checkPassword(NEW_MOBILE, "abc123"));

        // Registering finishes only the register screen, and the log-in screen beneath is reused
        // with the new credentials.
        assertFalse(login.isFinishing());
        logIn(login, NEW_MOBILE, "abc123", false);
        follow(MainActivity.class);
    }

    @Test
    public void registerShowsEachMistakeAndCreatesNoAccount() {
        RegisterActivity register = open(RegisterActivity.class, null);
        tap(register, R.id.tv_send);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        // A code the server refuses to send shows its message and starts no countdown.
        type(register, R.id.et_mobile, DEMO_MOBILE);
        tap(register, R.id.tv_send);
        waitForToast("该手机号已注册");
        settle();
        assertEquals("获取验证码", text(register, R.id.tv_send));

        type(register, R.id.et_mobile, NEW_MOBILE);
        String code = requestCode(register, R.id.tv_send, NEW_MOBILE);
        // Picks a code sure to differ from the one sent, so the server rejects it.
        type(register, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.et_password, "abc123");
        type(register, R.id.et_password_confirm, "abc123");
        // The agreement is checked before the code: with it unticked, the refusal toast is there
        // at once, without a request.
        tap(register, R.id.tv_submit);
        assertEquals("请勾选并同意相关协议", ShadowToast.getTextOfLatestToast());

        tap(register, R.id.ivSelect);
        tap(register, R.id.tv_submit);
        waitForToast("验证码错误");

        // The code is now right and only the confirmation differs, so the mismatch is the last
        // error left.
        type(register, R.id.et_code, code);
        type(register, R.id.et_password_confirm, "abc124");
        tap(register, R.id.tv_submit);
        waitForToast("两次输入的密码不一致");
        settle();
        assertFalse(register.isFinishing());
        // After every failed attempt, the server still has no user for the new mobile.
        assertNull(backend.user(NEW_MOBILE));
    }
}
