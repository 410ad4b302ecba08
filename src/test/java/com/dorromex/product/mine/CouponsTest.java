/*
 * Tests the coupon screen's three tabs against the backend, and its choose mode. tab selects a
 * tab, takes the fragment at the same index, waits until its view exists and shows the given
 * coupon, and returns that list. rowOf scans a list for the row that shows a name. The first test
 * checks each tab's count, the rule popup and claiming a free coupon. The second opens the screen
 * with isChoose and expects a tap to post the coupon on CHOOSE_COUPON and finish the screen.
 */
package com.dorromex.product.mine;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import com.androidkun.xtablayout.XTabLayout;
import com.dorromex.product.*;
import com.dorromex.product.bean.CouponListBean;
import com.dorromex.product.ui.mine.myCoupons.MyCouponsActivity;
import com.dorromex.product.ui.mine.myCoupons.couponsList.MyCouponsListFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import java.util.*;
import org.junit.Test;
import org.robolectric.Robolectric;

public class CouponsTest extends MineScreens {

    /** Selects tab i and waits for its list to show this coupon. */
    private static RecyclerView tab(MyCouponsActivity coupons, int i, String name) {
        ((XTabLayout) coupons.findViewById(R.id.xtablayout)).getTabAt(i).select();
        // The fragment at index i is taken to be tab i's list.
        MyCouponsListFragment list = (MyCouponsListFragment) coupons.getFragments().get(i);
        // getView is checked first because requireView throws while the view has not been created.
        waitFor(() -> list.getView() != null && showsText(list.requireView(), name));
        return list.requireView().findViewById(R.id.recycler_view);
    }

    private static View rowOf(RecyclerView rv, String name) {
        // row scrolls each candidate into view; the method returns null when no row shows the
        // name.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) if (showsText(row(rv, i), name)) return row(rv, i);
        return null;
    }

    @Test
    public void listsTheThreeTabsClaimsOneAndShowsItsRules() {
        MyCouponsActivity coupons = tap(openMine(), R.id.tv_youhuiquan, MyCouponsActivity.class);
        RecyclerView unused = tab(coupons, 0, "新人专享券");
        assertEquals(2, unused.getAdapter().getItemCount());
        assertTrue(showsText(row(unused, 0), "立即使用"));
        assertEquals(1, tab(coupons, 1, "保洁满减券").getAdapter().getItemCount());
        RecyclerView free = tab(coupons, 2, "搬家优惠券");
        assertEquals(2, free.getAdapter().getItemCount());
        // The 春节红包 coupon must not be offered on this tab.
        assertNull(rowOf(free, "春节红包"));

        rowOf(free, "搬家优惠券").findViewById(R.id.tv_note).performClick();
        assertTrue(showsText(popup(), "订单满300元可用。"));
        tapInPopup("确认");

        rowOf(free, "搬家优惠券").findViewById(R.id.tv_lingqu).performClick();
        // A claimed coupon leaves the free list, which drops from 2 rows to 1.
        waitFor(() -> free.getAdapter().getItemCount() == 1);
        assertEquals("领取成功", toast());
        assertTrue(backend.coupons(1).stream().anyMatch(c -> c.couponId == 3 && c.status == 0));
        tab(coupons, 0, "搬家优惠券");
        // unused is the same RecyclerView as before and now holds the claimed coupon as its third
        // row.
        assertEquals(3, unused.getAdapter().getItemCount());
    }

    @Test
    public void inChooseModeATapHandsTheCouponBack() {
        loginDemo();
        List<CouponListBean.Coupon> chosen = new ArrayList<>();
        // Kept in a variable so the same observer can be removed at the end.
        Observer<CouponListBean.Coupon> observer = chosen::add;
        LiveEventBus.get("CHOOSE_COUPON", CouponListBean.Coupon.class).observeForever(observer);
        // Opened as the confirm-order screen opens it.
        MyCouponsActivity coupons = Robolectric.buildActivity(MyCouponsActivity.class,
                new Intent().putExtra("isChoose", true)).setup().get();
        RecyclerView unused = tab(coupons, 0, "周末特惠券");
        rowOf(unused, "周末特惠券").findViewById(R.id.tv_lingqu).performClick();
        waitFor(() -> chosen.size() == 1);
        assertEquals("周末特惠券 3", chosen.get(0).getName() + " " + chosen.get(0).getId());
        assertTrue(coupons.isFinishing());
        // Removed so that coupons posted in later tests do not reach this list.
        LiveEventBus.get("CHOOSE_COUPON", CouponListBean.Coupon.class).removeObserver(observer);
    }
}
