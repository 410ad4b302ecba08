/*
 * Checks that both agreement links, on the log-in screen and on the register screen, open the
 * agreement screen with the right type extra. It also checks that the screen then shows the
 * expected title and the start of the expected text.
 */
package com.dorromex.product.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.dorromex.product.R;
import com.dorromex.product.ui.AgreementActivity;
import com.dorromex.product.ui.login.login.LoginActivity;
import com.dorromex.product.ui.login.register.RegisterActivity;
import org.junit.Test;

public class AgreementTest extends AccountTest {

    /**
     * Type 1 is the licence link and type 2 the privacy link. The title is awaited because it
     * arrives after the screen opens, and the screen is closed so that the caller's screen is
     * active again.
     */
    private void opensAgreement(Activity from, int link, int type, String title, String start) {
        tap(from, link);
        AgreementActivity agreement = follow(AgreementActivity.class);
        // With a default of 0, a missing extra fails the check instead of passing it.
        assertEquals(type, agreement.getIntent().getIntExtra("type", 0));
        waitFor(() -> title.equals(text(agreement, R.id.head_title_tv)));
        assertTrue(text(agreement, R.id.tvContent).startsWith(start));
        close(agreement);
    }

    @Test
    public void linksOnLogInAndRegisterScreensOpenTheServersTexts() {
        LoginActivity login = startApp();
        opensAgreement(login, R.id.tv_banquan, 1, "软件许可及服务协议", "一、平台为用户与服务师傅提供信息发布");
        opensAgreement(login, R.id.tv_yisi, 2, "隐私政策", "一、我们收集手机号");
        tap(login, R.id.register_tv);
        RegisterActivity register = follow(RegisterActivity.class);
        opensAgreement(register, R.id.tv_banquan, 1, "软件许可及服务协议", "一、平台为用户与服务师傅提供信息发布");
        opensAgreement(register, R.id.tv_yisi, 2, "隐私政策", "一、我们收集手机号");
    }
}
