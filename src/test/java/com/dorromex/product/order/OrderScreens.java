package com.dorromex.product.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.androidkun.xtablayout.XTabLayout;
import com.dorromex.product.AppTest;
import com.dorromex.product.MainActivity;
import com.dorromex.product.R;
import com.dorromex.product.ui.order.OrderFragment;
import com.dorromex.product.ui.order.orderList.OrderListFragment;
import com.dorromex.product.ui.order.orderList.orderDetail.OrderDetailActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringJoiner;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the order tests: the Orders tab, its rows, popups, pictures. */
abstract class OrderScreens extends AppTest {
    protected static final int[] BUTTONS = {R.id.click_button_center, R.id.click_button_right};
    protected MainActivity main;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Answers still on their way reach their screens before these close. */
    @After
    public void closeScreens() {
        waitFor(() -> OkGo.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        Collections.reverse(opened);
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The demo customer starts the app and opens the Orders tab. */
    protected OrderFragment openOrders() {
        loginDemo();
        main = open(MainActivity.class, null);
        main.findViewById(R.id.tab1).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof OrderFragment) return (OrderFragment) f;
        throw new AssertionError("no orders tab");
    }

    /** Selects tab i and waits for its (seeded, non-empty) list. */
    protected static OrderListFragment tab(OrderFragment orders, int i) {
        ((XTabLayout) orders.requireView().findViewById(R.id.xtablayout)).getTabAt(i).select();
        OrderListFragment list = (OrderListFragment) orders.getFragments().get(i);
        waitFor(() -> !list.getDataArr().isEmpty());
        return list;
    }

    /** The row at this position, scrolled into view. */
    protected static View row(OrderListFragment list, int position) {
        RecyclerView rv = list.requireView().findViewById(R.id.recycler_view);
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of a shown view, or null when hidden. */
    protected static String text(View root, int id) {
        TextView v = root.findViewById(id);
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : null;
    }

    protected static String texts(View root, int... ids) {
        StringJoiner all = new StringJoiner("|");
        for (int id : ids) all.add(String.valueOf(text(root, id)));
        return all.toString();
    }

    protected static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    /** Taps "确定" in the confirm popup. */
    protected static void confirm() {
        ArrayList<View> ok = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
    }

    /** The activity the given one started, built as the app would open it. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** Taps the grid's add tile and answers with one picture as the picker would. */
    protected static void pickPicture(Activity screen) throws IOException {
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.im_add_photo).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        File file = File.createTempFile("picked", ".png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(file.getPath());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
    }

    /** Taps the add tile and backs out of the picker: the grid keeps its pictures and the tile. */
    protected static void cancelPicker(Activity screen) {
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        int tiles = grid.getAdapter().getItemCount();
        settle(); // the picker opens once in 800 ms of real time
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.im_add_photo).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(400, picker.requestCode);
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertEquals(tiles, grid.getAdapter().getItemCount());
    }

    /** The detail screen's window once its order has loaded. */
    protected static View detail(OrderDetailActivity detail) {
        waitFor(() -> !text(root(detail), R.id.tvOrderStatus).isEmpty());
        return root(detail);
    }

    /** Extra fee i of the detail: title, amount, pay type and picture count. */
    protected static String fee(View detail, int i) {
        View row = ((RecyclerView) detail.findViewById(R.id.rvEWai)).getChildAt(i);
        return texts(row, R.id.tvEWaiName, R.id.tvEWaiMoney, R.id.tvEWaiPayment) + "|" + pictures(row, R.id.rvEWaiImage);
    }

    protected static int pictures(View root, int grid) {
        return ((RecyclerView) root.findViewById(grid)).getAdapter().getItemCount();
    }

    /** Whether the storage replacement holds the picture of this address. */
    protected static boolean stored(String url) {
        return backend.storedObject(url.substring(url.indexOf("/dorromex/"))) != null;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets the clock pass the app's double-tap guard (clickWithTrigger). */
    protected static boolean pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        return true;
    }
}
