/*
 * Tests the customer's address list and the add/edit form reached from the person info screen,
 * against the backend. openList reuses one PersonInfoActivity per test and waits for a given text
 * in the list, and openForm follows the screen the list started. The wheel helpers read and tap
 * the WheelViews of the latest region dialog: chosen gives a wheel's centred item, and pickNext
 * advances it one row. The tests cover the form's validation order, adding with a region picked on
 * the wheels, editing and deleting, a failed region lookup, the empty state and paging.
 */
package com.dorromex.product.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import androidx.recyclerview.widget.RecyclerView;
import com.contrarywind.view.WheelView;
import com.dorromex.product.R;
import com.dorromex.product.ui.mine.personInfo.PersonInfoActivity;
import com.dorromex.product.ui.mine.personInfo.address.AddressListActivity;
import com.dorromex.product.ui.mine.personInfo.address.addAddress.AddAddressActivity;
import com.dorromex.server.Model.Address;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

// Real text metrics, so the region wheels have rows a finger can tap.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressTest extends MineScreens {
    /**
     * JUnit builds a fresh instance for each test, so this is null at the start of every test and
     * is set by the first openList.
     */
    private PersonInfoActivity info;

    private AddressListActivity openList(String shows) {
        if (info == null) info = tap(openMine(), R.id.click_person_info, PersonInfoActivity.class);
        AddressListActivity list = tap(info, R.id.click_address, AddressListActivity.class);
        waitFor(() -> showsText(root(list), shows));
        return list;
    }

    private static RecyclerView rows(AddressListActivity list) {
        return list.findViewById(R.id.recycler_view);
    }

    private static AddAddressActivity openForm(AddressListActivity list) {
        AddAddressActivity form = follow(list, AddAddressActivity.class);
        // The test touches the form only once getCurrentCountry is non-null.
        waitFor(() -> form.getCurrentCountry() != null);
        return form;
    }

    private static WheelView wheel(int id) {
        return popup().findViewById(id);
    }

    private static String chosen(int id) {
        return wheel(id).getItem(wheel(id).getCurrentItem());
    }

    /** Taps the wheel one row below its centre. */
    private static void pickNext(int id) {
        // Runs pending layout first, since the wheel's height is 0 until it has been laid out.
        shadowOf(Looper.getMainLooper()).idle();
        float y = wheel(id).getHeight() * 0.7f;
        // Down at 0 ms and up at 10 ms on the same point, so the wheel sees a short tap and not a
        // drag.
        wheel(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel(id).dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, y, 0));
    }

    @Test
    public void reportsEachEmptyFieldThenAddsAnAddressWithItsRegionFromTheDialog() {
        AddressListActivity list = openList("泉城路100号");
        list.findViewById(R.id.tv_right).performClick();
        AddAddressActivity form = openForm(list);
        // Each pair holds the toast expected for the first empty field and the value entered next;
        // the region step has no value because it is chosen in the dialog.
        String[][] steps = {{"请输入联系人姓名", "王五"}, {"请输入联系电话", "13700001234"}, {"请选择所在地区", null}, {"请输入详细地址", "中山路1号"}};
        // 0 marks the region step, which opens the dialog instead of typing.
        int[] fields = {R.id.tv_name, R.id.tv_mobile, 0, R.id.tv_detail_address};
        for (int i = 0; i < steps.length; i++) {
            // press waits 700 ms first, so each confirm tap gets past the click guard.
            press(form.findViewById(R.id.tv_confirm));
            assertEquals(steps[i][0], toast());
            if (fields[i] != 0) type(form, fields[i], steps[i][1]);
            else {
                press(form.findViewById(R.id.ll_choose_address));
                // Confirming the untouched dialog accepts the region it opened on.
                tapInPopup("确定");
            }
        }
        settle();
        // The last pass only types the detail address after its toast, so nothing has been saved
        // yet and the count is still 3.
        assertEquals(3, backend.addresses(1).size());

        press(form.findViewById(R.id.ll_choose_address));
        assertEquals("山东省", chosen(R.id.wv_province));
        pickNext(R.id.wv_province);
        // Changing the province reloads the city and district wheels, so the test waits for both
        // the new province and the new first district.
        waitFor(() -> "江苏省".equals(chosen(R.id.wv_province)) && "鼓楼区".equals(wheel(R.id.wv_country).getItem(0)));
        pickNext(R.id.wv_city);
        waitFor(() -> "玄武区".equals(wheel(R.id.wv_country).getItem(0)));
        // After the city change the district wheel starts at 玄武区, and one row on gives the 秦淮区
        // checked below.
        pickNext(R.id.wv_country);
        tapInPopup("确定");
        assertEquals("江苏省南京市秦淮区", text(form, R.id.tv_address));

        press(form.findViewById(R.id.tv_confirm));
        waitFor(form::isFinishing);
        // The saved address is expected at index 0 of the customer's addresses.
        Address a = backend.addresses(1).get(0);
        assertEquals("王五|13700001234|江苏省南京市秦淮区|中山路1号|32|3201",
                String.join("|", a.contactName, a.contactPhone, a.locationAddress, a.detailAddress, "" + a.province, "" + a.city));
        waitFor(() -> showsText(row(rows(list), 0), "中山路1号"));
    }

    @Test
    public void editsAnAddressFromItsRegionThenDeletesIt() {
        AddressListActivity list = openList("泉城路100号");
        row(rows(list), 0).findViewById(R.id.iv_edit).performClick();
        AddAddressActivity form = openForm(list);
        assertEquals("张阿姨", text(form, R.id.tv_name));
        assertEquals("山东省济南市历下区", text(form, R.id.tv_address));
        press(form.findViewById(R.id.ll_choose_address));
        assertEquals("济南市历下区", chosen(R.id.wv_city) + chosen(R.id.wv_country));
        tapInPopup("取消");

        type(form, R.id.tv_detail_address, "泉城路200号");
        press(form.findViewById(R.id.tv_confirm));
        waitFor(form::isFinishing);
        // The count stays 3, so saving an edited address updates it instead of adding one.
        assertEquals(3, backend.addresses(1).size());
        assertEquals("泉城路200号", backend.addresses(1).get(0).detailAddress);
        waitFor(() -> showsText(row(rows(list), 0), "泉城路200号"));

        row(rows(list), 0).findViewById(R.id.iv_del).performClick();
        tapInPopup("确定");
        waitFor(() -> rows(list).getAdapter().getItemCount() == 2);
        // The first row was the address with id 3.
        assertTrue(backend.addresses(1).stream().noneMatch(a -> a.id == 3));
        assertEquals("地址删除成功", toast());
    }

    @Test
    public void editingWhileTheRegionLookupFailsAsksForTheRegion() {
        AddressListActivity list = openList("泉城路100号");
        // With the server down, the region lookup fails when the form opens.
        backend.shutdown();
        row(rows(list), 0).findViewById(R.id.iv_edit).performClick();
        AddAddressActivity form = follow(list, AddAddressActivity.class);
        settle();
        // The form still shows the stored region text, yet confirming asks for a region and the
        // form stays open.
        assertEquals("山东省济南市历下区", text(form, R.id.tv_address));
        press(form.findViewById(R.id.tv_confirm));
        assertEquals("请选择所在地区", toast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void showsTheEmptyStateThenPagesTheList() throws Exception {
        String token = backend.login(DEMO_MOBILE);
        // Removes the demo customer's three addresses as another device would, so the list opens
        // empty.
        for (int id = 1; id <= 3; id++) api("addressInfo/delAddressInfo", "token", token, "id", "" + id);
        openList("暂无数据");
        // Eleven addresses are added, one more than the list's first page holds.
        for (int i = 1; i <= 11; i++)
            api("addressInfo/insertAddressInfo", "token", token, "contactName", "张先生", "contactPhone", DEMO_MOBILE,
                    "locationAddress", "山东省临沂市河东区", "detailAddress", "人民大街" + i + "号", "type", "1",
                    "province", "37", "city", "3713", "area", "371312");
        AddressListActivity list = openList("人民大街11号");
        assertEquals(10, rows(list).getAdapter().getItemCount());
        loadMore(list.findViewById(R.id.refresh_layout), rows(list), 11);
        // Position 10 shows the first address inserted, so the list runs newest first.
        assertTrue(showsText(row(rows(list), 10), "人民大街1号"));
    }
}
