/*
 * Drives a real order from the home tab through the confirm-order screen to the pay screen, then
 * checks both pay outcomes. placeOrder logs in the demo customer and orders the named service from
 * the first home page for tomorrow from 14:00 to 16:00. It then ticks the checkbox, confirms and
 * returns the PayActivity that confirm started. Social.payResultForTests is static and shared, so
 * a test sets it and it is reset after each test.
 */
package com.dorromex.product.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.CheckBox;
import androidx.viewpager.widget.ViewPager;
import com.dorromex.product.MainActivity;
import com.dorromex.product.R;
import com.dorromex.product.event.OrderOptionsEvent;
import com.dorromex.product.ui.home.confirmOrder.ConfirmOrderActivity;
import com.dorromex.product.ui.pay.PayActivity;
import com.dorromex.product.ui.pay.PaySuccessActivity;
import com.dorromex.server.Model.PayRequest;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yin.sociallibrary.Social;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;

public class PayTest extends HomeFlow {

    @After
    public void unpaid() {
        // Cleared so that a result forced by one test cannot reach the next; while it is null,
        // both providers in the first test report failure.
        Social.payResultForTests = null;
    }

    static PayActivity placeOrder() {
        loginDemo();
        MainActivity main = startHome();
        ConfirmOrderActivity order = orderNow(main, page(main, 0), "擦窗户");
        pickTime(order, R.id.ll_choose_start_time, "明天", "14", "00");
        pickTime(order, R.id.ll_choose_end_time, "明天", "16", "00");
        ((CheckBox) order.findViewById(R.id.checkbox)).setChecked(true);
        tap(order.findViewById(R.id.tv_confirm));
        return next(order, PayActivity.class);
    }

    @Test
    public void providerIsAskedAndTheUnpaidOrderStaysUnpaid() {
        PayActivity pay = placeOrder();
        // Read right after the order is placed, so the newest order is the one being paid.
        String orderNum = ConfirmOrderTest.newest().orderNum;
        tap(pay.findViewById(R.id.ll_alipay));
        tap(pay.findViewById(R.id.tv_pay));
        waitFor(() -> "支付失败: 未支付".equals(toast()));
        tap(pay.findViewById(R.id.ll_wechat));
        tap(pay.findViewById(R.id.tv_pay));
        waitFor(() -> "支付失败".equals(toast()));
        List<PayRequest> asked = backend.payRequests();
        // Joined into one string so that the alipay attempt's type, the wechat attempt's type and
        // its order number are checked in one assertion, in tap order.
        assertEquals("1 2 " + orderNum, asked.get(0).payType + " " + asked.get(1).payType + " " + asked.get(1).orderNum);
        assertEquals(100.0, asked.get(1).amount, 0.001);
        // Status 0 after two failed attempts shows that a failed payment leaves the order unpaid.
        assertEquals(0, backend.order(orderNum).status);
        assertFalse(pay.isFinishing());
    }

    @Test
    public void paidOrderOpensSuccessReloadsOrderListsAndShowsTheOrdersTab() {
        PayActivity pay = placeOrder();
        List<OrderOptionsEvent> told = new ArrayList<>();
        // observeForever needs no lifecycle owner, so every event posted from here on lands in the
        // list.
        LiveEventBus.get("ORDER_OPTIONS", OrderOptionsEvent.class).observeForever(told::add);
        Social.payResultForTests = true;
        tap(pay.findViewById(R.id.tv_pay));
        waitFor(pay::isFinishing);
        assertEquals("支付成功", toast());
        // Only the last posted event is checked, and its action must be 2.
        assertEquals(2, told.get(told.size() - 1).getAction());
        PaySuccessActivity done = next(pay, PaySuccessActivity.class);
        tap(done.findViewById(R.id.tv_order));
        MainActivity main = next(done, MainActivity.class);
        // Tapping the orders entry on the success screen must open the main screen on page 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPage)).getCurrentItem());
    }
}
