package com.dorromex.product.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import com.dorromex.product.*;
import com.mufeng.utils.store.SPUtils;
import java.io.IOException;
import java.time.Duration;
import okhttp3.*;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** Shared steps of the Mine tab tests: the tab itself, following screens, rows, popups. */
abstract class MineScreens extends AppTest {
    protected ActivityController<MainActivity> mainController;

    /** The demo customer starts the app and opens the Mine tab. */
    protected MainActivity openMine() {
        loginDemo();
        SPUtils.get().put("area", ""); // a first start: no city saved by an earlier one
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        main.findViewById(R.id.tab2).performClick();
        waitFor(() -> showsText(root(main), DEMO_MOBILE));
        return main;
    }

    /** Opens the screen that `from` started last, as the system would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    protected static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    protected static <T extends Activity> T tap(Activity from, int id, Class<T> cls) {
        from.findViewById(id).performClick();
        return follow(from, cls);
    }

    /** Taps a view, past the 600 ms guard of clickWithTrigger. */
    protected static void press(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        v.performClick();
    }

    /** Calls the server's API as another device of the customer would. */
    protected static void api(String action, String... keyValues) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) form.add(keyValues[i], keyValues[i + 1]);
        new OkHttpClient().newCall(new Request.Builder().url(backend.apiUrl() + action).post(form.build()).build()).execute().close();
    }

    protected static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static View popup() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no popup", d != null && d.isShowing());
        return d.getWindow().getDecorView();
    }

    /** Taps the view with this text in the shown popup. */
    protected static void tapInPopup(String text) {
        find(popup(), text).performClick();
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** The row at this position, scrolled into view. */
    protected static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pulls the list up past its end and waits for the next page. */
    protected static void loadMore(View refreshLayout, RecyclerView rv, int count) {
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) refreshLayout).autoLoadMore();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return rv.getAdapter().getItemCount() == count;
        });
    }
}
