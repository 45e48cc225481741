/*
 * Drives the my-orders screen through Robolectric. Each test logs in and may add orders by posting
 * to the server's cart and order endpoints. It then reaches MyOrderActivity the way a user does,
 * through the main screen's head drop-down. Tabs are switched by clicking their layouts and then
 * settling, and most assertions compare the order numbers read from the orderno_txt of each data
 * row. Orders from placeOrder start unpaid, while the member's seeded orders are paid, shipped and
 * received, so each tab's expected rows follow from that mix.
 */
package com.garsatro.findwine;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.garsatro.findwine.activity.MainActivity;
import com.garsatro.findwine.activity.MyOrderActivity;
import com.garsatro.findwine.activity.WineGoodDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders from the head drop-down: tabs, paging, reload, empty view, and the row actions. */
public class MyOrdersTest extends AppTestBase {
    /** The member's seeded orders: waiting for shipment, shipped, received (ids 1, 2, 3). */
    private static final String PAID = "FW2024060100001", SHIPPED = "FW2024061000002", RECEIVED = "FW2024052000003";

    @Test
    public void tabsShowTheirOrdersAndLoadMoreAtTheEnd() throws Exception {
        loginMember();
        // Six orders are placed, one per goods id with 6 bottles each. The first page shows 5
        // rows, so this mix forces at least one load-more page.
        List<String> placed = new ArrayList<String>();
        for (int goods : new int[]{3, 5, 6, 7, 4, 1}) {
            placed.add(placeOrder(goods, 6));
        }
        MyOrderActivity orders = openMyOrders();
        ListView list = refreshableList(orders);
        // The first page holds 5 rows, and the sixth placed order is on top, so the newest order
        // comes first.
        assertEquals(5, orderNos(list).size());
        assertEquals(placed.get(5), orderNos(list).get(0));
        List<String> all = scrollToEnd(list);
        // The set is as large as the list only if no order number appeared twice across the loaded
        // pages.
        assertEquals(new HashSet<String>(all).size(), all.size());
        assertTrue(all.containsAll(placed));
        // PAID is expected to come last in this default tab, after every newly placed order.
        assertEquals(PAID, all.get(all.size() - 1));

        // The ll_daifukuan tab also pages at 5 rows and must hold all six new orders, each row
        // showing its fukuan_btn.
        tab(orders, R.id.ll_daifukuan);
        assertEquals(5, orderNos(list).size());
        List<String> unpaid = scrollToEnd(list);
        assertTrue(unpaid.containsAll(placed));
        for (int i = 0; i < unpaid.size(); i++) {
            assertEquals(View.VISIBLE, listRow(list, i).findViewById(R.id.fukuan_btn).getVisibility());
        }
        tab(orders, R.id.ll_daifahuo);
        // ll_daifahuo lists only PAID, and ll_yifahuo lists RECEIVED then SHIPPED, in that order.
        assertEquals(Arrays.asList(PAID), orderNos(list));
        tab(orders, R.id.ll_yifahuo);
        assertEquals(Arrays.asList(RECEIVED, SHIPPED), orderNos(list));
        // The empty view stays hidden while the tab has rows.
        assertEquals(View.GONE, orders.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void pullDownReloadsTheTab() throws Exception {
        loginMember();
        MyOrderActivity orders = openMyOrders();
        tab(orders, R.id.ll_daifukuan);
        // The order is placed after the tab has loaded, so the shown list lacks it until a reload.
        String added = placeOrder(7, 6);
        assertFalse(orderNos(refreshableList(orders)).contains(added));
        // Pulling down on message_listview reloads the current tab, and settle lets that request
        // and its redraw finish.
        pullDown(orders.findViewById(R.id.message_listview), 600);
        settle();
        // The reloaded tab puts the new order on top.
        assertEquals(added, orderNos(refreshableList(orders)).get(0));
    }

    @Test
    public void noOrdersShowsTheEmptyViewWhoseButtonGoesHome() {
        // This account has no orders, so the empty view is shown instead of rows.
        loginAs("pending@findwine.test", "pending123");
        MyOrderActivity orders = openMyOrders();
        assertEquals(View.VISIBLE, orders.findViewById(R.id.ll_empty).getVisibility());
        // The gogo button sends ACTION_TURN_SHOUYE, which is checked on the latest broadcast, and
        // finishes the orders screen.
        orders.findViewById(R.id.gogo_btn).performClick();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(MainActivity.ACTION_TURN_SHOUYE, sent.get(sent.size() - 1).getAction());
        assertTrue(orders.isFinishing());
    }

    @Test
    public void callTheSellerAndOpenAGoodsLine() {
        loginMember();
        MyOrderActivity orders = openMyOrders();
        tab(orders, R.id.ll_daifahuo);
        View row = rowOf(refreshableList(orders), PAID);
        // Earlier starts are cleared so that nextStarted returns the call intent made by the
        // click.
        shadowOf(orders).clearNextStartedActivities();
        row.findViewById(R.id.contact_btn).performClick();
        Intent call = nextStarted(orders);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:021-60001234", call.getDataString());

        ((android.view.ViewGroup) row.findViewById(R.id.ll_goods)).getChildAt(0).performClick();
        // The first goods line of the order opens the details screen, with wineId passed as a
        // string.
        Intent details = nextStarted(orders);
        assertEquals(WineGoodDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("3", details.getStringExtra("wineId"));

        // In the ll_all tab the same order offers contact2_btn instead. PAID is listed last there,
        // so the list is paged to its end first.
        tab(orders, R.id.ll_all);
        scrollToEnd(refreshableList(orders));
        rowOf(refreshableList(orders), PAID).findViewById(R.id.contact2_btn).performClick();
        assertEquals("tel:021-60001234", nextStarted(orders).getDataString());
    }

    @Test
    public void cancelAnUnpaidOrderAfterTheDialog() throws Exception {
        loginMember();
        String order = placeOrder(4, 6);
        MyOrderActivity orders = openMyOrders();
        tab(orders, R.id.ll_daifukuan);
        // Cancelling first asks for confirmation in a dialog, and its right_button confirms.
        rowOf(refreshableList(orders), order).findViewById(R.id.cancelorder_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您确定要取消订单吗？", text(dialog.findViewById(android.R.id.content), R.id.content_txt));
        dialog.findViewById(R.id.right_button).performClick();
        settle();
        // Without a reload the row stays listed, but its cancel and pay buttons are hidden.
        View row = rowOf(refreshableList(orders), order);
        assertEquals(View.GONE, row.findViewById(R.id.cancelorder_btn).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.fukuan_btn).getVisibility());

        // Clicking the tab again reloads it, and the cancelled order is no longer listed in
        // ll_daifukuan.
        tab(orders, R.id.ll_daifukuan);
        assertFalse(orderNos(refreshableList(orders)).contains(order));
        tab(orders, R.id.ll_all);
        row = rowOf(refreshableList(orders), order);
        // In ll_all a cancelled order shows none of the action buttons and no ll_yishouhuo mark.
        for (int id : new int[]{R.id.contact1_btn, R.id.fukuan_btn, R.id.contact2_btn, R.id.denggaishouhuo_btn, R.id.ll_yishouhuo}) {
            assertEquals(View.GONE, row.findViewById(id).getVisibility());
        }
    }

    @Test
    public void confirmReceiptOfAShippedOrder() {
        loginMember();
        MyOrderActivity orders = openMyOrders();
        // SHIPPED is not on the first page of the default tab, so the list is paged to its end.
        scrollToEnd(refreshableList(orders));
        View row = rowOf(refreshableList(orders), SHIPPED);
        assertEquals(View.VISIBLE, row.findViewById(R.id.denggaishouhuo_btn).getVisibility());
        row.findViewById(R.id.denggaishouhuo_btn).performClick();
        // The confirmation dialog's right_button accepts.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        settle();
        // The row updates in place: the receipt button is hidden and ll_yishouhuo is shown.
        row = rowOf(refreshableList(orders), SHIPPED);
        assertEquals(View.GONE, row.findViewById(R.id.denggaishouhuo_btn).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_yishouhuo).getVisibility());

        tab(orders, R.id.ll_yifahuo);
        // After the ll_yifahuo tab reloads, SHIPPED still offers no receipt button.
        assertEquals(View.GONE, rowOf(refreshableList(orders), SHIPPED).findViewById(R.id.denggaishouhuo_btn).getVisibility());
    }

    @Test
    public void payFromTheListShowsEachAlipayResultAndMarksThePaidOrder() throws Exception {
        loginMember();
        String order = placeOrder(1, 6);
        MyOrderActivity orders = openMyOrders();
        // Each pair is the result status handed to PayTask and the toast expected for it. A null
        // status and "8000" must both leave the order unpaid.
        String[][] results = {{null, "支付失败"}, {"8000", "支付结果确认中"}};
        for (String[] r : results) {
            // The status is set on PayTask for the next payment.
            PayTask.setNextResultStatus(r[0]);
            rowOf(refreshableList(orders), order).findViewById(R.id.fukuan_btn).performClick();
            settle();
            assertEquals(r[1], lastToast());
            // A failed or pending payment keeps fukuan_btn visible, so the same row can be paid
            // again.
            assertEquals(View.VISIBLE, rowOf(refreshableList(orders), order).findViewById(R.id.fukuan_btn).getVisibility());
        }
        PayTask.setNextResultStatus("9000");
        rowOf(refreshableList(orders), order).findViewById(R.id.fukuan_btn).performClick();
        settle();
        assertEquals("支付成功", lastToast());
        View row = rowOf(refreshableList(orders), order);
        assertEquals(View.GONE, row.findViewById(R.id.fukuan_btn).getVisibility());
        // After "9000" the row swaps fukuan_btn for dengdai_btn.
        assertEquals(View.VISIBLE, row.findViewById(R.id.dengdai_btn).getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    private static MyOrderActivity openMyOrders() {
        MainActivity main = start(MainActivity.class);
        // Cleared so that the intent returned below is the one fired by ll_order.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.iv_more).performClick();
        main.findViewById(R.id.ll_order).performClick();
        // MyOrderActivity is built from the intent the drop-down fired, so its extras match real
        // navigation.
        return start(MyOrderActivity.class, nextStarted(main));
    }

    private static void tab(MyOrderActivity orders, int id) {
        orders.findViewById(id).performClick();
        // Switching tabs starts a load, and settle lets it finish before rows are read.
        settle();
    }

    private static List<String> orderNos(ListView list) {
        List<String> out = new ArrayList<String>();
        // Only the first dataRowCount rows are read, in list order.
        for (int i = 0; i < dataRowCount(list); i++) {
            out.add(text(listRow(list, i), R.id.orderno_txt));
        }
        return out;
    }

    private static View rowOf(ListView list, String orderNo) {
        int i = orderNos(list).indexOf(orderNo);
        // An absent order fails with its number in the message, instead of failing later on index
        // -1.
        assertTrue(orderNo + " not listed", i >= 0);
        return listRow(list, i);
    }

    /** Fingers flicking the list up to its end until no more orders come; returns the orders then listed. */
    private static List<String> scrollToEnd(ListView list) {
        List<String> before;
        do {
            before = orderNos(list);
            // Each round drags the list up to 30 times while its last item is not yet visible,
            // settling after each drag so a load-more page can arrive.
            for (int i = 0; i < 30 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
                drag(list, list.getHeight() - 5, 5, 14, 40, 700);
                settle();
            }
        } while (orderNos(list).size() > before.size());
        return before;
    }

    /** Puts goods in the member's cart and orders them at the stand-in; the order stays unpaid. */
    private static String placeOrder(int goodsId, int bottles) throws Exception {
        // The cart line's ID becomes CartIds of the order, so each order holds just that one line.
        // The OrderNo returned is what the rows show in orderno_txt.
        int cart = callServer("/cart/Add", "UserId=1&GoodsId=" + goodsId + "&Number=" + bottles + "&Count=1&PriceType=1")
                .getJSONObject("data").getInt("ID");
        return callServer("/order/Add", "UserId=1&UserAddressId=1&PayType=0&ShipType=0&CartIds=" + cart)
                .getJSONObject("data").getString("OrderNo");
    }
}
