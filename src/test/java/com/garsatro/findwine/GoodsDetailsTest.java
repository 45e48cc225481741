/*
 * Robolectric tests of the goods details screen, each opening it with the goods id as a string
 * extra. They check which prices a guest, a pending user and the approved member see, and the
 * big-image viewer. They also cover adding and removing favourites, and the add-to-cart dialog
 * that both the cart button and the order button open, with its box count, price type, stock and
 * limit checks and what it sends on. The last tests cover requesting a sample, sharing, and the
 * cart icon; results that depend on the server are asserted after settle().
 */
package com.garsatro.findwine;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.garsatro.findwine.activity.CheckOrderActivity;
import com.garsatro.findwine.activity.LoginActivity;
import com.garsatro.findwine.activity.MainActivity;
import com.garsatro.findwine.activity.OkAddCartActivity;
import com.garsatro.findwine.activity.SingleImageDetailsActivity;
import com.garsatro.findwine.activity.WineGoodDetailsActivity;
import com.garsatro.findwine.bean.CartBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods details page: prices, big image, favourites, add to cart, order now, sample, share, go to cart. */
public class GoodsDetailsTest extends AppTestBase {

    /**
     * The activity reads the id from the "wineId" extra as a string, so the int is converted here.
     */
    private static WineGoodDetailsActivity details(int goodsId) {
        return start(WineGoodDetailsActivity.class, new Intent().putExtra("wineId", String.valueOf(goodsId)));
    }

    /** Taps the button that opens the add-to-cart dialog and returns the dialog. */
    private static Dialog openCartDialog(WineGoodDetailsActivity page, int button) {
        page.findViewById(button).performClick();
        // The dialog is taken as the latest one shown, so this must run right after the tap that
        // opens it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void detailsShowTheGoodsWithDomesticAndForeignPrices() {
        loginMember();
        WineGoodDetailsActivity page = details(1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.fl_layout).getVisibility());
        assertEquals("美丽河岸梅多克红葡萄酒", text(page, R.id.name_txt));
        assertEquals("Chateau Belle Rive Medoc", text(page, R.id.ename_txt));
        // Logged in as the approved member, all four prices of goods 1 are shown; the foreign
        // price is shown to guests too, as the next test checks.
        assertEquals("￥168", text(page, R.id.jingnei_txt));
        assertEquals("￥150", text(page, R.id.jingwai_txt));
        assertEquals("￥158", text(page, R.id.pifa_txt));
        assertEquals("￥268", text(page, R.id.lingshou_txt));
        assertEquals("产区：法国/波尔多", text(page, R.id.area_txt));
        assertEquals("年份：2015年", text(page, R.id.year_txt));
        assertEquals("酒精度：13%", text(page, R.id.jiujingdu_txt));
        assertEquals(View.VISIBLE, page.findViewById(R.id.jiuse_view).getVisibility());
        assertEquals("库存：120瓶", text(page, R.id.kucun_txt));
        assertEquals("最低起订量：1箱", text(page, R.id.minpurchase_txt));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tagstr_txt1).getVisibility());
        assertEquals("收藏", text(page, R.id.shoucang_txt));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_suoqusample).getVisibility());
    }

    @Test
    public void pricesFollowPriceShowAndTheUsersState() {
        // With no one logged in, the domestic, wholesale and retail prices of goods 1 are masked
        // with the members-only label while the foreign price stays visible.
        WineGoodDetailsActivity guest = details(1);
        assertEquals("正式用户可见", text(guest, R.id.jingnei_txt));
        assertEquals("正式用户可见", text(guest, R.id.pifa_txt));
        assertEquals("正式用户可见", text(guest, R.id.lingshou_txt));
        assertEquals("￥150", text(guest, R.id.jingwai_txt));

        // Goods 3 shows its prices even to a guest.
        WineGoodDetailsActivity shownToAll = details(3);
        assertEquals("￥198", text(shownToAll, R.id.jingnei_txt));
        assertEquals("￥188", text(shownToAll, R.id.pifa_txt));

        loginAs("pending@findwine.test", "pending123");
        WineGoodDetailsActivity pending = details(1);
        assertEquals("正式用户可见", text(pending, R.id.jingnei_txt));
        Dialog dialog = openCartDialog(pending, R.id.addcart_btn);
        // In the dialog a pending user gets the masked price, and the total line gives only the
        // bottle count for one box of six, with no amount.
        assertEquals("正式用户可见", text(dialog.findViewById(android.R.id.content), R.id.price_txt));
        assertEquals("合计：6 瓶", text(dialog.findViewById(android.R.id.content), R.id.nums_txt));
    }

    @Test
    public void tappingTheCoverShowsTheRecommendedImageAndATapClosesIt() {
        WineGoodDetailsActivity page = details(1);
        page.findViewById(R.id.wine_iv).performClick();
        // The cover tap passes the image list as the "imgs" extra; goods 1 has a single big image.
        Intent viewer = nextStarted(page);
        assertEquals(SingleImageDetailsActivity.class.getName(), viewer.getComponent().getClassName());
        ArrayList<String> images = viewer.getStringArrayListExtra("imgs");
        assertEquals(1, images.size());
        assertTrue(images.get(0), images.get(0).endsWith("/img/goods1big.png"));

        SingleImageDetailsActivity big = start(SingleImageDetailsActivity.class, viewer);
        ViewPager pager = (ViewPager) big.findViewById(R.id.vp);
        View image = pager.getChildAt(0);
        // The pager page carries its image URL as its tag, which ties the page shown to the list
        // passed in.
        assertEquals(images.get(0), image.getTag());
        image.performClick();
        assertTrue(big.isFinishing());
    }

    @Test
    public void favouritesAreAddedAndRemovedAndGuestsAreSentToLogin() {
        WineGoodDetailsActivity guest = details(2);
        guest.findViewById(R.id.ll_collect).performClick();
        // A guest tapping favourite is sent to login with a toast, and the details page closes.
        assertEquals(LoginActivity.class.getName(), nextStarted(guest).getComponent().getClassName());
        assertEquals("您还未登录", lastToast());
        assertTrue(guest.isFinishing());

        loginMember();
        WineGoodDetailsActivity page = details(2);
        page.findViewById(R.id.ll_collect).performClick();
        settle();
        assertEquals("添加收藏成功！", lastToast());
        assertEquals("已收藏", text(page, R.id.shoucang_txt));
        // The favourite icon's background switches to the ycollect drawable.
        assertEquals(R.drawable.ycollect, shadowOf(page.findViewById(R.id.iv_collect).getBackground()).getCreatedFromResId());
        // A freshly opened page for the same goods also shows it as favourited, so the state is
        // held by the server and not only by this page.
        assertEquals("已收藏", text(details(2), R.id.shoucang_txt));

        // A second tap on the same page removes the favourite again.
        page.findViewById(R.id.ll_collect).performClick();
        settle();
        assertEquals("取消收藏成功！", lastToast());
        assertEquals("收藏", text(page, R.id.shoucang_txt));
        assertEquals("收藏", text(details(2), R.id.shoucang_txt));
    }

    @Test
    public void addToCartSendsTheChosenBoxesAndPriceTypeToTheCart() {
        loginMember();
        WineGoodDetailsActivity page = details(4);
        Dialog dialog = openCartDialog(page, R.id.addcart_btn);
        View root = dialog.findViewById(android.R.id.content);
        assertEquals("1", text(root, R.id.shuliang_edit));
        // The dialog starts at one box; goods 4 packs 6 bottles a box, and ￥828 for 6 bottles
        // gives ￥138 a bottle.
        assertEquals("合计：6 瓶 ￥828.0", text(root, R.id.nums_txt));
        root.findViewById(R.id.add_btn).performClick();
        root.findViewById(R.id.add_btn).performClick();
        root.findViewById(R.id.min_btn).performClick();
        // Two taps up and one down move the count 1 → 3 → 2 boxes: 12 bottles, 12 × 138 = 1656.
        assertEquals("合计：12 瓶 ￥1656.0", text(root, R.id.nums_txt));
        // Switching to the foreign price type changes both the unit price and the stock shown.
        root.findViewById(R.id.jingwai_btn).performClick();
        assertEquals("￥125", text(root, R.id.price_txt));
        assertEquals("库存：48瓶", text(root, R.id.stock_txt));
        root.findViewById(R.id.ok_btn).performClick();
        settle();
        assertEquals("添加到购物车成功", lastToast());
        assertFalse(dialog.isShowing());

        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ll_shopcar).performClick();
        settle();
        // The cart tab's fragment is found by its tag and all of its texts are read together, so
        // the new row shows up by name and bottle count.
        String cart = texts(main.getSupportFragmentManager().findFragmentByTag("SHOPCAR_TAG").getView());
        assertTrue(cart, cart.contains("高山庄园基安蒂经典红葡萄酒"));
        assertTrue(cart, cart.contains("12瓶"));
    }

    @Test
    public void addToCartChecksTheUserAndClosesTheWaitDialogOnFailure() {
        WineGoodDetailsActivity guest = details(1);
        // A guest is sent to login before any dialog opens.
        guest.findViewById(R.id.addcart_btn).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(guest).getComponent().getClassName());
        assertEquals("您还未登录", lastToast());

        loginAs("pending@findwine.test", "pending123");
        Dialog pendingDialog = openCartDialog(details(1), R.id.addcart_btn);
        pendingDialog.findViewById(R.id.ok_btn).performClick();
        // A pending user can open the dialog but not confirm a purchase.
        assertEquals("您还没有通过审核,暂时不能购买", lastToast());

        loginMember();
        WineGoodDetailsActivity page = details(1);
        Dialog dialog = openCartDialog(page, R.id.addcart_btn);
        dialog.findViewById(R.id.jingwai_btn).performClick();
        ((EditText) dialog.findViewById(R.id.shuliang_edit)).setText("11");
        dialog.findViewById(R.id.ok_btn).performClick();
        settle();
        assertEquals("库存不足", lastToast());
        // The latest dialog is the one shown while the request ran; it must not be left open after
        // the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        whileUnreachable(() -> {
            ((EditText) dialog.findViewById(R.id.shuliang_edit)).setText("1");
            dialog.findViewById(R.id.ok_btn).performClick();
            settle();
        });
        // With the server unreachable even a valid one-box request fails, and again no dialog
        // stays open.
        assertEquals("添加到购物车失败", lastToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void quantityButtonsAndTypingKeepWithinMinimumStockAndLimit() {
        loginMember();
        WineGoodDetailsActivity page = details(9);
        View root = openCartDialog(page, R.id.addcart_btn).findViewById(android.R.id.content);
        EditText count = (EditText) root.findViewById(R.id.shuliang_edit);
        // Goods 9 has a minimum order of 2 boxes, so the dialog starts at 2: 12 bottles, and ￥5496
        // for 12 gives ￥458 a bottle.
        assertEquals("2", count.getText().toString());
        assertEquals("合计：12 瓶 ￥5496.0", text(root, R.id.nums_txt));
        // Going below the minimum is refused with a toast naming it, and the count stays at 2.
        root.findViewById(R.id.min_btn).performClick();
        assertEquals("购买数量不能低于最少购买数量2", lastToast());
        assertEquals("2", count.getText().toString());

        count.setText("6");
        // Typing updates the total at once: 6 boxes are 36 bottles, 36 × 458 = 16488.
        assertEquals("合计：36 瓶 ￥16488.0", text(root, R.id.nums_txt));
        // Six boxes are the stock limit here, so + is refused and the count stays at 6.
        root.findViewById(R.id.add_btn).performClick();
        assertEquals("购买数量多于库存6", lastToast());
        assertEquals("6", count.getText().toString());

        // Input over the limit is replaced by 999, with a toast: 999 × 6 = 5994 bottles, 5994 ×
        // 458 = 2745252.
        count.setText("12345");
        assertEquals("超出购买量", lastToast());
        assertEquals("999", count.getText().toString());
        assertEquals("合计：5994 瓶 ￥2745252.0", text(root, R.id.nums_txt));

        // PriceShow 2: the "+" button shows the total with its price as well
        View shown = openCartDialog(details(3), R.id.addcart_btn).findViewById(android.R.id.content);
        shown.findViewById(R.id.add_btn).performClick();
        // Goods 3 goes from 1 to 2 boxes: 12 × 198 = 2376, the same ￥198 unit price a guest saw on
        // its page.
        assertEquals("合计：12 瓶 ￥2376.0", text(shown, R.id.nums_txt));

        // Goods 11 is a sample: it is sold by the bottle and its quantity is fixed at 1.
        View sample = openCartDialog(details(11), R.id.addcart_btn).findViewById(android.R.id.content);
        assertEquals("购买数量(瓶)", text(sample, R.id.goumaidanwei_txt));
        sample.findViewById(R.id.add_btn).performClick();
        assertEquals("您购买的是样品,不能修改购买数量", lastToast());
        assertEquals("1", text(sample, R.id.shuliang_edit));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void orderNowOpensCheckoutWithTheNewCartRowAndItsTotal() {
        loginMember();
        WineGoodDetailsActivity page = details(1);
        // Clearing the queue of started activities makes the next one read below the one that the
        // confirm tap starts.
        shadowOf(page).clearNextStartedActivities();
        Dialog dialog = openCartDialog(page, R.id.order_btn);
        // Two boxes at the foreign price type, then confirm: the order button creates a cart row
        // and opens checkout with it.
        dialog.findViewById(R.id.add_btn).performClick();
        dialog.findViewById(R.id.jingwai_btn).performClick();
        dialog.findViewById(R.id.ok_btn).performClick();
        settle();
        Intent checkout = nextStarted(page);
        assertEquals(CheckOrderActivity.class.getName(), checkout.getComponent().getClassName());
        List<CartBean> rows = (List<CartBean>) checkout.getSerializableExtra("list");
        assertEquals(1, rows.size());
        // The row carries goods 1, 12 bottles, price type 2 for foreign and a server id above
        // zero, so it was saved before checkout opened.
        assertEquals(1, rows.get(0).getGoodsID());
        assertEquals(12, rows.get(0).getNumber());
        assertTrue(rows.get(0).getID() > 0);
        assertEquals(2, rows.get(0).getPriceType());
        // An overseas line is priced at OutPrice: 12 × 150.
        assertEquals(1800f, checkout.getFloatExtra("totalprice", 0), 0.01f);
    }

    @Test
    public void requestingASampleReloadsThePageWithTheSample() {
        loginMember();
        WineGoodDetailsActivity page = details(1);
        page.findViewById(R.id.ll_suoqusample).performClick();
        settle();
        // The page reloads with the sample: its name gets a suffix, its minimum is one bottle, and
        // it offers no further sample request.
        assertEquals("美丽河岸梅多克红葡萄酒（样品）", text(page, R.id.name_txt));
        assertEquals("最低起订量：1瓶", text(page, R.id.minpurchase_txt));
        assertEquals(View.GONE, page.findViewById(R.id.ll_suoqusample).getVisibility());
    }

    @Test
    public void shareGoesThroughWechatOrSaysItIsMissing() {
        loginMember();
        WineGoodDetailsActivity page = details(1);
        page.findViewById(R.id.tv_share).performClick();
        settle();
        // Without the sharing app's package installed, share only toasts that the app is missing.
        assertEquals("在您的手机上并未找到该应用", lastToast());

        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new android.content.pm.Signature[] {new android.content.pm.Signature("00")};
        // Once a package with that name is installed, share shows a wait dialog that closes when
        // the share has run.
        shadowOf(page.getPackageManager()).installPackage(wechat);
        page.findViewById(R.id.tv_share).performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        settle();
        assertFalse(wait.isShowing());
    }

    @Test
    public void cartIconSwitchesMainToTheCartAndClosesTheDetailScreens() {
        loginMember();
        MainActivity main = start(MainActivity.class);
        WineGoodDetailsActivity first = details(2);
        WineGoodDetailsActivity second = details(1);
        // Tapping the cart icon on the top details screen finishes it and the one beneath it, and
        // main switches to its cart tab.
        second.findViewById(R.id.car_iv).performClick();
        settle();
        assertTrue(second.isFinishing());
        assertTrue(first.isFinishing());
        assertEquals("购物车", text(main, R.id.tv_title));
    }

    @Test
    public void okAddCartScreenShowsTheAddToCartLayout() {
        // This screen only inflates the add-to-cart layout, and no login is needed to start it.
        OkAddCartActivity screen = start(OkAddCartActivity.class);
        assertNotNull(screen.findViewById(R.id.shuliang_edit));
        assertEquals("确定", text(screen, R.id.ok_btn));
        assertEquals("境外价", text(screen, R.id.jingwai_btn));
    }
}
