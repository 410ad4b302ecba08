/*
 * Logs in the demo customer and opens the home screen, then checks each of its three tabs. At each
 * step the test waits for server data to show on screen, because answers arrive from other threads
 * and appear only after the main looper runs.
 */
package com.dorromex.product;

import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.viewpager.widget.ViewPager;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    @Test
    public void startsOnHomeWithSeededCategoriesThenOpensOrdersAndMine() {
        loginDemo();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> showsText(root, "家政保洁") && showsText(root, "维修安装"));

        // The second tab must move the pager to index 1, and the status text it waits for comes
        // from that page.
        activity.findViewById(R.id.tab1).performClick();
        ViewPager pager = activity.findViewById(R.id.viewPage);
        waitFor(() -> pager.getCurrentItem() == 1 && showsText(root, "待支付"));

        activity.findViewById(R.id.tab2).performClick();
        waitFor(() -> showsText(root, "张先生") && showsText(root, DEMO_MOBILE));
        assertEquals(2, pager.getCurrentItem());
    }
}
