/*
 * Robolectric tests of the customer's order list and detail screens against the seeded backend:
 * row figures, tab filtering with each row's buttons, paging and pull-to-refresh, and what the
 * detail shows for orders in different states. The OrderScreens helpers join view texts with "|"
 * and print a hidden view as "null", so one assertEquals checks several views at once. The paging
 * test restarts the backend with seven extra orders before it opens any screen.
 */
package com.dorromex.product.order;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.dorromex.product.R;
import com.dorromex.product.ui.order.OrderFragment;
import com.dorromex.product.ui.order.orderList.OrderListFragment;
import com.dorromex.product.ui.order.orderList.orderDetail.OrderDetailActivity;
import com.dorromex.server.Backend;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.io.InputStreamReader;
import java.io.StringReader;
import org.junit.Test;

public class OrderListTest extends OrderScreens {
    /** A row's status label, centre and right buttons and chat icon. */
    private static String offers(View row) {
        return texts(row, R.id.tvOrderStatus, R.id.click_button_center, R.id.click_button_right)
                + "|" + (row.findViewById(R.id.ivChat).getVisibility() == View.VISIBLE);
    }

    @Test
    public void listsTheCustomersOrdersWithTheirFigures() {
        OrderListFragment all = tab(openOrders(), 0);
        // All 8 seeded orders fit on the first page.
        assertEquals(8, all.getDataArr().size());
        // The skill name ends in two spaces because it is the skill, two spaces and the worker's
        // name; this order has no worker, while row 3 has a name after the spaces.
        assertEquals("订单编号: JZ202506080900001|家政保洁-日常保洁  |2025-06-10 09:00 - 2025-06-10 12:00|¥150",
                texts(row(all, 0), R.id.tvOrderNum, R.id.tvSkillName, R.id.tvTime, R.id.tvPrice));
        assertEquals("搬家运输-居民搬家  王师傅|¥350", texts(row(all, 3), R.id.tvSkillName, R.id.tvPrice)); // 300 and a 50 extra fee
    }

    @Test
    public void tabsFilterByStatusAndRowsShowTheirButtons() {
        OrderFragment orders = openOrders();
        // 1+1+3+2+1 = 8, so every seeded order falls in exactly one status tab.
        int[] counts = {1, 1, 3, 2, 1}; // of the seeded orders of 待支付, 待接单, 进行中, 已完成, 已取消
        for (int t = 1; t <= 5; t++) {
            OrderListFragment list = tab(orders, t);
            assertEquals(counts[t - 1], list.getDataArr().size());
            // Tab t's title equals the status label of each of its rows, so tabs 1 to 5 filter by
            // that label.
            for (int p = 0; p < counts[t - 1]; p++) assertEquals(orders.getTitles().get(t), text(row(list, p), R.id.tvOrderStatus));
        }
        OrderListFragment all = tab(orders, 0);
        // Rows 2 to 4 share a status yet differ in buttons and chat icon, so the buttons depend on
        // more than the status.
        String[] expected = {"待支付|取消订单|立即支付|false", "待接单|取消订单|null|false", "进行中|null|null|false", "进行中|额外费用|null|true",
                "进行中|确认已服务|null|true", "已完成|投诉/举报|null|true", "已完成|投诉/举报|评价|true", "已取消|null|null|false"};
        for (int p = 0; p < expected.length; p++) assertEquals(expected[p], offers(row(all, p)));
    }

    @Test
    public void refreshesAndLoadsMorePages() throws Exception {
        // Loads seed.json from the classpath beside Backend and edits it before the backend
        // restarts.
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(Backend.class.getResourceAsStream("/seed.json"), "UTF-8")).getAsJsonObject();
        JsonArray seeded = seed.getAsJsonArray("orders");
        for (int i = 0; i < 7; i++) { // seven more cancelled orders, older than the others
            // Copies the eighth seeded order, the cancelled one; deepCopy keeps each copy apart
            // from the original and from the others.
            JsonObject old = seeded.get(7).getAsJsonObject().deepCopy();
            old.addProperty("orderNum", "JZ20250101090000" + i);
            // Seconds 0 to 6 order the copies among themselves, and all of them come before the
            // seeded dates.
            old.addProperty("createTime", "2025-01-01 09:00:0" + i);
            seeded.add(old);
        }
        int port = backend.port();
        backend.shutdown();
        // Restarted on the same port with 8 + 7 = 15 orders.
        backend = Backend.start(port, new StringReader(seed.toString()));

        OrderFragment orders = openOrders();
        OrderListFragment all = tab(orders, 0);
        // The first page holds 10 of the 15.
        assertEquals(10, all.getDataArr().size());
        SmartRefreshLayout layout = all.requireView().findViewById(R.id.refresh_layout);
        layout.autoLoadMore();
        // Load more brings the last 5; pause advances the clock on each poll.
        waitFor(() -> pause() && all.getDataArr().size() == 15);
        // Row 14 is the copy with seconds 00, the oldest, so the list runs newest first.
        assertEquals("订单编号: JZ202501010900000", text(row(all, 14), R.id.tvOrderNum));
        pause();
        assertFalse(layout.autoLoadMore()); // the short page was the last

        OrderListFragment waiting = tab(orders, 2);
        assertEquals("订单编号: JZ202506070900002", text(row(waiting, 0), R.id.tvOrderNum));
        // Accepting moves the only waiting order out of this tab, so a pull to refresh leaves it
        // empty with the empty text.
        backend.acceptOrder("JZ202506070900002");
        ((SmartRefreshLayout) waiting.requireView().findViewById(R.id.refresh_layout)).autoRefresh();
        waitFor(() -> pause() && waiting.getDataArr().isEmpty() && showsText(waiting.requireView(), "暂无数据"));
    }

    /** The "title detail" lines of the order information list. */
    private static String infoRows(View root) {
        // Only rows the RecyclerView has laid out are read, each as "title|detail;".
        RecyclerView info = root.findViewById(R.id.order_info_recycler_view);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < info.getChildCount(); i++) rows.append(texts(info.getChildAt(i), R.id.tv_title, R.id.tv_detail)).append(';');
        return rows.toString();
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void rowOpensTheDetail() {
        row(tab(openOrders(), 3), 1).performClick();
        View root = detail(follow(main, OrderDetailActivity.class));
        // MOVING, row 1 of the in-progress tab, shows both a start and a destination address.
        assertEquals("订单详情|进行中|¥300|山东省临沂市河东区九曲街道沂河路168号锦绣花园12号楼1单元302|山东省临沂市兰山区 北京路20号",
                texts(root, R.id.head_title_tv, R.id.tvOrderStatus, R.id.tvOrderMoney, R.id.tvAddress, R.id.tvDestAddress));
        assertTrue(shown(root, R.id.llWorkerInfo));
        assertEquals("王师傅|13700000001|两室一厅搬家", texts(root, R.id.tvWorkerName, R.id.tvWorkerPhone, R.id.tvServiceContent));
        // The info list writes amounts with the full-width ￥, unlike the ¥ of the totals.
        assertEquals("订单编号:|JZ202506050900004;下单时间:|2025-06-05 09:00:00;支付方式:|微信支付;支付时间:|2025-06-05 09:02:00;"
                + "服务费用:|￥300;额外费用:|￥50;优惠券抵扣:|-￥0;", infoRows(root));
        assertEquals("楼层搬运费|¥50|线下支付|1", fee(root, 0));
        // 300 service + 50 extra fee = ¥350.
        assertEquals("¥350", text(root, R.id.tvTotalMoney));
        assertEquals("额外费用|null", texts(root, BUTTONS));
    }

    @Test
    public void detailShowsCommentsPaymentAndStatusButtons() {
        openOrders();
        View done = detailOf("JZ202506010900006");
        // A completed order with comments shows the worker block and the customer comment.
        assertTrue(shown(done, R.id.llWorkerInfo) && shown(done, R.id.llCustomComment));
        assertEquals("已完成|师傅很专业，打扫得很干净。|客户很好沟通。", texts(done, R.id.tvOrderStatus, R.id.tvCustomCommentContent, R.id.tvWorkerCommentContent));
        assertTrue(infoRows(done).contains("支付方式:|支付宝;") && infoRows(done).contains("优惠券抵扣:|-￥10;"));
        assertEquals("投诉/举报|null", texts(done, BUTTONS));

        View unpaid = detailOf("JZ202506080900001");
        // An unpaid order shows no worker, no comment and no payment method row.
        assertFalse(shown(unpaid, R.id.llWorkerInfo) || shown(unpaid, R.id.llCustomComment) || infoRows(unpaid).contains("支付方式"));
        assertEquals("取消订单|立即支付", texts(unpaid, BUTTONS));
    }

    private View detailOf(String orderNum) {
        // Opens the detail by order number alone; the test calls openOrders first so that main is
        // set.
        return detail(open(OrderDetailActivity.class, new Intent(main, OrderDetailActivity.class).putExtra("orderNum", orderNum)));
    }
}
