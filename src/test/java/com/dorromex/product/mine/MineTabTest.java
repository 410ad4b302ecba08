/*
 * Tests the Mine tab of the main screen against the backend. It changes the nickname on the server
 * before opening the tab, then checks the shown name, the stored avatar URL and the service phone
 * popup. It also checks that the orders entry opens a main screen on page 1, that each other entry
 * starts its screen, and that logout asks first and logs out only after 确定.
 */
package com.dorromex.product.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import androidx.viewpager.widget.ViewPager;
import com.dorromex.product.*;
import com.dorromex.product.ui.login.login.LoginActivity;
import com.dorromex.product.ui.mine.myCoupons.MyCouponsActivity;
import com.dorromex.product.ui.mine.myNews.MyNewsActivity;
import com.dorromex.product.ui.mine.mySet.MySettingActivity;
import com.dorromex.product.ui.mine.personInfo.PersonInfoActivity;
import com.dorromex.product.utils.LoginUtils;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MineTabTest extends MineScreens {

    @Test
    public void showsServerProfileServicePhoneOpensEachEntryAndLogsOut() {
        // Set before the tab opens, so the profile the tab loads already carries it.
        backend.user(DEMO_MOBILE).nickName = "张师兄";
        MainActivity main = openMine();
        waitFor(() -> showsText(root(main), "张师兄"));
        assertEquals(backend.baseUrl() + "img/avatar_1.png", LoginUtils.INSTANCE.getUserInfo().getAvatar());

        main.findViewById(R.id.tv_kefuzhongxin).performClick();
        assertTrue(showsText(popup(), "400-800-1234"));

        main.findViewById(R.id.tv_wodedingdan).performClick();
        // The new main screen is only created: which tab it opens on is decided there.
        MainActivity orders = Robolectric.buildActivity(MainActivity.class, shadowOf(main).getNextStartedActivity()).create().get();
        // The new main screen must open on page 1.
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.viewPage)).getCurrentItem());

        // Parallel arrays: each id's click must start the screen at the same index, and two of the
        // entries lead to PersonInfoActivity.
        int[] ids = {R.id.click_news, R.id.click_person_info, R.id.tv_gerenziliao, R.id.tv_youhuiquan, R.id.tv_shezhi};
        Class<?>[] screens = {MyNewsActivity.class, PersonInfoActivity.class, PersonInfoActivity.class,
                MyCouponsActivity.class, MySettingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each pass reads only the
            // intent its own click started.
            assertEquals(screens[i].getName(), started(main));
        }

        main.findViewById(R.id.tv_tuichudenglu).performClick();
        // The expected text includes the trailing space.
        assertTrue(showsText(popup(), "是否确定退出登录? "));
        tapInPopup("取消");
        assertTrue(LoginUtils.INSTANCE.isLogin());
        main.findViewById(R.id.tv_tuichudenglu).performClick();
        tapInPopup("确定");
        assertFalse(LoginUtils.INSTANCE.isLogin());
        assertEquals(LoginActivity.class.getName(), started(main));
    }
}
