/*
 * Saves a session whose token is not a real one, then opens the home screen. The server's 401
 * answer must send the app to log in and clear the saved user, so that isLogin is false and
 * getUserInfo is null.
 */
package com.dorromex.product.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.dorromex.product.MainActivity;
import com.dorromex.product.ui.login.UserInfoBean;
import com.dorromex.product.ui.login.login.LoginActivity;
import com.dorromex.product.utils.LoginUtils;
import org.junit.Test;

public class ExpiredSessionTest extends AccountTest {

    @Test
    public void anAnswer401ClearsTheSessionAndOpensLogIn() {
        int id = backend.user(DEMO_MOBILE).id;
        LoginUtils.INSTANCE.saveUserInfo(new UserInfoBean("张先生", DEMO_MOBILE, "", id, "", "", "", "expired", ""));
        open(MainActivity.class, null);
        follow(LoginActivity.class);
        assertFalse(LoginUtils.INSTANCE.isLogin());
        assertNull(LoginUtils.INSTANCE.getUserInfo());
    }
}
