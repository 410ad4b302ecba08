/*
 * Shared steps for this package's tests, driving real activities under Robolectric. Each screen is
 * built through open, which records its controller so that closeScreens can destroy every one
 * after the test. next builds the activity that a screen has just started and checks its class.
 * The lookups walk the view tree; page and text give an empty view or "" instead of failing while
 * content is missing, so waits can poll them. Interactions go through tap, which advances the main
 * looper and clears old toasts, so toast() reads only what that tap caused.
 */
package com.dorromex.product.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.contrarywind.view.WheelView;
import com.dorromex.product.AppTest;
import com.dorromex.product.MainActivity;
import com.dorromex.product.R;
import com.dorromex.product.ui.address.ChooseAddressActivity;
import com.dorromex.product.ui.home.HomeFragment;
import com.dorromex.product.ui.home.confirmOrder.ConfirmOrderActivity;
import com.dorromex.product.ui.mine.personInfo.address.AddressListActivity;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps of this package's tests: the app from its start, across its screens. */
abstract class HomeFlow extends AppTest {
    /**
     * Controllers in the order opened. The list is static, so closeScreens must clear it after
     * each test.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Closes this test's screens: their event observers must not act in later tests. */
    @After
    public void closeScreens() {
        // Answers still on their way reach their screens before these close.
        waitFor(() -> com.lzy.okgo.OkGo.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Running the looper's posted work delivers those answers before any screen is destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        // Screens close in reverse order, so each closes before the screen that started it.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        opened.clear();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist on
        // return.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Builds the activity that this one started. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails when the screen started a different activity than expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    static MainActivity startHome() {
        MainActivity main = open(MainActivity.class, null);
        // The home screen counts as ready once the first page shows a price.
        waitFor(() -> text(page(main, 0), R.id.tv_price).length() > 0);
        return main;
    }

    static HomeFragment home(MainActivity main) {
        // Returns null when no HomeFragment is attached; page then fails on it.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) return (HomeFragment) f;
        return null;
    }

    static View page(MainActivity main, int i) {
        List<Fragment> pages = home(main).getFragments();
        // Until the page exists, a detached empty View stands in, so text reads "" and waits keep
        // polling instead of throwing.
        return pages.size() > i && pages.get(i).getView() != null ? pages.get(i).getView() : new View(main);
    }

    /** 立即下单 with this demand and the demo customer's first saved address. */
    static ConfirmOrderActivity orderNow(MainActivity main, View page, String demand) {
        tapOrderNow(main, page, demand);
        return next(main, ConfirmOrderActivity.class);
    }

    /** The taps of orderNow, up to the confirmation screen that the app then starts. */
    static void tapOrderNow(MainActivity main, View page, String demand) {
        type(page, R.id.et_password, demand);
        chooseSavedAddress(main, page, "人民大街88号幸福小区3号楼2单元501");
        tap(page.findViewById(R.id.ll_xianzaiyongren));
    }

    /** 选择服务地址, 从我的地址中选择, then the row with this detail. */
    static void chooseSavedAddress(MainActivity main, View page, String detail) {
        tap(page.findViewById(R.id.ll_choose_address));
        ChooseAddressActivity choose = next(main, ChooseAddressActivity.class);
        tap(choose.findViewById(R.id.llAddress));
        AddressListActivity list = next(choose, AddressListActivity.class);
        row(list.findViewById(R.id.recycler_view), detail).performClick();
        // Tapping the row closes both the list and the chooser.
        assertTrue(list.isFinishing() && choose.isFinishing());
        // The page's address ends with the chosen detail, so endsWith rather than equals is used.
        waitFor(() -> text(page, R.id.tv_choose_address).endsWith(detail));
    }

    /** The list row holding this text, once shown. */
    static View row(RecyclerView rows, String text) {
        waitFor(() -> withText(rows, text) != null);
        View v = withText(rows, text);
        while (v.getParent() != rows) v = (View) v.getParent();
        return v;
    }

    static void pickTime(Activity order, int row, String day, String hour, String minute) {
        tap(order.findViewById(row));
        pick(day, hour, minute);
    }

    /** Turns the shown picker's wheels to these items, as swipes would, and taps 确定. */
    static void pick(String... items) {
        View root = picker();
        List<View> wheels = new ArrayList<>();
        // The predicate adds each WheelView and returns false, so find walks the whole tree and
        // wheels ends in tree order.
        find(root, v -> v instanceof WheelView && wheels.add(v) && false);
        for (int i = 0; i < items.length; i++) {
            WheelView w = (WheelView) wheels.get(i);
            int k = 0;
            while (k < w.getItemsCount() && !items[i].equals(w.getItem(k))) k++;
            assertTrue(items[i] + " not offered", k < w.getItemsCount());
            // setCurrentItem does not notify, so the private "listener" field is read by
            // reflection and called as a swipe's selection would be.
            w.setCurrentItem(k);
            try {
                Field listener = WheelView.class.getDeclaredField("listener");
                listener.setAccessible(true);
                ((WheelView.OnItemSelectedListener) listener.get(w)).onItemSelected(k);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        withText(root, "确定").performClick();
    }

    static View picker() {
        View shown = null;
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && find(d.getWindow().getDecorView(), v -> v instanceof WheelView) != null) shown = d.getWindow().getDecorView();
        return shown;
    }

    /** Taps a view a moment after the last tap (the app ignores taps within 600 ms of another); toasts shown before it are dropped. */
    static void tap(View v) {
        // Advancing the looper also runs any work that falls due within those 700 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        ShadowToast.reset();
        v.performClick();
    }

    static void click(View root, String text) {
        View v = withText(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        tap(v);
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        View v = root.findViewById(id);
        // A missing view reads as ""; any other view must be a TextView, or the cast fails.
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    static String toast() {
        // valueOf turns "no toast" into the string "null", so assertions compare strings.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static View withText(View root, String text) {
        // contentEquals compares the characters, so styled or spanned text still matches.
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /**
     * Depth-first and parent before children, returning the first match or null.
     */
    static View find(View v, Predicate<View> p) {
        if (p.test(v)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), p);
                if (found != null) return found;
            }
        return null;
    }
}
