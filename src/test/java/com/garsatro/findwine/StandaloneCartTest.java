/*
 * Tests GouwuCarActivity started directly. fillCart seeds the cart before login, and the tests
 * then check rows, totals of the checked rows, checkout, count edits in edit mode and deletion.
 * The deletion and edit results are checked against what serverCart reports afterwards. Rows come
 * from the refreshable list through cartRow, and every click that loads or saves is followed by
 * settle before asserting.
 */
package com.garsatro.findwine;

import android.content.Intent;
import android.view.View;

import com.garsatro.findwine.activity.AllGoodsWineListActivity;
import com.garsatro.findwine.activity.CheckOrderActivity;
import com.garsatro.findwine.activity.EditNumsActivity;
import com.garsatro.findwine.activity.GouwuCarActivity;
import com.garsatro.findwine.bean.CartBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The standalone cart screen (GouwuCarActivity) with its own edit button. */
public class StandaloneCartTest extends AppTestBase {

    @Test
    public void listsTheCartTotalsTheCheckedRowsAndChecksThemOut() {
        fillCart(new int[]{1, 12, 2, 1}, new int[]{5, 6, 1, 2});
        loginMember();
        GouwuCarActivity cart = start(GouwuCarActivity.class);
        assertEquals(View.GONE, cart.findViewById(R.id.ll_empty).getVisibility());
        assertEquals("Chateau Belle Rive Medoc", text(row(cart, 0), R.id.enname_txt));
        assertEquals("6瓶", text(row(cart, 1), R.id.shuliang_txt));

        // With no row checked, checkout only shows a toast and starts nothing.
        cart.findViewById(R.id.jiesuan_btn).performClick();
        assertEquals("您还未选择商品", lastToast());
        // Checking row 0 alone makes the total 2016.0 and the checkout label count 1.
        row(cart, 0).findViewById(R.id.iv_choose).performClick();
        settle();
        assertEquals("合计:￥2016.0", text(cart, R.id.heji_txt));
        assertEquals("结算(1)", text(cart, R.id.jiesuan_btn));
        // allchoose_txt checks every row, so both rows count.
        cart.findViewById(R.id.allchoose_txt).performClick();
        settle();
        // The overseas row adds its OutPrice: 2016 + 88 × 6.
        assertEquals("合计:￥2544.0", text(cart, R.id.heji_txt));
        assertEquals("结算(2)", text(cart, R.id.jiesuan_btn));

        cart.findViewById(R.id.jiesuan_btn).performClick();
        // Checkout passes the checked rows as the serializable "list" and the shown total as the
        // float "totalprice".
        Intent next = nextStarted(cart);
        assertEquals(CheckOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, ((ArrayList<?>) next.getSerializableExtra("list")).size());
        assertEquals(2544.0f, next.getFloatExtra("totalprice", 0), 0.001f);
    }

    @Test
    public void editsCountsInTheRowAndTheDialogAndSavesThemOnDone() {
        fillCart(new int[]{1, 12, 2, 1});
        loginMember();
        GouwuCarActivity cart = start(GouwuCarActivity.class);
        // edit_btn toggles edit mode: its label changes and checkout becomes INVISIBLE, so it
        // still takes up layout space.
        cart.findViewById(R.id.edit_btn).performClick();
        settle();
        assertEquals("完成", text(cart, R.id.edit_btn));
        assertEquals(View.INVISIBLE, cart.findViewById(R.id.jiesuan_btn).getVisibility());
        // The row's add button raises the count at once, and the row's sum follows.
        row(cart, 0).findViewById(R.id.add_btn).performClick();
        assertEquals("总价:￥3024.0", text(row(cart, 0), R.id.sum_txt));

        row(cart, 0).findViewById(R.id.shuliang_edit).performClick();
        // Tapping the count starts EditNumsActivity for a result, passing a CartBean whose count
        // of 3 already includes the add above.
        ShadowActivity.IntentForResult asked = shadowOf(cart).getNextStartedActivityForResult();
        assertEquals(EditNumsActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(3, ((CartBean) asked.intent.getSerializableExtra("CartBean")).getCount());
        // The test builds the started activity from that intent itself. It then hands its result
        // back with receiveResult, so the cart handles the result as it would on a device.
        EditNumsActivity dialog = Robolectric.buildActivity(EditNumsActivity.class, asked.intent).setup().get();
        dialog.findViewById(R.id.add_layout).performClick();
        dialog.findViewById(R.id.right_button_layout).performClick();
        shadowOf(cart).receiveResult(asked.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        settle();
        assertEquals("4", text(row(cart, 0), R.id.shuliang_edit));

        // Pressing edit_btn again saves. The server's first cart line then holds Count 4, and the
        // row returns to its ll_normal view.
        cart.findViewById(R.id.edit_btn).performClick();
        settle();
        assertEquals("编辑", text(cart, R.id.edit_btn));
        assertEquals(4, serverCart().get(0).optInt("Count"));
        assertEquals(View.VISIBLE, row(cart, 0).findViewById(R.id.ll_normal).getVisibility());
        assertEquals("24瓶", text(row(cart, 0), R.id.shuliang_txt));

        // a save that cannot reach the server says so
        cart.findViewById(R.id.edit_btn).performClick();
        // Edit mode was entered again just above, so this click is a save, made while the server
        // is unreachable.
        whileUnreachable(() -> {
            cart.findViewById(R.id.edit_btn).performClick();
            settle();
        });
        assertEquals("保存失败", lastToast());
    }

    @Test
    public void deletingTheLastRowShowsTheEmptyCartWhichGoesShopping() {
        fillCart(new int[]{5, 6, 1, 1});
        loginMember();
        GouwuCarActivity cart = start(GouwuCarActivity.class);
        // del_btn is pressed only after edit mode is switched on.
        cart.findViewById(R.id.edit_btn).performClick();
        settle();
        row(cart, 0).findViewById(R.id.del_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        settle();
        // Removing the only line shows the empty view, and the server cart is empty too.
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(0, serverCart().size());

        // The empty view's gogo button opens AllGoodsWineListActivity.
        cart.findViewById(R.id.gogo_btn).performClick();
        assertEquals(AllGoodsWineListActivity.class.getName(), nextStarted(cart).getComponent().getClassName());
    }

    // ---------------------------------------------------------------- helpers

    private static View row(GouwuCarActivity cart, int position) {
        return cartRow(refreshableList(cart), position);
    }
}
