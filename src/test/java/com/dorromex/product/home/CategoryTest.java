/*
 * Checks the home category pages: the banner and header pictures load, each sub-tab changes the
 * price and unit shown, a top tab moves to a second page, and the worker detail follows the chosen
 * skill. The two booking tests check that both order buttons refuse until a demand and an address
 * are set, and how the booking picker chooses the start. The last test shifts the default time
 * zone so that the local time reads 23:25, which reaches the picker's rollover to the next day.
 */
package com.dorromex.product.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ImageView;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import com.dorromex.product.MainActivity;
import com.dorromex.product.R;
import com.dorromex.product.ui.home.confirmOrder.ConfirmOrderActivity;
import com.dorromex.product.ui.home.gongrenDetail.GongRenDetailActivity;
import org.junit.Test;

public class CategoryTest extends HomeFlow {

    @Test
    public void showsBannersSubTabsAndTheChosenSkillsPrice() {
        MainActivity main = startHome();
        View page = page(main, 0);
        ImageView picture = page.findViewById(R.id.image_header);
        waitFor(() -> {
            // The banner's image view is looked up again on each poll, because it stays null until
            // xbanner fills its children.
            ImageView banner = page.findViewById(R.id.xbanner).findViewById(R.id.image_thumb);
            return banner != null && banner.getDrawable() != null && picture.getDrawable() != null;
        });
        assertEquals("50", text(page, R.id.tv_price));
        assertEquals("/小时", text(page, R.id.tv_unit));
        assertEquals("山东省临沂市河东区", text(page, R.id.tv_address));

        // A sub-tab on the same page switches the price from 50 per hour to 8 per square metre.
        click(page, "深度保洁");
        waitFor(() -> "8".equals(text(page, R.id.tv_price)));
        assertEquals("/平方米", text(page, R.id.tv_unit));
        // A top tab moves to another page, so the price is then read from page 1.
        click(root(main), "搬家运输");
        waitFor(() -> "300".equals(text(page(main, 1), R.id.tv_price)));
        assertEquals("/次", text(page(main, 1), R.id.tv_unit));
    }

    @Test
    public void workerDetailShowsTheChosenSkill() {
        MainActivity main = startHome();
        View page = page(main, 0);
        click(page, "家电清洗");
        waitFor(() -> "120".equals(text(page, R.id.tv_price)));
        tap(page.findViewById(R.id.ll_gongre_detail));
        View detail = root(next(main, GongRenDetailActivity.class));
        assertEquals("家电清洗详情", text(detail, R.id.tv_title));
        // The detail screen shows the price with a currency sign and one decimal, where the
        // category page showed "120".
        assertEquals("¥120.0", text(detail, R.id.tv_price));
        assertEquals("每次清洗一台家电（空调、油烟机、洗衣机等）。", text(detail, R.id.tv_content));
    }

    @Test
    public void orderButtonsNeedDemandAndAddressAndBookingPicksTheStart() {
        loginDemo();
        MainActivity main = startHome();
        View page = page(main, 0);
        // Both buttons are checked. A demand of two spaces is refused before the address is
        // checked, so the address refusal appears only once the demand is filled.
        for (int button : new int[]{R.id.ll_xianzaiyongren, R.id.ll_yuyue}) {
            type(page, R.id.et_password, "  ");
            tap(page.findViewById(button));
            assertEquals("请输入用工需求", toast());
            type(page, R.id.et_password, "打扫客厅");
            tap(page.findViewById(button));
            assertEquals("请选择服务地址", toast());
        }
        chooseSavedAddress(main, page, "泉城路100号");
        tap(page.findViewById(R.id.ll_yuyue));
        // Tomorrow, 10:20; the confirmation screen must show exactly that start.
        pick("明天", "10", "20");
        View order = root(next(main, ConfirmOrderActivity.class));
        assertEquals(ConfirmOrderTest.TOMORROW + " 10:20", text(order, R.id.tv_start_time));
        // Once the confirmation screen starts, the page's address and demand fields are both
        // empty; they are joined so one assertion covers both.
        assertEquals("", text(page, R.id.tv_choose_address) + text(page, R.id.et_password));
    }

    @Test
    public void bookingAt2325StartsAtTomorrowsFirstSlot() {
        loginDemo();
        MainActivity main = startHome();
        View page = page(main, 0);
        type(page, R.id.et_password, "打扫客厅");
        chooseSavedAddress(main, page, "泉城路100号");
        // A zone where it is now 23:25: the earliest bookable moment, 23:55, leaves no slot today.
        int now = (int) (System.currentTimeMillis() / 60000 % 1440);
        // now counts minutes since midnight UTC. For 10:00 UTC, now is 600, and floorMod(1405 -
        // 600, 1440) gives 805.
        int offset = Math.floorMod(23 * 60 + 25 - now, 1440);
        TimeZone zone = TimeZone.getDefault();
        // An offset of 805 formats as "GMT+13:25", which puts local time at 23:25.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:%02d", offset / 60, offset % 60)));
        try {
            tap(page.findViewById(R.id.ll_yuyue));
            // Confirming without turning any wheel accepts the picker's default, which is the
            // earliest slot.
            withText(picker(), "确定").performClick();
            View order = root(next(main, ConfirmOrderActivity.class));
            // SimpleDateFormat takes the shifted default zone, so "tomorrow" is the date in that
            // zone.
            String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
            assertEquals(tomorrow + " 00:00", text(order, R.id.tv_start_time));
        } finally {
            // The original zone is restored even if an assertion fails, so later tests see it.
            TimeZone.setDefault(zone);
        }
    }
}
