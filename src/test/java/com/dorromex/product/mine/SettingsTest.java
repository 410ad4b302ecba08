/*
 * Tests the settings screen and the screens it opens. openSettings opens the Mine tab, taps
 * settings and builds MySettingActivity from the intent the main screen started. It keeps the
 * controller so a test can pause and resume the screen to make it read fresh values. The tests
 * cover rebinding the mobile with a code the backend records, and the login password checks
 * followed by a change and a new login. They also cover the remaining entries: pay password,
 * agreements, about, clearing the cache, and the close entry that logs out.
 */
package com.dorromex.product.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import com.dorromex.product.*;
import com.dorromex.product.ui.AgreementActivity;
import com.dorromex.product.ui.login.login.LoginActivity;
import com.dorromex.product.ui.mine.mySet.*;
import com.dorromex.product.ui.mine.mySet.bindMobile.BindMobileActivity;
import com.dorromex.product.ui.mine.mySet.changePayPassword.ChangePayPasswordActivity;
import com.dorromex.product.ui.mine.mySet.loginPassword.ChangeLoginPasswordActivity;
import com.dorromex.product.utils.LoginUtils;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SettingsTest extends MineScreens {
    /**
     * Held so that tests can pause and resume the settings screen after a change.
     */
    private ActivityController<MySettingActivity> settingsController;

    private MySettingActivity openSettings() {
        MainActivity main = openMine();
        main.findViewById(R.id.tv_shezhi).performClick();
        settingsController = Robolectric.buildActivity(MySettingActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        return settingsController.get();
    }

    @Test
    public void changesTheMobileWithAnSmsCode() {
        MySettingActivity settings = openSettings();
        assertEquals(DEMO_MOBILE, text(settings, R.id.tv_mobile));
        BindMobileActivity bind = tap(settings, R.id.click_xiugaishoujihao, BindMobileActivity.class);
        type(bind, R.id.et_phone, "13700009999");
        bind.findViewById(R.id.tv_get_code).performClick();
        // The code is generated on the backend, so the test waits for it and types it in as the
        // customer would.
        waitFor(() -> backend.lastSmsCode("13700009999") != null);
        type(bind, R.id.et_code, backend.lastSmsCode("13700009999"));
        bind.findViewById(R.id.tv_ok).performClick();
        waitFor(bind::isFinishing);
        assertEquals("手机号绑定成功", toast());
        // The old mobile has no user and the new one maps to id 1, so the account moved instead of
        // a new one being created.
        assertTrue(backend.user(DEMO_MOBILE) == null && backend.user("13700009999").id == 1);
        settingsController.pause().resume();
        // Resuming makes the screen show the new mobile.
        assertEquals("13700009999", text(settings, R.id.tv_mobile));
    }

    @Test
    public void changesTheLoginPasswordAfterItsChecksAndTheNewOneLogsIn() {
        MySettingActivity settings = openSettings();
        ChangeLoginPasswordActivity change = tap(settings, R.id.click_xiugaidenglumima, ChangeLoginPasswordActivity.class);
        // Each case holds the old password, the new one, its repeat and the expected toast: empty
        // old, empty new, a mismatch, then a wrong old password that only the server can reject.
        String[][] cases = {{"", "", "", "请输入旧密码"}, {DEMO_PASSWORD, "", "", "请输入新密码"},
                {DEMO_PASSWORD, "abcdef", "abcdeg", "两次密码不一致"}, {"000000", "abcdef", "abcdef", "原密码错误"}};
        for (String[] c : cases) {
            type(change, R.id.etOldPwd, c[0]);
            type(change, R.id.etNewPwd, c[1]);
            type(change, R.id.etNewPwd2, c[2]);
            change.findViewById(R.id.tv_submit).performClick();
            // Polled because the last case's toast comes after a server reply.
            waitFor(() -> c[3].equals(toast()));
        }
        // After all four failures the customer is still logged in and the password is unchanged.
        assertTrue(LoginUtils.INSTANCE.isLogin() && backend.checkPassword(DEMO_MOBILE, DEMO_PASSWORD));

        // Only the old password is retyped; both new fields still hold abcdef from the last case.
        type(change, R.id.etOldPwd, DEMO_PASSWORD);
        change.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> "密码修改成功，请重新登录".equals(toast()));
        assertTrue(!LoginUtils.INSTANCE.isLogin() && backend.checkPassword(DEMO_MOBILE, "abcdef"));

        // A successful change logs out and starts LoginActivity.
        LoginActivity login = follow(change, LoginActivity.class);
        type(login, R.id.et_mobile, DEMO_MOBILE);
        type(login, R.id.et_password, "abcdef");
        // press waits past the click guard before each tap, and ivSelect is tapped before
        // submitting.
        press(login.findViewById(R.id.ivSelect));
        press(login.findViewById(R.id.tv_submit));
        waitFor(LoginUtils.INSTANCE::isLogin);
        assertEquals(MainActivity.class.getName(), started(login));
    }

    @Test
    public void opensEachScreenClearsTheCacheAfterConfirmingAndLogsOut() throws Exception {
        MySettingActivity settings = openSettings();
        ChangePayPasswordActivity pay = tap(settings, R.id.click_xiugaizhifumima, ChangePayPasswordActivity.class);
        assertEquals("修改支付密码", text(pay, R.id.head_title_tv));

        AgreementActivity user = tap(settings, R.id.click_yonghuxieyi, AgreementActivity.class);
        waitFor(() -> "用户协议".equals(text(user, R.id.head_title_tv)));
        AgreementActivity privacy = tap(settings, R.id.click_yinsi, AgreementActivity.class);
        waitFor(() -> "隐私政策".equals(text(privacy, R.id.head_title_tv)));

        AboutUsActivity about = tap(settings, R.id.click_aboutUs, AboutUsActivity.class);
        waitFor(() -> text(about, R.id.tvContent).startsWith("本地生活服务平台"));
        waitFor(() -> ((ImageView) about.findViewById(R.id.iv_icon)).getDrawable() != null);

        File cached = new File(settings.getCacheDir(), "picture.jpg");
        // 2048 zero bytes make 2 KB, so the resumed screen shows a size in KB.
        Files.write(cached.toPath(), new byte[2048]);
        settingsController.pause().resume();
        assertTrue(text(settings, R.id.tv_cache).endsWith("KB"));

        settings.findViewById(R.id.click_qingchuhuancun).performClick();
        // Cancelling leaves the file in place.
        tapInPopup("取消");
        assertTrue(cached.exists());
        settings.findViewById(R.id.click_qingchuhuancun).performClick();
        tapInPopup("确定");
        // After confirming, the file is gone and the size reads 0.00B.
        assertTrue(!cached.exists() && text(settings, R.id.tv_cache).equals("0.00B"));
        assertEquals("清除成功", toast());

        settings.findViewById(R.id.click_close).performClick();
        // Confirming the close entry's popup logs out and starts LoginActivity.
        tapInPopup("确定");
        assertFalse(LoginUtils.INSTANCE.isLogin());
        assertEquals(LoginActivity.class.getName(), started(settings));
    }
}
