/*
 * Robolectric tests that drive the cart tab of MainActivity against the test server and check both
 * the screen and what the server keeps. Each test fills the server cart and logs in before any
 * screen starts, so the first load already sees them. It then clicks real views, calls settle() to
 * let the requests finish, and asserts on texts, drawables, started intents and serverCart(). The
 * `main` field is shared state: openCart sets it and every other helper reads it, so openCart must
 * run first in each test. Rows and beans are read through the list's adapter, with header rows
 * skipped.
 */
package com.garsatro.findwine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsatro.findwine.activity.AllGoodsWineListActivity;
import com.garsatro.findwine.activity.CheckOrderActivity;
import com.garsatro.findwine.activity.EditNumsActivity;
import com.garsatro.findwine.activity.MainActivity;
import com.garsatro.findwine.activity.WineGoodDetailsActivity;
import com.garsatro.findwine.bean.CartBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart tab of the main screen: list, totals, edit and save, quantity dialog, delete, details, checkout. */
public class CartTest extends AppTestBase {

    /**
     * Set only by openCart and read by pressEdit, reopenCart and cartView. A second openCart
     * starts a new activity and replaces the old one here.
     */
    private MainActivity main;

    @Test
    public void goodsAddedOnTheirPageAppearInTheCartWithPriceTagAndCount() {
        // Going by the save assertions further down, each array gives goods ID, bottles, boxes and
        // price type. Here goods 2 starts with 6 bottles in one box at price type 2, the overseas
        // price.
        fillCart(new int[]{2, 6, 1, 2});
        loginMember();
        WineGoodDetailsActivity details = start(WineGoodDetailsActivity.class, new Intent().putExtra("wineId", "1"));
        details.findViewById(R.id.addcart_btn).performClick();
        // The add-to-cart button opens a quantity dialog. Entering 2 boxes of goods 1 and
        // confirming sends them to the server cart, so goods 1 comes first when the cart loads.
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.shuliang_edit)).setText("2");
        add.findViewById(R.id.ok_btn).performClick();
        settle();

        View cart = openCart();
        assertEquals(View.GONE, cart.findViewById(R.id.ll_empty).getVisibility());
        View row = row(cart, 0);
        assertEquals("Chateau Belle Rive Medoc", text(row, R.id.enname_txt));
        assertEquals("美丽河岸梅多克红葡萄酒", text(row, R.id.name_txt));
        // Goods 1 is on price type 1, so it shows the domestic price with tag_in and the old price
        // with no currency sign. Its 2 boxes show as 12 bottles.
        assertEquals("￥168", text(row, R.id.nowprice_txt));
        assertEquals("198", text(row, R.id.oldprice_txt));
        assertEquals("12瓶", text(row, R.id.shuliang_txt));
        assertEquals(R.drawable.tag_in, drawable(row, R.id.iv_tag));
        assertTrue(((ImageView) row.findViewById(R.id.iv_image)).getDrawable() instanceof BitmapDrawable);
        row = row(cart, 1);
        // Goods 2 was filled at price type 2, so it shows ¥215 and the tag_out tag.
        assertEquals("￥215", text(row, R.id.nowprice_txt));
        assertEquals("6瓶", text(row, R.id.shuliang_txt));
        assertEquals(R.drawable.tag_out, drawable(row, R.id.iv_tag));
        // A load leaves every row unchecked, so with two rows the total and the checkout count
        // still start at zero.
        assertEquals("合计:￥0.0", text(cart, R.id.heji_txt));
        assertEquals("结算(0)", text(cart, R.id.jiesuan_btn));
    }

    @Test
    public void checkingRowsAndSelectAllUpdateTheTotalAndCount() {
        fillCart(new int[]{1, 12, 2, 1}, new int[]{5, 6, 1, 1});
        loginMember();
        View cart = openCart();
        // Checking goods 1 adds 168 × 12 bottles = 2016 to the total and 1 to the checkout count.
        row(cart, 0).findViewById(R.id.iv_choose).performClick();
        settle();
        assertEquals(R.drawable.choose, drawable(row(cart, 0), R.id.iv_choose));
        assertEquals("合计:￥2016.0", text(cart, R.id.heji_txt));
        assertEquals("结算(1)", text(cart, R.id.jiesuan_btn));

        // Select-all also checks goods 5 and adds its 588: 2016 + 588 = 2604.
        cart.findViewById(R.id.allchoose_txt).performClick();
        settle();
        assertEquals("合计:￥2604.0", text(cart, R.id.heji_txt));
        assertEquals("结算(2)", text(cart, R.id.jiesuan_btn));
        assertEquals(R.drawable.choose, drawable(row(cart, 1), R.id.iv_choose));

        // A second press of select-all unchecks every row, so the total goes back to zero.
        cart.findViewById(R.id.allchoose_txt).performClick();
        settle();
        assertEquals("合计:￥0.0", text(cart, R.id.heji_txt));
        assertEquals("结算(0)", text(cart, R.id.jiesuan_btn));
    }

    @Test
    public void pullingDownReloadsAndResetsTheTotalAndAFailedLoadClosesTheSpinners() {
        fillCart(new int[]{1, 12, 2, 1});
        loginMember();
        View cart = openCart();
        row(cart, 0).findViewById(R.id.iv_choose).performClick();
        settle();
        assertEquals("结算(1)", text(cart, R.id.jiesuan_btn));

        // The server cart is replaced before the pull, so the reload must show the new first row.
        // The check made earlier does not carry over to the new rows.
        fillCart(new int[]{5, 6, 1, 1}, new int[]{1, 12, 2, 1});
        PullToRefreshListView list = (PullToRefreshListView) cart.findViewById(R.id.message_listview);
        pullDown(list, 1000);
        settle();
        assertEquals(2, dataRowCount(refreshableList(cart)));
        assertEquals("Valdobbiadene Prosecco Brut", text(row(cart, 0), R.id.enname_txt));
        assertEquals("合计:￥0.0", text(cart, R.id.heji_txt));
        assertEquals("结算(0)", text(cart, R.id.jiesuan_btn));
        // Once the load succeeds, the pull spinner and the wait dialog must both be closed.
        assertFalse(list.isRefreshing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With the server unreachable the reload fails. The cart shows its empty view and still
        // closes both spinners.
        whileUnreachable(() -> {
            pullDown(list, 1000);
            settle();
        });
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_empty).getVisibility());
        assertFalse(list.isRefreshing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void editModeChangesCountAndPriceTypeAndDoneSavesThem() {
        fillCart(new int[]{1, 12, 2, 1});
        loginMember();
        View cart = openCart();
        // Edit mode turns the button into 完成 and hides checkout. It also shows each row's box
        // editor, filled with the box count.
        pressEdit();
        assertEquals("完成", text(main, R.id.edit_btn));
        assertEquals(View.INVISIBLE, cart.findViewById(R.id.jiesuan_btn).getVisibility());
        View row = row(cart, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_editstate).getVisibility());
        assertEquals("2", text(row, R.id.shuliang_edit));

        // Plus adds one box: 3 boxes are 18 bottles, and at the domestic 168 that is 18 × 168 =
        // 3024.
        row.findViewById(R.id.add_btn).performClick();
        assertEquals("3", text(row, R.id.shuliang_edit));
        assertEquals("18瓶", text(row, R.id.shuliangedit_txt));
        assertEquals("总价:￥3024.0", text(row, R.id.sum_txt));
        // The overseas button prices the same 18 bottles at 150: 18 × 150 = 2700.
        row.findViewById(R.id.jingwai_btn).performClick();
        assertEquals("总价:￥2700.0", text(row, R.id.sum_txt));

        // Pressing 完成 saves. Reopening reloads from the server, so 18 bottles, ¥150 and tag_out
        // show that the save reached it.
        pressEdit();
        assertEquals("编辑", text(main, R.id.edit_btn));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.jiesuan_btn).getVisibility());
        row = row(reopenCart(), 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_normal).getVisibility());
        assertEquals("18瓶", text(row, R.id.shuliang_txt));
        assertEquals("￥150", text(row, R.id.nowprice_txt));
        assertEquals(R.drawable.tag_out, drawable(row, R.id.iv_tag));
    }

    @Test
    public void plusStopsAtStockAndNeverLowersTheCount() {
        // Goods 9 starts with 5 boxes (30 bottles). The first plus reaches 6 boxes, and the next
        // is refused with a toast while the count stays at 6.
        fillCart(new int[]{9, 30, 5, 1});
        loginMember();
        View cart = openCart();
        pressEdit();
        row(cart, 0).findViewById(R.id.add_btn).performClick();
        assertEquals("6", text(row(cart, 0), R.id.shuliang_edit));
        row(cart, 0).findViewById(R.id.add_btn).performClick();
        assertEquals("购买数量不能超过境内库存", lastToast());
        assertEquals("6", text(row(cart, 0), R.id.shuliang_edit));
        // 36 of 40 bottles: one more box of six would pass the stock
        cartBean(cart).getGoods().setStockCount(40);
        row(cart, 0).findViewById(R.id.add_btn).performClick();
        assertEquals("6", text(row(cart, 0), R.id.shuliang_edit));
    }

    @Test
    public void aSecondVisitLeavesOneCartPageToSaveTheEdits() {
        fillCart(new int[]{1, 12, 2, 1}, new int[]{5, 6, 1, 1});
        loginMember();
        openCart();
        // The cart is opened, left and opened again before editing. The final check passes only if
        // the save carries both the plus and the delete, with no 保存失败 toast.
        View cart = reopenCart();
        pressEdit();
        row(cart, 0).findViewById(R.id.add_btn).performClick();
        row(cart, 1).findViewById(R.id.del_btn).performClick();
        // right_button confirms the delete dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        settle();
        pressEdit();
        assertFalse(ShadowToast.showedToast("保存失败"));
        assertEquals(1, serverCart().size());
        // The server keeps only goods 1, now with 3 boxes.
        assertEquals(3, serverCart().get(0).optInt("Count"));
    }

    @Test
    public void theQuantityDialogChangesOneRowAndComesBackWithIt() {
        fillCart(new int[]{1, 12, 2, 1});
        loginMember();
        View cart = openCart();
        pressEdit();
        // In edit mode, tapping the box count starts EditNumsActivity for a result instead of
        // editing in place.
        row(cart, 0).findViewById(R.id.shuliang_edit).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(EditNumsActivity.class.getName(), asked.intent.getComponent().getClassName());

        // The dialog is built from the exact intent main asked for, so it gets the row's box count
        // and stock.
        EditNumsActivity dialog = Robolectric.buildActivity(EditNumsActivity.class, asked.intent).setup().get();
        assertEquals("2", text(dialog, R.id.numsEdit));
        assertEquals("库存：120瓶", text(dialog, R.id.content_txt));
        // a count above the stock (20 boxes) or the 999 cap comes down to the stock, and so does the total
        EditText nums = (EditText) dialog.findViewById(R.id.numsEdit);
        nums.setText("23");
        assertEquals("20", nums.getText().toString());
        // The count is capped at 20 boxes, which is 120 bottles; at 168 each that makes 20160.
        assertEquals("合计：120 瓶总价:￥20160.0", text(dialog, R.id.sumtxt));
        nums.setText("12345");
        assertEquals("合计：120 瓶总价:￥20160.0", text(dialog, R.id.sumtxt));
        nums.setText("2");
        // From 2, two presses of plus give 4 boxes: 24 bottles, and 24 × 168 = 4032.
        dialog.findViewById(R.id.add_layout).performClick();
        dialog.findViewById(R.id.add_layout).performClick();
        assertEquals("4", text(dialog, R.id.numsEdit));
        assertEquals("合计：24 瓶总价:￥4032.0", text(dialog, R.id.sumtxt));
        dialog.findViewById(R.id.right_button_layout).performClick();
        assertTrue(dialog.isFinishing());
        // Robolectric does not deliver activity results by itself, so the dialog's result code and
        // intent are handed back to main here.
        shadowOf(main).receiveResult(asked.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        settle();
        View row = row(cart, 0);
        assertEquals("4", text(row, R.id.shuliang_edit));
        assertEquals("24瓶", text(row, R.id.shuliangedit_txt));

        // Saving and reopening shows that the 24 bottles came back from the server.
        pressEdit();
        assertEquals("24瓶", text(row(reopenCart(), 0), R.id.shuliang_txt));
    }

    @Test
    public void deletingAfterTheConfirmDialogRemovesRowsAndAnEmptiedCartLeavesEditMode() {
        fillCart(new int[]{1, 12, 2, 1}, new int[]{5, 6, 1, 1});
        loginMember();
        View cart = openCart();
        pressEdit();
        // Delete first asks for confirmation. Nothing is removed until right_button is pressed.
        row(cart, 0).findViewById(R.id.del_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("删除提示", ((TextView) confirm.findViewById(R.id.title_txt)).getText().toString());
        assertEquals("您确定要删除该商品吗？", ((TextView) confirm.findViewById(R.id.content_txt)).getText().toString());
        confirm.findViewById(R.id.right_button).performClick();
        settle();
        assertEquals(1, dataRowCount(refreshableList(cart)));
        // Goods 5 remains: 6 bottles for 588. The cart stays in edit mode.
        assertEquals("总价:￥588.0", text(row(cart, 0), R.id.sum_txt));
        assertEquals("完成", text(main, R.id.edit_btn));

        // Deleting the last row empties the cart, which leaves edit mode by itself and shows the
        // empty view. The empty view is still there after a reload.
        row(cart, 0).findViewById(R.id.del_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        settle();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_empty).getVisibility());
        assertEquals("编辑", text(main, R.id.edit_btn));
        assertEquals(View.VISIBLE, reopenCart().findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void aRowOpensItsGoodsAndAnEmptyCartGoesShopping() {
        fillCart(new int[]{5, 6, 1, 1});
        loginMember();
        View cart = openCart();
        // Clicking a row opens goods details, with the row's goods ID as a string extra.
        row(cart, 0).performClick();
        Intent next = nextStarted(main);
        assertEquals(WineGoodDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("wineId"));

        // With no arrays the server cart is empty. The reload shows the empty view and hides the
        // cart list, and the empty view's button opens the catalogue.
        fillCart();
        cart = reopenCart();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.rl_shopcar).getVisibility());
        cart.findViewById(R.id.gogo_btn).performClick();
        assertEquals(AllGoodsWineListActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void checkoutTakesTheCheckedRowsAndTheirTotalOrAsksToChoose() {
        fillCart(new int[]{1, 12, 2, 1}, new int[]{5, 6, 1, 1});
        loginMember();
        View cart = openCart();
        // Drops the activities started so far, so the null check below sees only what checkout
        // starts.
        shadowOf(main).clearNextStartedActivities();
        cart.findViewById(R.id.jiesuan_btn).performClick();
        assertEquals("您还未选择商品", lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Only goods 5 is checked, so the order gets that single bean and its 588 as a float
        // extra.
        row(cart, 1).findViewById(R.id.iv_choose).performClick();
        settle();
        cart.findViewById(R.id.jiesuan_btn).performClick();
        Intent next = nextStarted(main);
        assertEquals(CheckOrderActivity.class.getName(), next.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<CartBean> list = (ArrayList<CartBean>) next.getSerializableExtra("list");
        assertEquals(1, list.size());
        assertEquals(5, list.get(0).getGoodsID());
        assertEquals(588.0f, next.getFloatExtra("totalprice", 0), 0.001f);
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void subtotalsFollowPriceTypeAndCountAndSaveSendsThem() {
        // Goods 1 is domestic and goods 2 overseas, with 12 bottles each: 168 × 12 = 2016 and 215
        // × 12 = 2580.
        fillCart(new int[]{1, 12, 2, 1}, new int[]{2, 12, 2, 2});
        loginMember();
        View cart = openCart();
        pressEdit();
        assertEquals("总价:￥2016.0", text(row(cart, 0), R.id.sum_txt));
        assertEquals("总价:￥2580.0", text(row(cart, 1), R.id.sum_txt));

        // Minus drops goods 2 to one box: 6 × 215 = 1290. Switching it to domestic then gives 6 ×
        // 238 = 1428.
        row(cart, 1).findViewById(R.id.min_btn).performClick();
        assertEquals("总价:￥1290.0", text(row(cart, 1), R.id.sum_txt));
        assertEquals("1", text(row(cart, 1), R.id.shuliang_edit));
        row(cart, 1).findViewById(R.id.jingnei_btn).performClick();
        assertEquals("总价:￥1428.0", text(row(cart, 1), R.id.sum_txt));
        row(cart, 0).findViewById(R.id.jingwai_btn).performClick();
        // Goods 1 switched to overseas: 12 × 150 = 1800.
        assertEquals("总价:￥1800.0", text(row(cart, 0), R.id.sum_txt));

        pressEdit();
        // The save sends bottles, boxes and price type for each row. Goods 1 keeps 12 bottles in 2
        // boxes, now at type 2; goods 2 has 6 bottles in 1 box at type 1.
        JSONObject first = serverCart().get(0), second = serverCart().get(1);
        assertEquals("12 2 2", first.optInt("Number") + " " + first.optInt("Count") + " " + first.optInt("PriceType"));
        assertEquals("6 1 1", second.optInt("Number") + " " + second.optInt("Count") + " " + second.optInt("PriceType"));

        cart = reopenCart();
        assertEquals("￥150", text(row(cart, 0), R.id.nowprice_txt));
        assertEquals("￥238", text(row(cart, 1), R.id.nowprice_txt));
        row(cart, 1).findViewById(R.id.iv_choose).performClick();
        settle();
        assertEquals("合计:￥1428.0", text(cart, R.id.heji_txt));
        // The overseas row adds its OutPrice × bottles: 1428 + 150 × 12.
        row(cart, 0).findViewById(R.id.iv_choose).performClick();
        settle();
        assertEquals("合计:￥3228.0", text(cart, R.id.heji_txt));
        assertEquals("结算(2)", text(cart, R.id.jiesuan_btn));
    }

    @Test
    public void aSaveTheServerRefusesSaysSoAndKeepsTheCart() {
        fillCart(new int[]{1, 66, 11, 1});
        loginMember();
        View cart = openCart();
        pressEdit();
        row(cart, 0).findViewById(R.id.jingwai_btn).performClick();
        pressEdit();
        // The server refuses this save. The user sees 保存失败 and the server still holds price type
        // 1.
        assertEquals("保存失败", lastToast());
        assertEquals(1, serverCart().get(0).optInt("PriceType"));

        // a save that cannot reach the server says so too
        ShadowToast.reset();
        // The first press enters edit mode again. The second, made while the server is
        // unreachable, tries to save and fails.
        pressEdit();
        whileUnreachable(() -> pressEdit());
        assertEquals("保存失败", lastToast());
    }

    @Test
    public void minusOnAnOverseasRowKeepsTheBottlesAtTheMinimum() {
        fillCart(new int[]{1, 12, 2, 2});
        loginMember();
        View cart = openCart();
        pressEdit();
        // 12 bottles and a minimum of 10: one box fewer would leave 6
        cartBean(cart).getGoods().setMinPurchasing(10);
        row(cart, 0).findViewById(R.id.min_btn).performClick();
        assertEquals("购买数量不能低于最少购买数量", lastToast());
        assertEquals("2", text(row(cart, 0), R.id.shuliang_edit));
    }

    @Test
    public void theMinimumPurchaseStopsMinusAndBlocksTheSave() {
        fillCart(new int[]{9, 12, 2, 1});
        loginMember();
        View cart = openCart();
        pressEdit();
        // Here goods 9 is already at its minimum purchase with 2 boxes, so minus is refused and
        // the count stays at 2.
        row(cart, 0).findViewById(R.id.min_btn).performClick();
        assertEquals("购买数量不能低于最少购买数量", lastToast());
        assertEquals("2", text(row(cart, 0), R.id.shuliang_edit));

        row(cart, 0).findViewById(R.id.shuliang_edit).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        EditNumsActivity dialog = Robolectric.buildActivity(EditNumsActivity.class, asked.intent).setup().get();
        // The dialog's minus refuses in the same way at the minimum.
        dialog.findViewById(R.id.minus_layout).performClick();
        assertEquals("购买数量不能低于最少购买数量", lastToast());
        assertEquals("2", text(dialog, R.id.numsEdit));
        ((EditText) dialog.findViewById(R.id.numsEdit)).setText("1");
        dialog.findViewById(R.id.right_button_layout).performClick();
        shadowOf(main).receiveResult(asked.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        settle();
        assertEquals("1", text(row(cart, 0), R.id.shuliang_edit));

        pressEdit();
        // The save is what stops it: the user gets a toast, and the server cart keeps the 12
        // bottles.
        assertEquals("不能低于该商品最少购买数量", lastToast());
        assertEquals("12瓶", text(row(reopenCart(), 0), R.id.shuliang_txt));
    }

    // ---------------------------------------------------------------- helpers

    /** Opens the main screen's cart tab and returns the cart's view. */
    private View openCart() {
        // Each call starts a new MainActivity and stores it in main.
        main = start(MainActivity.class);
        main.findViewById(R.id.ll_shopcar).performClick();
        settle();
        return cartView();
    }

    /** The main screen's 编辑/完成 button. */
    private void pressEdit() {
        main.findViewById(R.id.edit_btn).performClick();
        settle();
    }

    /** Leaves the cart tab and opens it again, which loads a fresh cart from the server. */
    private View reopenCart() {
        // Switching to the home tab and back makes the cart load again. The view returned is the
        // cart fragment's current one.
        main.findViewById(R.id.ll_shouye).performClick();
        settle();
        main.findViewById(R.id.ll_shopcar).performClick();
        settle();
        return cartView();
    }

    private View cartView() {
        // If the cart tab was never opened, findFragmentByTag gives null and getView throws.
        return main.getSupportFragmentManager().findFragmentByTag("SHOPCAR_TAG").getView();
    }

    private static View row(View cart, int position) {
        return cartRow(refreshableList(cart), position);
    }

    private static CartBean cartBean(View cart) {
        // getItemAtPosition counts header views, so the first goods row sits at the header count.
        // Tests change that bean's goods stock or minimum before pressing plus or minus.
        return (CartBean) refreshableList(cart).getItemAtPosition(refreshableList(cart).getHeaderViewsCount());
    }

    private static int drawable(View root, int id) {
        // Returns the resource ID that Robolectric's shadow records for the drawable, so it can be
        // compared with R.drawable values.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
