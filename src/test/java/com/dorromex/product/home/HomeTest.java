/*
 * Robolectric tests of the home tab, built on HomeFlow helpers. The first test checks the located
 * city, the area id stored under currentAreaId, the category names and the icon. It then switches
 * city through ChooseCityActivity and checks that the header, the stored id and the first page
 * follow. The second test denies location and checks the fallback point. The third starts twice
 * and counts the home page fragments to show the stored area's pages load once.
 */
package com.dorromex.product.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;
import com.dorromex.product.MainActivity;
import com.dorromex.product.R;
import com.dorromex.product.ui.address.ChooseCityActivity;
import com.mufeng.utils.store.SPUtils;
import java.io.PrintWriter;
import java.io.StringWriter;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class HomeTest extends HomeFlow {

    @Test
    public void locatesCityLoadsCategoriesAndSwitchesCity() {
        MainActivity main = startHome();
        View root = root(main);
        assertEquals("临沂市河东区", text(root, R.id.tv_city));
        // The stored id is polled because it arrives after the header text; 0 is the default while
        // nothing is stored.
        waitFor(() -> SPUtils.get().getInt("currentAreaId", 0) == 371312);
        waitFor(() -> showsText(root, "家政保洁") && showsText(root, "零工用工"));
        ImageView icon = root.findViewById(R.id.image_view);
        // The icon loads asynchronously, so the test waits for a drawable instead of asserting at
        // once.
        waitFor(() -> icon.getDrawable() != null);

        tap(main.findViewById(R.id.click_city));
        ChooseCityActivity choose = next(main, ChooseCityActivity.class);
        tap(choose.findViewById(R.id.llChoose));
        waitFor(() -> picker() != null);
        pick("济南市", "历下区");
        assertEquals("济南市历下区", text(root, R.id.tv_city));
        assertEquals(370102, SPUtils.get().getInt("currentAreaId", 0));
        waitFor(() -> "60".equals(text(page(main, 0), R.id.tv_price)));
        assertEquals("山东省济南市历下区", text(page(main, 0), R.id.tv_address));
    }

    @Test
    public void withoutLocationPermissionUsesTheFixedPoint() {
        // Both permissions are denied, so the activity has to ask for them at runtime.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = open(MainActivity.class, null);
        waitFor(() -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // -1 is PackageManager.PERMISSION_DENIED, one entry per requested permission, handed back
        // as if the user refused both.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1});
        waitFor(() -> "山东省临沂市河东区".equals(text(page(main, 0), R.id.tv_address)));
        assertEquals("临沂市河东区", text(root(main), R.id.tv_city));
        assertEquals(371312, SPUtils.get().getInt("currentAreaId", 0));
    }

    @Test
    public void laterStartLoadsTheStoredAreasPagesOnce() {
        startHome();
        MainActivity again = startHome();
        settle();
        assertEquals("50", text(page(again, 0), R.id.tv_price));
        // Every page set loaded stays among the active fragments: one set means one load.
        StringWriter pages = new StringWriter();
        home(again).getChildFragmentManager().dump("", null, new PrintWriter(pages), null);
        // split yields one more piece than there are matches, so four fragment entries give five
        // pieces and the assertion demands exactly four HomeItemFragment entries.
        assertEquals(4, pages.toString().split("\nHomeItemFragment\\{").length - 1);
    }
}
