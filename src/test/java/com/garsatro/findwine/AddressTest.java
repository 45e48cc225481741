/*
 * Exercises the delivery-address screens against the test server with the seeded member logged in.
 * It covers the list opened from the Mine tab or from checkout, edit mode, deletion, the add and
 * edit form with its three-level region picker, and the checks that form runs before saving. Rows
 * are read by binding every adapter position afresh, so rows scrolled off screen are counted too.
 * The test itself passes the form's result code and intent back to the list through receiveResult.
 */
package com.garsatro.findwine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garsatro.findwine.activity.AddAddressActivity;
import com.garsatro.findwine.activity.AddressMangerActivity;
import com.garsatro.findwine.activity.CheckOrderActivity;
import com.garsatro.findwine.activity.MainActivity;
import com.garsatro.findwine.adapter.AddressAdapter;
import com.garsatro.findwine.bean.AddressVo;
import com.garsatro.findwine.bean.CartBean;
import com.garsatro.findwine.bean.Goods;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Delivery addresses: the list, edit mode, delete, add and edit with the region picker, picking one for checkout. */
public class AddressTest extends AppTestBase {

    @Before
    public void logIn() {
        // Runs before each test, so every test sees the member's stored addresses.
        loginMember();
    }

    @Test
    public void mineTabListsAddressesWithTheDefaultFirstAndMarked() {
        AddressMangerActivity list = openFromMineTab();
        List<View> rows = rows(list);
        // The first row is the only one with the default colour, checked row by row below.
        assertTrue(rows.size() >= 2);
        assertTrue(shown(list).contains("王经理 | 13800138000 | 上海市市辖区浦东新区张江路100号2号楼"));
        assertTrue(shown(list).contains("赵仓管 | 13700137000 | 北京市市辖区朝阳区建国路88号仓库"));
        for (int i = 0; i < rows.size(); i++) {
            assertEquals("row " + i, i == 0, isMarkedDefault(list, rows.get(i)));
        }
    }

    @Test
    public void editModeTogglesTheDeleteMarksAndAPullReloadsAndLeavesIt() {
        AddressMangerActivity list = openFromMineTab();
        TextView right = (TextView) list.findViewById(R.id.txt_right);
        assertEquals("编辑", right.getText().toString());
        // Outside edit mode every delete mark is hidden, and txt_right switches between the 编辑 and
        // 完成 labels.
        assertDeleteMarks(list, View.GONE);

        right.performClick();
        settle();
        assertEquals("完成", right.getText().toString());
        assertDeleteMarks(list, View.VISIBLE);
        right.performClick();
        settle();
        assertEquals("编辑", right.getText().toString());
        assertDeleteMarks(list, View.GONE);

        // The address is added through a second list instance, so this list only shows it after
        // the pull reloads.
        addAddress(openFromMineTab(), "吴刷新", false);
        // Edit mode is turned on again before the pull, to prove that the reload turns it off.
        right.performClick();
        // pullDown makes 900 / 40 = 22 moves from y 5 to 900, about 40.7 px each, and lifts at
        // 1000 ms.
        pullDown(list.findViewById(R.id.message_listview), 900);
        settle();
        assertEquals("编辑", right.getText().toString());
        assertDeleteMarks(list, View.GONE);
        assertTrue(shown(list).contains("吴刷新"));
    }

    @Test
    public void deleteAfterTheConfirmDialogRemovesTheRow() {
        AddressMangerActivity list = openFromMineTab();
        addAddress(list, "周临时", false);
        // The count is taken after the add, so the expected result is exactly one fewer.
        int before = rows(list).size();

        list.findViewById(R.id.txt_right).performClick();
        settle();
        row(list, "周临时").findViewById(R.id.iv_del).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("删除提示", text(dialog.findViewById(android.R.id.content), R.id.title_txt));
        // The right button of the confirm dialog carries out the delete.
        dialog.findViewById(R.id.right_button).performClick();
        settle();
        assertEquals("删除地址成功!", lastToast());
        assertEquals(before - 1, rows(list).size());
        assertFalse(shown(list).contains("周临时"));

        // A fresh list shows the address is gone from the stored data, not only from this adapter.
        AddressMangerActivity reopened = openFromMineTab();
        assertFalse(shown(reopened).contains("周临时"));
    }

    @Test
    public void addedDefaultAddressComesBackFirstAndAloneMarked() {
        AddressMangerActivity list = openFromMineTab();
        int before = rows(list).size();
        // Saving as default must put the new address on top and unmark the previous default.
        addAddress(list, "孙新增", true);
        assertEquals("添加地址成功!", lastToast());

        List<View> rows = rows(list);
        assertEquals(before + 1, rows.size());
        assertTrue(texts(rows.get(0)).contains("孙新增 | 13900139000 | 广东省广州市天河区体育西路1号"));
        for (int i = 0; i < rows.size(); i++) {
            assertEquals("row " + i, i == 0, isMarkedDefault(list, rows.get(i)));
        }
    }

    @Test
    public void anAddressPrependedToAnEmptyListIsShown() {
        // Prepending to an empty adapter must take its count from 0 to 1.
        AddressAdapter adapter = new AddressAdapter(openFromMineTab(), new ArrayList<AddressVo>(), 0);
        adapter.prependAddress(new AddressVo());
        assertEquals(1, adapter.getCount());
    }

    @Test
    public void editedAddressKeepsItsIdAfterTheRegionIsRepicked() {
        AddressMangerActivity list = openFromMineTab();
        addAddress(list, "钱先生", false);
        int before = rows(list).size();

        row(list, "钱先生").performClick();
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        // A row tap in a list opened from the Mine tab starts the form with code 3, filled with
        // that row's name and region.
        assertEquals(3, request.intent.getIntExtra("code", -1));
        AddAddressActivity form = start(AddAddressActivity.class, request.intent);
        assertEquals("钱先生", text(form, R.id.name));
        assertEquals("广东省广州市天河区", text(form, R.id.procityDisTxt));

        form.findViewById(R.id.procitydisLayout).performClick();
        settle();
        // Tapping the province label returns the picker to the province list, so the new pick
        // starts at the top level.
        form.findViewById(R.id.province).performClick();
        settle();
        pickRegion(form, "浙江省", "杭州市", "西湖区");
        assertEquals("浙江省杭州市西湖区", text(form, R.id.procityDisTxt));
        type(form, R.id.name, "钱女士");
        save(list, form, request.intent);
        assertEquals("修改地址成功!", lastToast());

        // The row count is unchanged, so the edit replaced the address under its id instead of
        // adding one.
        assertEquals(before, rows(list).size());
        String shown = shown(list);
        assertTrue(shown, shown.contains("钱女士 | 13900139000 | 浙江省杭州市西湖区体育西路1号"));
        assertFalse(shown.contains("钱先生"));
    }

    @Test
    public void checkoutAddressHeadPicksAnAddressAndShowsIt() {
        // One line of six goods at price 120 gives the 6 × 120 = 720 passed as totalprice.
        CartBean line = new CartBean();
        Goods goods = new Goods();
        goods.setCapacity(750);
        goods.setPrice("120");
        line.setGoods(goods);
        line.setNumber(6);
        ArrayList<CartBean> lines = new ArrayList<CartBean>();
        lines.add(line);
        Intent intent = new Intent().putExtra("list", lines).putExtra("totalprice", 720f);
        ActivityController<CheckOrderActivity> controller = Robolectric.buildActivity(CheckOrderActivity.class, intent).setup();
        CheckOrderActivity checkout = controller.get();
        settle();

        checkout.findViewById(R.id.ll_address).performClick();
        ShadowActivity.IntentForResult request = shadowOf(checkout).getNextStartedActivityForResult();
        assertEquals(AddressMangerActivity.class.getName(), request.intent.getComponent().getClassName());
        // Checkout opens the list with code 1, as a request for a result.
        assertEquals(1, request.intent.getIntExtra("code", -1));
        AddressMangerActivity list = start(AddressMangerActivity.class, request.intent);

        // A tap in this mode starts CheckOrderActivity with the chosen AddressVo and finishes the
        // list.
        row(list, "赵仓管").performClick();
        Intent back = nextStarted(list);
        assertEquals(CheckOrderActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("赵仓管", ((AddressVo) back.getSerializableExtra("address")).getConsignee());
        assertTrue(list.isFinishing());

        // newIntent delivers the reply to the same checkout instance, which then shows the
        // consignee and the full address.
        controller.newIntent(back);
        settle();
        assertEquals("赵仓管", text(checkout, R.id.tv_name));
        assertEquals("收货地址：北京市市辖区朝阳区建国路88号仓库", text(checkout, R.id.tv_address));
    }

    @Test
    public void aPickedRowFollowsItsOwnStateNotTheLastBoundRow() {
        AddressMangerActivity list = start(AddressMangerActivity.class, new Intent().putExtra("code", 1));
        ListView listView = refreshableList(list);
        ((AddressVo) listView.getItemAtPosition(listView.getHeaderViewsCount() + rows(list).size() - 1)).setState(1);
        // The tap on the first row must still lead to checkout, so the click reads its own row's
        // item and not the last one bound.
        rows(list).get(0).performClick();
        assertEquals(CheckOrderActivity.class.getName(), nextStarted(list).getComponent().getClassName());
    }

    @Test
    public void regionLevelsGoDownAndBackUp() {
        AddressMangerActivity list = openFromMineTab();
        AddAddressActivity form = openAddForm(list);
        ListView regions = (ListView) form.findViewById(R.id.listview_province);
        // The trailing separator comes from texts(), which appends " | " after every text view.
        assertEquals("北京市 | 上海市 | 广东省 | 浙江省 | ", texts(regions));

        tapRegion(form, "广东省");
        assertEquals("广州市 | 深圳市 | 珠海市 | ", texts(regions));
        assertEquals("广东省", text(form, R.id.province));
        tapRegion(form, "深圳市");
        assertEquals("罗湖区 | 福田区 | 南山区 | ", texts(regions));

        // Back on the form climbs one level, from districts to cities, instead of closing the
        // form.
        form.onBackPressed();
        settle();
        assertEquals("广州市 | 深圳市 | 珠海市 | ", texts(regions));
        form.findViewById(R.id.province).performClick();
        settle();
        assertEquals("北京市 | 上海市 | 广东省 | 浙江省 | ", texts(regions));

        // Choosing a district closes the picker and shows the fill-in layout with the three names
        // joined.
        pickRegion(form, "上海市", "县", "崇明县");
        assertEquals(View.VISIBLE, form.findViewById(R.id.fillAddressLayout).getVisibility());
        assertEquals("上海市县崇明县", text(form, R.id.procityDisTxt));
    }

    @Test
    public void fieldChecksRunInOrderAndSendNothing() {
        AddressMangerActivity list = openFromMineTab();
        int before = rows(list).size();
        AddAddressActivity form = openAddForm(list);
        pickRegion(form, "北京市", "市辖区", "东城区");

        // Each step fixes the previous fault and leaves the next one, so the toasts prove the
        // order: name, detail, phone present, phone format.
        String[][] steps = {
                {"", "", "", "请填写收货人姓名"},
                {"李四", "", "", "请填写地址"},
                {"李四", "东长安街1号", "", "请填写联系方式"},
                {"李四", "东长安街1号", "12345", "请填写正确的手机号码"},
        };
        for (String[] step : steps) {
            fill(form, step[0], step[1], step[2]);
            form.findViewById(R.id.saveBtn).performClick();
            settle();
            assertEquals(step[3], lastToast());
            // After each failed check the save button keeps its 保存 label and the form stays open.
            assertEquals("保存", text(form, R.id.saveBtn));
            assertFalse(form.isFinishing());
        }
        // A fresh list has the same size as before, so none of the failed saves were stored.
        assertEquals(before, rows(openFromMineTab()).size());
    }

    // ------------------------------------------------------------------ helpers

    private static AddressMangerActivity openFromMineTab() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ll_mine).performClick();
        settle();
        // Drops anything the tab switch started, so the next started intent is the one from
        // ll_guide.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.ll_guide).performClick();
        Intent intent = nextStarted(main);
        assertEquals(AddressMangerActivity.class.getName(), intent.getComponent().getClassName());
        return start(AddressMangerActivity.class, intent);
    }

    private static AddAddressActivity openAddForm(AddressMangerActivity list) {
        list.findViewById(R.id.bottom_layot).performClick();
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        // The add form is started for a result with request code 1000.
        assertEquals(1000, request.requestCode);
        return start(AddAddressActivity.class, request.intent);
    }

    /** Adds an address in 广东省广州市天河区 through the form, and hands the form's result to the list. */
    private static void addAddress(AddressMangerActivity list, String name, boolean asDefault) {
        list.findViewById(R.id.bottom_layot).performClick();
        // The request intent is kept so save() can return the form's result against it.
        Intent request = shadowOf(list).getNextStartedActivityForResult().intent;
        AddAddressActivity form = start(AddAddressActivity.class, request);
        pickRegion(form, "广东省", "广州市", "天河区");
        fill(form, name, "体育西路1号", "13900139000");
        if (asDefault) {
            // ll_choose marks the new address as the default.
            form.findViewById(R.id.ll_choose).performClick();
        }
        save(list, form, request);
    }

    private static void save(AddressMangerActivity list, AddAddressActivity form, Intent request) {
        form.findViewById(R.id.saveBtn).performClick();
        settle();
        // When a check fails, the message names the toast the form showed.
        assertTrue("form still open: " + lastToast(), form.isFinishing());
        // Hands the form's result code and intent to the list as that request's result.
        shadowOf(list).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        settle();
    }

    private static void fill(AddAddressActivity form, String name, String detail, String phone) {
        type(form, R.id.name, name);
        type(form, R.id.addressDetail, detail);
        type(form, R.id.phone, phone);
    }

    private static void pickRegion(AddAddressActivity form, String... names) {
        for (String name : names) {
            tapRegion(form, name);
        }
    }

    private static void tapRegion(AddAddressActivity form, String name) {
        ListView regions = (ListView) form.findViewById(R.id.listview_province);
        for (int i = 0; i < regions.getChildCount(); i++) {
            View child = regions.getChildAt(i);
            if (name.equals(text(child, R.id.citynametxt))) {
                // The child index counts from the first visible row, so the adapter position adds
                // getFirstVisiblePosition.
                int position = regions.getFirstVisiblePosition() + i;
                regions.performItemClick(child, position, regions.getItemIdAtPosition(position));
                settle();
                return;
            }
        }
        // The failure lists the region names on screen, showing which level the picker is on.
        throw new AssertionError("no region " + name + " in " + texts(regions));
    }

    /** Every address row of the list, top first, as its adapter binds it (also those scrolled off screen). */
    private static List<View> rows(AddressMangerActivity list) {
        ListView listView = refreshableList(list);
        List<View> rows = new ArrayList<View>();
        // getView with a null convertView binds a new view for every adapter position, headers and
        // footers included; only views with ll_alllayout are address rows.
        for (int i = 0; listView.getAdapter() != null && i < listView.getAdapter().getCount(); i++) {
            View row = listView.getAdapter().getView(i, null, listView);
            if (row.findViewById(R.id.ll_alllayout) != null) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static String shown(AddressMangerActivity list) {
        StringBuilder out = new StringBuilder();
        for (View row : rows(list)) {
            out.append(texts(row));
        }
        return out.toString();
    }

    private static View row(AddressMangerActivity list, String text) {
        for (View row : rows(list)) {
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    private static boolean isMarkedDefault(AddressMangerActivity list, View row) {
        // A default row is recognised only by a background colour equal to
        // R.color.defaultaddresscolor.
        int color = ((ColorDrawable) row.findViewById(R.id.ll_alllayout).getBackground()).getColor();
        return color == list.getResources().getColor(R.color.defaultaddresscolor);
    }

    private static void assertDeleteMarks(AddressMangerActivity list, int visibility) {
        for (View row : rows(list)) {
            assertEquals(visibility, row.findViewById(R.id.iv_del).getVisibility());
        }
    }
}
