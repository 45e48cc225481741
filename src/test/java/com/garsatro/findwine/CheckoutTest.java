/*
 * Drives the confirm-order screen along the route the app itself uses. checkout() empties the
 * member's server cart, adds one goods row, ticks all in the cart tab and taps 结算. It then builds
 * CheckOrderActivity from the intent that tap started. Assertions read the list's header (address,
 * pay method), its footer (ship type, freight, remark) and the total line. Some tests also create
 * cart rows and orders directly with callServer, so the open screen meets changed stock. The last
 * two tests start the web and Alipay pay screens on intents of their own.
 */
package com.garsatro.findwine;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.garsatro.findwine.activity.AddressMangerActivity;
import com.garsatro.findwine.activity.CheckOrderActivity;
import com.garsatro.findwine.activity.MainActivity;
import com.garsatro.findwine.activity.MyOrderActivity;
import com.garsatro.findwine.activity.ZhifuActivity;
import com.garsatro.findwine.activity.ZhifubaoActivity;
import com.garsatro.findwine.bean.OrderVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirm order as the cart opens it: address, freight, ship type, pay method, submit; the two pay screens. */
public class CheckoutTest extends AppTestBase {

    @Test
    public void confirmScreenShowsGoodsDefaultAddressAndFreightAddedToTheTotal() throws Exception {
        loginMember();
        // Goods 3 is not goods 8, so cartAdd packs it 6 to a box and sends Count 2 for these 12
        // bottles.
        CheckOrderActivity page = checkout(3, 12).get();
        float goods = page.getIntent().getFloatExtra("totalprice", -1);
        // The cart hands the goods total over as the float extra "totalprice": 198 × 12 = 2376.
        // The -1 default makes a missing extra fail the check.
        assertEquals(198f * 12, goods, 0.01f);
        // A ListView with header or footer views wraps its adapter in HeaderViewListAdapter, which
        // returns the registered view itself for those positions. These two references therefore
        // stay live, and later clicks show up in them.
        View header = header(page), footer = footer(page);
        // Position 1 is the first goods row, right after the header.
        assertTrue(texts(row(page, 1)).contains("石头园夏布利干白葡萄酒"));
        assertEquals("收货地址：上海市市辖区浦东新区张江路100号2号楼", text(header, R.id.tv_address));
        assertEquals("王经理", text(header, R.id.tv_name));
        assertEquals("13800138000", text(header, R.id.tv_phone));
        // 9 L to a nearby province: 26 yuan, the shop pays half from 9 L on
        assertEquals("减免￥13元,用户承担￥13元", text(footer, R.id.tv_yunfie));
        // 2376 + 13 gives 2389 here. The expected text is built by float-to-string concatenation,
        // so the screen must print the same digits Java does.
        assertEquals("合计:￥" + (goods + 13f), text(page, R.id.heji_txt));
        // the freight is added to a goods total in cents as money, not as floats (128.01001)
        CheckOrderActivity cents = start(CheckOrderActivity.class, new Intent(page.getIntent()).putExtra("totalprice", 115.01f));
        assertEquals("合计:￥128.01", text(cents, R.id.heji_txt));

        // pay method: Alipay is ticked; "more" opens the other row
        assertEquals(View.VISIBLE, header.findViewById(R.id.iv_zfb).getVisibility());
        header.findViewById(R.id.ll_cft).performClick();
        assertEquals(View.VISIBLE, header.findViewById(R.id.ll_we).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.ll_cft).getVisibility());
        // Tapping the Alipay row after the switch must bring its tick back.
        header.findViewById(R.id.ll_zfb).performClick();
        assertEquals(View.VISIBLE, header.findViewById(R.id.iv_zfb).getVisibility());
    }

    @Test
    public void shipTypeFollowsCapacityAndTheChooserChangesFreight() throws Exception {
        loginMember();
        // 24 bottles of 750 mL is 18 L: still express
        CheckOrderActivity page = checkout(8, 24).get();
        assertEquals("快递运输,费用：", text(footer(page), R.id.yunfeititle));

        // 36 × 750 mL = 27 L, past the express limit, so the label switches to logistics.
        page = checkout(8, 36).get();
        View footer = footer(page);
        float goods = page.getIntent().getFloatExtra("totalprice", -1);
        assertEquals("物流运输,费用：", text(footer, R.id.yunfeititle));
        // logistics for 27 L nearby: 60 + 27, the shop pays half
        assertEquals("减免￥43.5元,用户承担￥43.5元", text(footer, R.id.tv_yunfie));

        footer.findViewById(R.id.ll_shiptype).performClick();
        // The ship-type row opens a dialog; getLatestDialog returns the chooser just shown.
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.ziti).performClick();
        // Posted work must run before the dialog's dismissal and the new texts can be checked.
        settle();
        assertFalse(chooser.isShowing());
        assertEquals("自提", text(footer, R.id.tv_shiptype));
        assertEquals("免费", text(footer, R.id.tv_yunfie));
        // Pick-up makes freight free, so the total is the goods alone.
        assertEquals("合计:￥" + goods, text(page, R.id.heji_txt));

        footer.findViewById(R.id.ll_shiptype).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.kuaidi).performClick();
        settle();
        assertEquals("快递", text(footer, R.id.tv_shiptype));
        // Switching back gives the same 43.5 share computed for 27 L, so the chooser restores the
        // capacity-based freight rather than a fixed express fee.
        assertEquals("减免￥43.5元,用户承担￥43.5元", text(footer, R.id.tv_yunfie));
        assertEquals("合计:￥" + (goods + 43.5f), text(page, R.id.heji_txt));
    }

    @Test
    public void anotherAddressChosenInTheAddressListComesBackWithItsFreight() throws Exception {
        loginMember();
        // The controller is kept because the chosen address comes back through newIntent on this
        // same instance.
        ActivityController<CheckOrderActivity> screen = checkout(3, 12);
        CheckOrderActivity page = screen.get();
        float goods = page.getIntent().getFloatExtra("totalprice", -1);
        header(page).findViewById(R.id.ll_address).performClick();
        Intent pick = nextStarted(page);
        assertEquals(AddressMangerActivity.class.getName(), pick.getComponent().getClassName());

        AddressMangerActivity addresses = start(AddressMangerActivity.class, pick);
        ListView list = refreshableList(addresses);
        // Tapping a row finishes the address list and starts an intent back toward the confirm
        // screen.
        rowWith(list, "赵仓管").performClick();
        assertTrue(addresses.isFinishing());
        // Hands that intent to the live confirm screen through onNewIntent.
        screen.newIntent(nextStarted(addresses));
        settle();

        View header = header(page);
        assertEquals("收货地址：北京市市辖区朝阳区建国路88号仓库", text(header, R.id.tv_address));
        assertEquals("赵仓管", text(header, R.id.tv_name));
        // 9 L to Beijing: 39 yuan, half each
        assertEquals("减免￥19.5元,用户承担￥19.5元", text(footer(page), R.id.tv_yunfie));
        // 2376 + 19.5 for the new address.
        assertEquals("合计:￥" + (goods + 19.5f), text(page, R.id.heji_txt));
    }

    @Test
    public void submitWithARemarkOpensMyOrdersWithTheNewUnpaidOrder() throws Exception {
        loginMember();
        // Goods 5 at 6 bottles is exactly 1 box.
        CheckOrderActivity page = checkout(5, 6).get();
        ((EditText) footer(page).findViewById(R.id.edit_beizhu)).setText(" 周末送货 ");
        page.findViewById(R.id.jiesuan_btn).performClick();
        settle();
        Intent next = nextStarted(page);
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        // On success the confirm screen finishes itself, so Back cannot resubmit.
        assertTrue(page.isFinishing());

        MyOrderActivity orders = start(MyOrderActivity.class, next);
        ListView list = refreshableList(orders);
        // The first data item after the headers is the newest order.
        OrderVo newest = (OrderVo) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals("周末送货", newest.getUserRemarks());
        View row = rowWith(list, newest.getOrderNo());
        assertTrue(texts(row).contains("瓦尔多比亚德尼普罗塞克起泡酒"));
        // A visible pay button marks the order as unpaid.
        assertEquals(View.VISIBLE, row.findViewById(R.id.fukuan_btn).getVisibility());
        // the ordered rows left the cart
        assertEquals(0, serverCart().size());
    }

    @Test
    public void failedSubmitShowsTheReasonAndTheButtonWorksAgain() throws Exception {
        loginMember();
        // Goods 9 packs 6 to a box, so this is Count 4.
        CheckOrderActivity page = checkout(9, 24).get();
        // the same goods bought meanwhile leaves too little stock (36 bottles)
        int other = cartAdd(9, 24);
        // A second cart row and order are made directly on the server, taking stock from under the
        // open screen.
        int otherOrder = callServer("/order/Add", "UserId=1&UserAddressId=1&CartIds=" + other)
                .getJSONObject("data").getInt("Id");
        View submit = page.findViewById(R.id.jiesuan_btn);
        submit.performClick();
        settle();
        // The server's reason reaches the user as a toast.
        assertEquals("纳帕谷赤霞珠红葡萄酒库存不足", lastToast());
        // After a failure the button is enabled again and the screen stays open, so the user can
        // retry.
        assertTrue(submit.isEnabled());
        assertFalse(page.isFinishing());

        // Cancelling the other order returns its stock, so the same button now submits.
        callServer("/order/Cancel/" + otherOrder, "");
        submit.performClick();
        settle();
        assertEquals(MyOrderActivity.class.getName(), nextStarted(page).getComponent().getClassName());
    }

    @Test
    public void webPayScreenLoadsThePayPageOfTheStandInServer() throws Exception {
        loginMember();
        // Type 0 loads the alipay path and type 1 the wechatpay path. Both carry orderId 2.
        for (int type = 0; type < 2; type++) {
            ZhifuActivity pay = start(ZhifuActivity.class,
                    new Intent().putExtra("PayType", type).putExtra("orderId", "2"));
            WebView web = (WebView) pay.findViewById(R.id.wv);
            String path = type == 0 ? "/alipay/pay/2/1" : "/wechatpay/pay/2/1";
            assertEquals(server.baseUrl() + path, shadowOf(web).getLastLoadedUrl());
            // The page's alert is answered, so its script goes on.
            boolean[] answered = {false};
            // JsResult's listener runs when the alert is confirmed or cancelled, so answered shows
            // that the client completed the result.
            shadowOf(web).getWebChromeClient().onJsAlert(web, server.baseUrl() + path, "支付成功", new JsResult(r -> answered[0] = true));
            assertTrue(answered[0]);
        }
    }

    @Test
    public void alipayScreenPaysThroughPayTaskAndShowsEachResult() {
        // No login is needed here; the extras alone supply name, description, price and order
        // number.
        ZhifubaoActivity pay = start(ZhifubaoActivity.class, new Intent().putExtra("goodsName", "石头园夏布利干白葡萄酒")
                .putExtra("goodsDes", "快递运输，共12瓶").putExtra("goodsPrice", "2389").putExtra("orderNo", "FW2024060100009"));
        // The check result is toasted as soon as the screen starts.
        assertEquals("检查结果为：false", lastToast());
        assertEquals("石头园夏布利干白葡萄酒", text(pay, R.id.tv_goodsname));
        String[][] results = {{null, "支付失败"}, {"8000", "支付结果确认中"}, {"9000", "支付成功"}};
        for (String[] r : results) {
            // Sets what the next pay returns: null gives failure, 8000 gives confirming, 9000
            // gives success.
            PayTask.setNextResultStatus(r[0]);
            pay.findViewById(R.id.zhifu_btn).performClick();
            settle();
            assertEquals(r[1], lastToast());
        }
    }

    // ------------------------------------------------------------------ helpers

    /** Empties the member's cart, puts the goods in it, checks all in the cart tab and taps 结算. */
    private static ActivityController<CheckOrderActivity> checkout(int goodsId, int bottles) throws Exception {
        // Emptying first means "select all" ticks only the row added here.
        emptyCart();
        cartAdd(goodsId, bottles);
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ll_shopcar).performClick();
        settle();
        main.findViewById(R.id.allchoose_txt).performClick();
        settle();
        // Earlier starts are cleared so that nextStarted returns the intent from the 结算 tap.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.jiesuan_btn).performClick();
        Intent intent = nextStarted(main);
        assertEquals(CheckOrderActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume. The controller is returned so tests can deliver
        // new intents to the same screen.
        ActivityController<CheckOrderActivity> screen = Robolectric.buildActivity(CheckOrderActivity.class, intent).setup();
        settle();
        return screen;
    }

    private static int cartAdd(int goodsId, int bottles) throws Exception {
        // Count uses integer division: 36 / 12 = 3, 12 / 6 = 2, 6 / 6 = 1. Bottles beyond a whole
        // box are dropped from Count but still sent in Number.
        int perBox = goodsId == 8 ? 12 : 6;
        // Returns the new cart row's ID, which the stock test passes on as CartIds.
        return callServer("/cart/Add", "UserId=1&GoodsId=" + goodsId + "&Number=" + bottles
                + "&Count=" + bottles / perBox + "&PriceType=1").getJSONObject("data").getInt("ID");
    }

    private static ListView list(CheckOrderActivity page) {
        return (ListView) page.findViewById(R.id.listview);
    }

    /** The list's item at position (header and footer included), as the list shows it. */
    private static View row(CheckOrderActivity page, int position) {
        ListView list = list(page);
        // With a null convertView a data row is built fresh on each call, while header and footer
        // positions return the registered views.
        return list.getAdapter().getView(position, null, list);
    }

    private static View header(CheckOrderActivity page) {
        return row(page, 0);
    }

    private static View footer(CheckOrderActivity page) {
        // The count includes the header and the footer, so the last position is the footer.
        return row(page, list(page).getAdapter().getCount() - 1);
    }

    private static View rowWith(ListView list, String shown) {
        ListAdapter adapter = list.getAdapter();
        // All positions are walked, header and footer included. The first row showing the text
        // wins, and no match fails the test.
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (texts(row).contains(shown)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + shown);
    }
}
