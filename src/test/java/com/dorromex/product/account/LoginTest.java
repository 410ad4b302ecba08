/*
 * Covers password log-in on the log-in screen: success with the remember box on and off, and a
 * session that survives a simulated restart. It also checks that an unticked agreement and a wrong
 * password each keep the user out with no session saved.
 */
package com.dorromex.product.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorromex.product.MainActivity;
import com.dorromex.product.R;
import com.dorromex.product.ui.login.login.LoginActivity;
import com.dorromex.product.utils.LoginUtils;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AccountTest {

    @Test
    public void logsInKeepsTheSessionAfterRestartAndRemembersOnlyTheMobileWhenTicked() {
        LoginActivity login = startApp();
        logIn(login, DEMO_MOBILE, DEMO_PASSWORD, true);
        MainActivity main = follow(MainActivity.class);
        // A successful log-in both opens the home screen and finishes the log-in screen.
        assertTrue(login.isFinishing());
        assertEquals(DEMO_MOBILE, LoginUtils.INSTANCE.getUserInfo().getMobile());

        // A restart of the app: the saved session is accepted by the server, no log-in screen opens.
        close(main);
        close(login);
        open(MainActivity.class, null);
        // started settles first, so false means no answer within that time asked for the log-in
        // screen.
        assertFalse(started(LoginActivity.class));
        assertTrue(LoginUtils.INSTANCE.isLogin());

        LoginActivity again = open(LoginActivity.class, null);
        // Remember was ticked on the earlier log-in, so a new log-in screen is prefilled with the
        // mobile but not the password. After an unticked log-in, both fields come back empty.
        assertEquals(DEMO_MOBILE, text(again, R.id.et_mobile));
        assertEquals("", text(again, R.id.et_password));
        logIn(again, DEMO_MOBILE, DEMO_PASSWORD, false);
        follow(MainActivity.class);
        LoginActivity third = open(LoginActivity.class, null);
        assertEquals("", text(third, R.id.et_mobile));
        assertEquals("", text(third, R.id.et_password));
    }

    @Test
    public void untickedAgreementOrWrongPasswordKeepsTheUserOut() {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_mobile, DEMO_MOBILE);
        type(login, R.id.et_password, DEMO_PASSWORD);
        // tap is used instead of logIn so the agreement box stays unticked, and the refusal toast
        // is shown without any request.
        tap(login, R.id.tv_submit);
        assertEquals("请勾选并同意相关协议", ShadowToast.getTextOfLatestToast());
        assertFalse(started(MainActivity.class));

        logIn(login, DEMO_MOBILE, "wrong1", false);
        waitForToast("密码错误");
        assertFalse(started(MainActivity.class));
        assertFalse(LoginUtils.INSTANCE.isLogin());
        assertFalse(login.isFinishing());
    }
}
