/*
 * Drives the address screens end to end: from the first category page to the address chooser, its
 * tip search, the map picker and its save form, checking what each screen shows and what the
 * backend then holds. chooseAddress and tapTheBusLineThenClearTheSearch are shared steps;
 * ConfirmOrderTest reuses the second on its own map screen. Each test walks the screens in order,
 * because next only finds the activity that the previous screen has just started.
 */
package com.dorromex.product.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.dorromex.product.MainActivity;
import com.dorromex.product.R;
import com.dorromex.product.ui.address.ChooseAddressActivity;
import com.dorromex.product.ui.address.MapChooseAddressActivity;
import com.dorromex.server.Model.Address;
import org.junit.Test;

public class AddressTest extends HomeFlow {

    /**
     * Opens the chooser from page 0 and waits for the located title, which arrives asynchronously.
     * The detail is asserted only after that wait.
     */
    static ChooseAddressActivity chooseAddress(MainActivity main) {
        tap(page(main, 0).findViewById(R.id.ll_choose_address));
        ChooseAddressActivity choose = next(main, ChooseAddressActivity.class);
        View v = root(choose);
        waitFor(() -> "开发区商务中心".equals(text(v, R.id.tv_address_title)));
        assertEquals("河东区沂河路1号", text(v, R.id.tv_address_detail));
        return choose;
    }

    /** Taps the tip of a bus line, which has no point, then empties the search, which the tips service refuses: the screen stays. */
    static void tapTheBusLineThenClearTheSearch(Activity screen) {
        type(root(screen), R.id.et_search, "K1路");
        RecyclerView tips = screen.findViewById(R.id.recyclerView);
        // Exactly one tip must be shown before child 0 is clicked, or the click could land on a
        // stale row.
        waitFor(() -> tips.isShown() && tips.getChildCount() == 1);
        tips.getChildAt(0).performClick();
        type(root(screen), R.id.et_search, "");
        // Clearing the search hides the tip list. isFinishing being false shows that neither the
        // tap nor the empty search closed the screen.
        waitFor(() -> !tips.isShown());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aTipWithoutAPointOrAnEmptySearchKeepsBothSearchScreens() {
        loginDemo();
        MainActivity main = startHome();
        ChooseAddressActivity choose = chooseAddress(main);
        tapTheBusLineThenClearTheSearch(choose);
        tap(choose.findViewById(R.id.llMapChooseAddress));
        MapChooseAddressActivity map = next(choose, MapChooseAddressActivity.class);
        // The map screen resolves its centre address asynchronously, and it ends with the same
        // title the chooser showed.
        waitFor(() -> text(root(map), R.id.tv_address).endsWith("开发区商务中心"));
        tapTheBusLineThenClearTheSearch(map);
        // The tip under the map still shows the starting place, so neither the pointless tip nor
        // the empty search moved the map.
        assertEquals("沂河路1号开发区商务中心", text(root(map), R.id.tv_address_tip));
    }

    @Test
    public void searchedPlaceIsSavedFromTheMapAndComesBackToTheCategoryPage() {
        loginDemo();
        MainActivity main = startHome();
        ChooseAddressActivity choose = chooseAddress(main);
        type(root(choose), R.id.et_search, "万达");
        RecyclerView tips = choose.findViewById(R.id.recyclerView);
        waitFor(() -> tips.isShown() && tips.getChildCount() == 1);
        tips.getChildAt(0).performClick();
        // A tip that has a point closes the chooser at once and starts the map screen on that
        // place.
        assertTrue(choose.isFinishing());
        MapChooseAddressActivity map = next(choose, MapChooseAddressActivity.class);
        View form = root(map);
        String place = "山东省临沂市河东区九曲街道人民大街199号河东万达广场";
        waitFor(() -> text(form, R.id.tv_address).equals(place));
        settle(); // the lookup of a saved address at this point answers none, and clears the form
        // Typing comes only after the settle, or the clearing lookup would wipe these fields.
        type(form, R.id.et_address_remark, "3号楼501");
        type(form, R.id.et_name, "王女士");
        type(form, R.id.et_phone, "13811112222");
        tap(map.findViewById(R.id.btn_ok));

        // The home page shows the full place with the remark appended directly, with no separator.
        waitFor(() -> (place + "3号楼501").equals(text(page(main, 0), R.id.tv_choose_address)));
        assertTrue(map.isFinishing());
        // One joined string checks name, phone, location and latitude together, so a mismatch
        // shows all four.
        Address saved = backend.addresses(1).get(0);
        assertEquals("王女士 13811112222 " + place + " 35.0888", saved.contactName + " " + saved.contactPhone + " "
                + saved.locationAddress + " " + saved.latitude);
    }

    @Test
    public void mapPrefillsTheSavedAddressThereRefusesEmptyFieldsAndFollowsADrag() {
        loginDemo();
        MainActivity main = startHome();
        ChooseAddressActivity choose = chooseAddress(main);
        tap(choose.findViewById(R.id.clLocationAddress));
        MapChooseAddressActivity map = next(choose, MapChooseAddressActivity.class);
        View form = root(map);
        // Opening from the saved-address row prefills the remark first; the name and phone follow.
        waitFor(() -> text(form, R.id.et_address_remark).equals("锦绣花园12号楼1单元302"));
        settle(); // the second lookup, after the map moves to the point, fills the form again
        assertEquals("张先生 13800000000", text(form, R.id.et_name) + " " + text(form, R.id.et_phone));
        String[] refusals = {"请输入详细地址", "请输入联系人姓名", "请输入联系电话"};
        int[] fields = {R.id.et_address_remark, R.id.et_name, R.id.et_phone};
        // Each pass blanks one field with a single space, expects that field's own refusal, then
        // restores the kept text. Only one field is ever empty, so each refusal is tied to its
        // field.
        for (int i = 0; i < 3; i++) {
            String kept = text(form, fields[i]);
            type(form, fields[i], " ");
            tap(map.findViewById(R.id.btn_ok));
            assertEquals(refusals[i], toast());
            type(form, fields[i], kept);
        }
        settle();
        // Three addresses are stored for user 1 once the posted work has settled after the
        // refusals.
        assertEquals(3, backend.addresses(1).size());

        View mapView = map.findViewById(R.id.mapView);
        // All three events share one down time. The drag goes from (100,100) to (400,340), 300 by
        // 240 pixels.
        long t = android.os.SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0, 0}, {MotionEvent.ACTION_MOVE, 300, 240}, {MotionEvent.ACTION_UP, 300, 240}})
            mapView.onTouchEvent(MotionEvent.obtain(t, t, e[0], 100 + e[1], 100 + e[2], 0));
        // The drag lands on another place, and its lookup clears the name field, so both
        // conditions must hold.
        waitFor(() -> text(form, R.id.tv_address).endsWith("东兴路28号河东区人民医院") && text(form, R.id.et_name).isEmpty());
    }
}
