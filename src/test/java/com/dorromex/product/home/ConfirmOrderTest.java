/*
 * Exercises the order confirmation screen. Picking start and end times recomputes the price, a
 * coupon lowers it and the fee-detail screen explains it. Confirming needs the agreement box; the
 * order is then stored by the backend and payment opens. Other tests check the time pickers'
 * refusals, an item whose unitName is null, and a counted unit that needs a quantity, a
 * destination and its detail. newest reads the last of user 1's orders, so it is called only after
 * an order is placed.
 */
package com.dorromex.product.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import com.dorromex.product.MainActivity;
import com.dorromex.product.R;
import com.dorromex.product.bean.HomeItemBean;
import com.dorromex.product.ui.AgreementActivity;
import com.dorromex.product.ui.address.MapChooseAddressActivity1;
import com.dorromex.product.ui.home.confirmOrder.ConfirmOrderActivity;
import com.dorromex.product.ui.home.confirmOrder.feiyongmingxi.FeiYongMingXiActivity;
import com.dorromex.product.ui.mine.myCoupons.MyCouponsActivity;
import com.dorromex.product.ui.pay.PayActivity;
import com.dorromex.server.Model.Order;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import org.junit.Test;

public class ConfirmOrderTest extends HomeFlow {
    /**
     * Formatted once, in the default zone, when the class loads; CategoryTest compares against it
     * too.
     */
    static final String TOMORROW = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));

    /**
     * Takes the last element, so it needs at least one order and the newest at the end.
     */
    static Order newest() {
        List<Order> all = backend.ordersOf(1);
        return all.get(all.size() - 1);
    }

    @Test
    public void ordersWithTimesCouponAndAgreementThenOpensPay() {
        loginDemo();
        MainActivity main = startHome();
        ConfirmOrderActivity order = orderNow(main, page(main, 0), "打扫客厅和卧室");
        View v = root(order);
        pickTime(order, R.id.ll_choose_start_time, "明天", "09", "00");
        pickTime(order, R.id.ll_choose_end_time, "明天", "12", "00");
        // 09:00 to 12:00 is 3 hours at 50 per hour, so the price is 150.00.
        waitFor(() -> "150.00".equals(text(v, R.id.tv_price)));

        tap(order.findViewById(R.id.ll_choose_coupon));
        MyCouponsActivity coupons = next(order, MyCouponsActivity.class);
        // Taking the coupon's button in the first coupon fragment applies it and closes the coupon
        // screen.
        row(coupons.getFragments().get(0).requireView().findViewById(R.id.recycler_view), "新人专享券").findViewById(R.id.tv_lingqu).performClick();
        // A 20 coupon brings 150.00 down to 130.00.
        waitFor(() -> "130.00".equals(text(v, R.id.tv_price)) && coupons.isFinishing());

        tap(order.findViewById(R.id.tv_mingxi));
        View fee = root(next(order, FeiYongMingXiActivity.class));
        assertEquals("130 50元", text(fee, R.id.tvFeeTotal) + " " + text(fee, R.id.tv_baseFee));
        assertEquals("¥50.00/小时 × 3小时，优惠券抵扣¥20.00，合计¥130.00", text(fee, R.id.tv_skillTip));
        tap(order.findViewById(R.id.tv_agreement));
        View agreement = root(next(order, AgreementActivity.class));
        waitFor(() -> "用工协议".equals(text(agreement, R.id.head_title_tv)));

        tap(order.findViewById(R.id.tv_confirm));
        // With the box unchecked, confirming only shows this toast.
        assertEquals("请阅读并同意用工协议", toast());
        ((CheckBox) order.findViewById(R.id.checkbox)).setChecked(true);
        tap(order.findViewById(R.id.tv_confirm));
        PayActivity pay = next(order, PayActivity.class);
        Order placed = newest();
        assertEquals(0, placed.status);
        assertEquals(130.0, placed.feeTotal, 0.001);
        // One joined string compares the start time, demand note, coupon id and address id.
        assertEquals(TOMORROW + " 09:00 打扫客厅和卧室 1 1", placed.serBeginTime + " " + placed.serviceNote + " " + placed.couponId + " " + placed.addressId);
        assertEquals("¥130.0", text(root(pay), R.id.tv_total));
    }

    @Test
    public void timePickersRefuseAStartBeforeNowAndAStartAfterTheEnd() {
        loginDemo();
        MainActivity main = startHome();
        ConfirmOrderActivity order = orderNow(main, page(main, 0), "做饭");
        View v = root(order);
        pickTime(order, R.id.ll_choose_start_time, "明天", "00", "00");
        pickTime(order, R.id.ll_choose_end_time, "明天", "02", "00");
        // 00:00 to 02:00 is 2 hours at 50, so the price is 100.00.
        waitFor(() -> "100.00".equals(text(v, R.id.tv_price)));
        pickTime(order, R.id.ll_choose_start_time, "今天", "00", "00");
        // Today at 00:00 lies before now and is refused, so the start stays unchanged.
        assertEquals("开始时间不能早于当时间", toast());
        pickTime(order, R.id.ll_choose_start_time, "后天", "10", "00");
        // Day after tomorrow at 10:00 lies after the 02:00 end and is refused.
        assertEquals("开始时间不能晚于结束时间", toast());
        pickTime(order, R.id.ll_choose_start_time, "明天", "01", "00");
        // 01:00 to 02:00 is one hour, so the price is 50.00.
        waitFor(() -> "50.00".equals(text(v, R.id.tv_price)));
        pickTime(order, R.id.ll_choose_end_time, "明天", "00", "00");
        assertEquals("开始时间不能晚于结束时间", toast());
        // The refused end of 00:00 leaves the earlier end of 02:00 in place.
        assertEquals(TOMORROW + " 02:00", text(v, R.id.tv_end_time));
    }

    @Test
    public void anItemWithoutAUnitNameIsOrderedWithoutAQuantity() {
        loginDemo();
        MainActivity main = startHome();
        tapOrderNow(main, page(main, 0), "打扫厨房");
        // Peeking waits without consuming the intent; getNextStartedActivity then takes it, so it
        // is not handed to a later next.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        Gson gson = new Gson();
        // The bean goes through Gson as a JSON tree, so unitName can be set to null and a changed
        // bean rebuilt from it.
        JsonObject item = gson.toJsonTree(intent.getParcelableExtra("homeItemBean")).getAsJsonObject();
        item.add("unitName", JsonNull.INSTANCE);
        intent.putExtra("homeItemBean", gson.fromJson(item, HomeItemBean.class));
        // The changed intent is opened directly, because next would read the app's own intent.
        ConfirmOrderActivity order = open(ConfirmOrderActivity.class, intent);
        pickTime(order, R.id.ll_choose_start_time, "明天", "09", "00");
        pickTime(order, R.id.ll_choose_end_time, "明天", "12", "00");
        ((CheckBox) order.findViewById(R.id.checkbox)).setChecked(true);
        tap(order.findViewById(R.id.tv_confirm));
        next(order, PayActivity.class);
        // The order is placed and payment opens with no quantity entered.
        assertEquals(TOMORROW + " 09:00 打扫厨房", newest().serBeginTime + " " + newest().serviceNote);
    }

    @Test
    public void countedUnitNeedsAQuantityAndMovingADestination() {
        loginDemo();
        MainActivity main = startHome();
        click(root(main), "搬家运输");
        waitFor(() -> "300".equals(text(page(main, 1), R.id.tv_price)));
        ConfirmOrderActivity order = orderNow(main, page(main, 1), "两室一厅");
        View v = root(order);
        assertEquals("次数", text(v, R.id.tv_unit1));
        ((CheckBox) order.findViewById(R.id.checkbox)).setChecked(true);
        tap(order.findViewById(R.id.tv_confirm));
        // Refusals come one per confirm: the end time first, then the quantity, the address and
        // its detail.
        assertEquals("请选择用工结束时间", toast());
        pickTime(order, R.id.ll_choose_start_time, "明天", "09", "00");
        pickTime(order, R.id.ll_choose_end_time, "明天", "12", "00");
        tap(order.findViewById(R.id.tv_confirm));
        assertEquals("请设置单位数量", toast());
        type(v, R.id.et_weight, "2");
        // A quantity of 2 at 300 each gives 600.00.
        waitFor(() -> "600.00".equals(text(v, R.id.tv_price)));
        tap(order.findViewById(R.id.tv_confirm));
        assertEquals("请选择当前地址", toast());

        tap(order.findViewById(R.id.ll_choose_address));
        MapChooseAddressActivity1 map = next(order, MapChooseAddressActivity1.class);
        waitFor(() -> "沂河路1号开发区商务中心".equals(text(root(map), R.id.tv_address_tip)));
        // Neither the pointless tip nor the empty search moves this map, so OK keeps the starting
        // place.
        AddressTest.tapTheBusLineThenClearTheSearch(map);
        tap(map.findViewById(R.id.btn_ok));
        String dest = "山东省临沂市河东区芝麻墩街道沂河路1号开发区商务中心";
        waitFor(() -> dest.equals(text(v, R.id.tv_address)));
        tap(order.findViewById(R.id.tv_confirm));
        assertEquals("请输入具体地址", toast());
        // User 1 holds 8 orders at this point, before the final confirm adds one.
        assertEquals(8, backend.ordersOf(1).size());

        type(v, R.id.et_address_detail, "5号楼");
        tap(order.findViewById(R.id.tv_confirm));
        next(order, PayActivity.class);
        Order placed = newest();
        // The detail is stored apart from the destination, and skillAmount holds the quantity of
        // 2.
        assertEquals(dest + " 5号楼 2", placed.destAddress + " " + placed.skillAmount);
        assertEquals(600.0, placed.feeTotal, 0.001);
    }
}
