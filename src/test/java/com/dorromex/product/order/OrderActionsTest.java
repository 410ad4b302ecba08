/*
 * Robolectric tests that drive the customer's order actions through the real screens, then check
 * both what the screen shows and what the local backend stored: cancelling, paying, confirming
 * service, extra fees, complaints and comments. Each test opens the Orders tab with the
 * OrderScreens helpers, taps a row or detail button and confirms any popup. Because answers arrive
 * asynchronously, it then polls with waitFor until the backend order and the view agree. Form
 * tests first submit incomplete input and check each toast and that nothing reached the backend.
 */
package com.dorromex.product.order;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.dorromex.product.R;
import com.dorromex.product.bean.ConfirmOrderInitBean;
import com.dorromex.product.ui.order.OrderFragment;
import com.dorromex.product.ui.order.cancelOrder.CancelOrderActivity;
import com.dorromex.product.ui.order.cancenOrderYuanYin.CancelOrderYuanYinActivity;
import com.dorromex.product.ui.order.comment.AddCommentActivity;
import com.dorromex.product.ui.order.eWaiFeiYong.EWaiFeiYongActivity;
import com.dorromex.product.ui.order.jubao.TouSuJuBaoActivity;
import com.dorromex.product.ui.order.orderList.OrderListFragment;
import com.dorromex.product.ui.order.orderList.orderDetail.OrderDetailActivity;
import com.dorromex.product.ui.pay.PayActivity;
import com.dorromex.server.Model;
import com.mufeng.ratingbar.ScaleRatingBar;
import org.junit.Test;

public class OrderActionsTest extends OrderScreens {
    /**
     * Seeded orders: UNPAID is the only unpaid one and row 0 of the all tab, WAITING awaits a
     * worker at row 1, MOVING is the second in-progress order with the extra fee button, and LAMPS
     * is the second completed order, which has no customer comment yet.
     */
    private static final String UNPAID = "JZ202506080900001", WAITING = "JZ202506070900002", MOVING = "JZ202506050900004",
            LAMPS = "JZ202505280900007";
    /**
     * Completed tab kept by fromCompletedRow, so a test can look again at the row it tapped after
     * the form has closed.
     */
    private OrderListFragment done;

    @Test
    public void cancelFromTheList() {
        OrderListFragment unpaid = tab(openOrders(), 1);
        row(unpaid, 0).findViewById(R.id.click_button_center).performClick();
        confirm();
        // The unpaid tab held just this one order, so cancelling it empties the list and shows the
        // empty text; the poll checks both the backend status, 9 after a cancel, and the view.
        waitFor(() -> backend.order(UNPAID).status == 9 && showsText(unpaid.requireView(), "暂无数据"));
        assertEquals("订单已取消", toast());
    }

    @Test
    public void cancelInTheAllTabAndTheDetailChangesInPlace() {
        OrderListFragment all = tab(openOrders(), 0);
        row(all, 1).findViewById(R.id.click_button_center).performClick();
        confirm();
        // In the all tab the cancelled row is not removed: it stays at position 1 and only its
        // status label changes.
        waitFor(() -> backend.order(WAITING).status == 9 && "已取消".equals(text(row(all, 1), R.id.tvOrderStatus)));
        // For this order, which was waiting for a worker, the toast adds a refund note that the
        // unpaid cancel in cancelFromTheList lacks.
        assertEquals("订单已取消，支付金额将原路退回", toast());
        // text gives null for a hidden view, so this checks that the cancel button is gone from
        // the row.
        assertNull(text(row(all, 1), R.id.click_button_center));

        // Row 0 is UNPAID, cancelled this time from its detail screen.
        row(all, 0).performClick();
        View root = detail(follow(main, OrderDetailActivity.class));
        root.findViewById(R.id.click_button_center).performClick();
        confirm();
        waitFor(() -> "已取消".equals(text(root, R.id.tvOrderStatus)));
        assertEquals(9, backend.order(UNPAID).status);
        assertEquals("订单已取消", toast());
        // Both detail buttons end hidden, each reading as "null".
        assertEquals("null|null", texts(root, BUTTONS));
    }

    /**
     * Checks that the pay screen shows the unpaid order's ¥150 total and receives its order number
     * inside the ConfirmOrderInitBean extra.
     */
    private static void paysUnpaid(PayActivity pay) {
        assertEquals("¥150.0", text(root(pay), R.id.tv_total));
        assertEquals(UNPAID, ((ConfirmOrderInitBean) pay.getIntent().getParcelableExtra("ConfirmOrderInitBean")).getOrderNum());
    }

    @Test
    public void payNowOpensPay() {
        OrderListFragment unpaid = tab(openOrders(), 1);
        row(unpaid, 0).findViewById(R.id.click_button_right).performClick();
        paysUnpaid(follow(main, PayActivity.class));

        row(unpaid, 0).performClick();
        OrderDetailActivity detail = follow(main, OrderDetailActivity.class);
        detail(detail).findViewById(R.id.click_button_right).performClick();
        paysUnpaid(follow(detail, PayActivity.class));
        // Only opening the pay screen, from the list and from the detail, leaves the order unpaid
        // at status 0.
        assertEquals(0, backend.order(UNPAID).status);
    }

    @Test
    public void confirmDone() {
        // Without this backend step the MOVING row offers the extra fee button; after it, the
        // centre button asks to confirm service.
        backend.askConfirm(MOVING);
        OrderFragment orders = openOrders();
        OrderListFragment going = tab(orders, 3);
        View moving = row(going, 1);
        assertEquals("确认已服务", text(moving, R.id.click_button_center));
        moving.findViewById(R.id.click_button_center).performClick();
        confirm();
        // Confirming moves MOVING out of the in-progress tab, which falls from 3 orders to 2.
        waitFor(() -> backend.order(MOVING).status == 4 && going.getDataArr().size() == 2);
        assertEquals("已确认服务完成", toast());
        OrderListFragment completed = tab(orders, 4);
        // The completed tab grows from 2 to 3, and the confirmed order appears first with the
        // complaint and comment buttons.
        waitFor(() -> completed.getDataArr().size() == 3);
        View row = row(completed, 0);
        assertEquals("订单编号: " + MOVING, text(row, R.id.tvOrderNum));
        assertEquals("投诉/举报|评价", texts(row, BUTTONS));
    }

    @Test
    public void cancelScreensBuild() {
        // Logs in as openOrders would, since these screens are opened directly without the main
        // screen.
        loginDemo();
        // Both cancel screens build from an empty Intent and show their titles.
        assertEquals("取消订单", text(root(open(CancelOrderActivity.class, new Intent())), R.id.head_title_tv));
        assertEquals("取消订单原因", text(root(open(CancelOrderYuanYinActivity.class, new Intent())), R.id.head_title_tv));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps after the double-tap guard's time and lets the answers arrive. */
    private static void tap(Activity screen, int id) {
        // Form tests submit several times in a row; without this pause, a tap inside the guard's
        // window after the previous one would be dropped.
        pause();
        screen.findViewById(id).performClick();
        settle();
    }

    /**
     * Row 1 of the in-progress tab is MOVING, whose detail's centre button is the extra fee one.
     */
    private EWaiFeiYongActivity extraFeeFromTheDetail() {
        row(tab(openOrders(), 3), 1).performClick();
        OrderDetailActivity detail = follow(main, OrderDetailActivity.class);
        detail(detail).findViewById(R.id.click_button_center).performClick();
        return follow(detail, EWaiFeiYongActivity.class);
    }

    /**
     * Row 1 of the completed tab is LAMPS; its centre button opens the complaint form and its
     * right button the comment form.
     */
    private <T extends Activity> T fromCompletedRow(int button, Class<T> type) {
        done = tab(openOrders(), 4);
        row(done, 1).findViewById(button).performClick();
        return follow(main, type);
    }

    /**
     * Reuses the form's own Intent, retargeted in place by setClass, so the detail opens with the
     * extras the form was given.
     */
    private View detailAfter(Activity form) {
        return detail(open(OrderDetailActivity.class, form.getIntent().setClass(main, OrderDetailActivity.class)));
    }

    @Test
    public void extraFee() throws Exception {
        EWaiFeiYongActivity fee = extraFeeFromTheDetail();
        type(fee, R.id.et_content, "空调移机费");
        type(fee, R.id.et_money, "80");
        // Picks one picture, then opens the picker and backs out of it, which must keep that
        // picture.
        pickPicture(fee);
        cancelPicker(fee);
        // Offline payment is stored as pay type 3, while the default WeChat choice gives 2.
        fee.findViewById(R.id.ll_offline_payments).performClick();
        tap(fee, R.id.tv_pay);
        waitFor(fee::isFinishing);
        assertEquals("额外费用已记录，请线下支付给师傅", toast());
        // MOVING was seeded with one fee, so the new one is appended at index 1.
        Model.ExtraFee stored = backend.order(MOVING).extraFees.get(1);
        assertEquals("空调移机费 80.0 3", stored.extraTitle + " " + stored.extraMoney + " " + stored.payType);
        // The picture was uploaded under an ewaifeiyong path, and the storage replacement holds
        // it.
        assertTrue(stored.img.contains("/ewaifeiyong/") && stored(stored.img));

        View root = detailAfter(fee);
        // 300 service fee + 50 seeded fee + 80 new fee = ¥430.
        assertEquals("¥430", text(root, R.id.tvTotalMoney));
        // The second fee row shows offline payment and one picture.
        assertEquals("空调移机费|¥80|线下支付|1", fee(root, 1));
    }

    @Test
    public void extraFeeMistakesAndOnlinePay() throws Exception {
        EWaiFeiYongActivity fee = extraFeeFromTheDetail();
        // The fields are checked in the order name, amount, picture, with one toast per submit.
        tap(fee, R.id.tv_pay);
        assertEquals("请输入额外费用名称", toast());
        type(fee, R.id.et_content, "空调移机费");
        tap(fee, R.id.tv_pay);
        assertEquals("请输入支付金额", toast());
        type(fee, R.id.et_money, "80");
        tap(fee, R.id.tv_pay);
        assertEquals("请上传图片", toast());
        // The failed submits add no fee and upload nothing.
        assertEquals(1, backend.order(MOVING).extraFees.size());
        assertTrue(backend.storedObjectKeys().isEmpty());

        pickPicture(fee);
        tap(fee, R.id.tv_pay); // WeChat, the default
        // The payment ends in the failure toast, yet the fee was already stored as unpaid with pay
        // type 2, and the pay request names it by its extraNum.
        waitFor(() -> "支付失败".equals(toast()));
        Model.ExtraFee stored = backend.order(MOVING).extraFees.get(1);
        assertEquals("2 false", stored.payType + " " + stored.paid);
        assertEquals(stored.extraNum, backend.payRequests().get(0).extraNum);
        // A failed payment leaves the form open for another try.
        assertFalse(fee.isFinishing());
    }

    @Test
    public void complaint() throws Exception {
        // Centre button of the LAMPS row.
        TouSuJuBaoActivity complaint = fromCompletedRow(R.id.click_button_center, TouSuJuBaoActivity.class);
        type(complaint, R.id.et_content, "师傅迟到一小时");
        pickPicture(complaint);
        cancelPicker(complaint);
        tap(complaint, R.id.tv_commit);
        waitFor(complaint::isFinishing);
        assertEquals("投诉已提交，我们会尽快处理", toast());
        Model.Order order = backend.order(LAMPS);
        // A complaint sets the complaint status to 1 and keeps the reason.
        assertEquals("1 师傅迟到一小时", order.customerComplainStatus + " " + order.complainReason);
        assertTrue(order.complainImg.contains("/jubao/") && stored(order.complainImg));
        // After the form closes, the completed list catches up: the row loses its complaint button
        // and keeps only the comment one.
        waitFor(() -> text(row(done, 1), R.id.click_button_center) == null);
        assertEquals("评价", text(row(done, 1), R.id.click_button_right));
    }

    @Test
    public void complaintMistakes() {
        TouSuJuBaoActivity complaint = fromCompletedRow(R.id.click_button_center, TouSuJuBaoActivity.class);
        // The reason is checked first, then the picture; neither failure changes the order, whose
        // complaint status stays 0.
        tap(complaint, R.id.tv_commit);
        assertEquals("请输入您举报的原因", toast());
        type(complaint, R.id.et_content, "师傅迟到一小时");
        tap(complaint, R.id.tv_commit);
        assertEquals("请选择图片", toast());
        assertEquals(0, backend.order(LAMPS).customerComplainStatus);
        assertFalse(complaint.isFinishing());
    }

    @Test
    public void comment() throws Exception {
        AddCommentActivity comment = fromCompletedRow(R.id.click_button_right, AddCommentActivity.class);
        // The form loads the worker and service details from the backend, so the test waits for
        // the name before reading them.
        waitFor(() -> "刘师傅".equals(text(root(comment), R.id.tvName)));
        assertEquals("13700000002|客厅吊灯和两个卧室吸顶灯|2025-05-29 10:00-2025-05-29 12:00",
                texts(root(comment), R.id.tvPhone, R.id.tvServiceContent, R.id.tvServiceTime));
        ((ScaleRatingBar) comment.findViewById(R.id.simpleRatingBar)).setRating(4f);
        // The padding spaces are trimmed before saving, as the stored content shows.
        type(comment, R.id.et_content, "  安装很仔细  ");
        pickPicture(comment);
        cancelPicker(comment);
        tap(comment, R.id.tv_commit);
        waitFor(comment::isFinishing);
        assertEquals("评价成功", toast());
        Model.Comment stored = backend.order(LAMPS).customerComment;
        assertEquals("4 安装很仔细", stored.score + " " + stored.content);
        assertTrue(stored.imgs.get(0).contains("/comment/") && stored(stored.imgs.get(0)));

        // The detail for the same order then shows the text, rating 4 and one picture, and no
        // longer offers the comment button.
        View shown = detailAfter(comment);
        assertEquals("安装很仔细", text(shown, R.id.tvCustomCommentContent));
        assertEquals(4f, ((ScaleRatingBar) shown.findViewById(R.id.simpleRatingBarCustom)).getRating(), 0);
        assertEquals(1, pictures(shown, R.id.rvCustomImage));
        assertNull(text(shown, R.id.click_button_right));
    }

    @Test
    public void commentNeedsTextNotPictures() {
        AddCommentActivity comment = fromCompletedRow(R.id.click_button_right, AddCommentActivity.class);
        ((ScaleRatingBar) comment.findViewById(R.id.simpleRatingBar)).setRating(5f);
        // Whitespace-only content counts as empty, while pictures are optional: the saved comment
        // has an empty picture list rather than none.
        type(comment, R.id.et_content, "   ");
        tap(comment, R.id.tv_commit);
        assertEquals("请输入评价内容", toast());
        assertNull(backend.order(LAMPS).customerComment);
        type(comment, R.id.et_content, "很好");
        tap(comment, R.id.tv_commit);
        waitFor(comment::isFinishing);
        assertEquals("很好", backend.order(LAMPS).customerComment.content);
        assertTrue(backend.order(LAMPS).customerComment.imgs.isEmpty());
    }
}
