package com.garsatro.findwine;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.garsatro.findwine.activity.AllGoodsWineListActivity;
import com.garsatro.findwine.activity.CheckOrderActivity;
import com.garsatro.findwine.activity.EditNumsActivity;
import com.garsatro.findwine.activity.GouwuCarActivity;
import com.garsatro.findwine.bean.CartBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The standalone cart screen (GouwuCarActivity) with its own edit button. */
public class StandaloneCartTest extends AppTestBase {

    @Test
    public void listsTheCartTotalsTheCheckedRowsAndChecksThemOut() {
        fill(new int[]{1, 12, 2, 1}, new int[]{5, 6, 1, 1});
        loginMember();
        GouwuCarActivity cart = start(GouwuCarActivity.class);
        assertEquals(View.GONE, cart.findViewById(R.id.ll_empty).getVisibility());
        assertEquals("Chateau Belle Rive Medoc", text(row(cart, 0), R.id.enname_txt));
        assertEquals("6瓶", text(row(cart, 1), R.id.shuliang_txt));

        cart.findViewById(R.id.jiesuan_btn).performClick();
        assertEquals("您还未选择商品", lastToast());
        row(cart, 0).findViewById(R.id.iv_choose).performClick();
        settle();
        assertEquals("合计:￥2016.0", text(cart, R.id.heji_txt));
        assertEquals("结算(1)", text(cart, R.id.jiesuan_btn));
        cart.findViewById(R.id.allchoose_txt).performClick();
        settle();
        assertEquals("合计:￥2604.0", text(cart, R.id.heji_txt));
        assertEquals("结算(2)", text(cart, R.id.jiesuan_btn));

        cart.findViewById(R.id.jiesuan_btn).performClick();
        Intent next = nextStarted(cart);
        assertEquals(CheckOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, ((ArrayList<?>) next.getSerializableExtra("list")).size());
        assertEquals(2604.0f, next.getFloatExtra("totalprice", 0), 0.001f);
    }

    @Test
    public void editsCountsInTheRowAndTheDialogAndSavesThemOnDone() {
        fill(new int[]{1, 12, 2, 1});
        loginMember();
        GouwuCarActivity cart = start(GouwuCarActivity.class);
        cart.findViewById(R.id.edit_btn).performClick();
        settle();
        assertEquals("完成", text(cart, R.id.edit_btn));
        assertEquals(View.INVISIBLE, cart.findViewById(R.id.jiesuan_btn).getVisibility());
        row(cart, 0).findViewById(R.id.add_btn).performClick();
        assertEquals("总价:￥3024.0", text(row(cart, 0), R.id.sum_txt));

        row(cart, 0).findViewById(R.id.shuliang_edit).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(cart).getNextStartedActivityForResult();
        assertEquals(EditNumsActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(3, ((CartBean) asked.intent.getSerializableExtra("CartBean")).getCount());
        EditNumsActivity dialog = Robolectric.buildActivity(EditNumsActivity.class, asked.intent).setup().get();
        dialog.findViewById(R.id.add_layout).performClick();
        dialog.findViewById(R.id.right_button_layout).performClick();
        shadowOf(cart).receiveResult(asked.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        settle();
        assertEquals("4", text(row(cart, 0), R.id.shuliang_edit));

        cart.findViewById(R.id.edit_btn).performClick();
        settle();
        assertEquals("编辑", text(cart, R.id.edit_btn));
        assertEquals(4, serverCart().get(0).optInt("Count"));
        assertEquals(View.VISIBLE, row(cart, 0).findViewById(R.id.ll_normal).getVisibility());
        assertEquals("24瓶", text(row(cart, 0), R.id.shuliang_txt));
    }

    @Test
    public void deletingTheLastRowShowsTheEmptyCartWhichGoesShopping() {
        fill(new int[]{5, 6, 1, 1});
        loginMember();
        GouwuCarActivity cart = start(GouwuCarActivity.class);
        cart.findViewById(R.id.edit_btn).performClick();
        settle();
        row(cart, 0).findViewById(R.id.del_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        settle();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(0, serverCart().size());

        cart.findViewById(R.id.gogo_btn).performClick();
        assertEquals(AllGoodsWineListActivity.class.getName(), nextStarted(cart).getComponent().getClassName());
    }

    // ---------------------------------------------------------------- helpers

    private static View row(GouwuCarActivity cart, int position) {
        ListView list = ((PullToRefreshListView) cart.findViewById(R.id.message_listview)).getRefreshableView();
        View row = list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        if (row == null || row.findViewById(R.id.iv_choose) == null) {
            throw new AssertionError("no cart row " + position);
        }
        return row;
    }

    /**
     * Empties the member's cart on the server and puts in the given rows {goodsId, bottles, boxes,
     * priceType}, so that the cart lists them in this order (newest rows come first).
     */
    private static void fill(int[]... rows) {
        try {
            for (JSONObject c : serverCart()) {
                call("/cart/Delete/" + c.getInt("ID"), "");
            }
            for (int i = rows.length - 1; i >= 0; i--) {
                JSONObject res = new JSONObject(call("/cart/Add", "UserId=1&GoodsId=" + rows[i][0] + "&Number=" + rows[i][1]
                        + "&Count=" + rows[i][2] + "&PriceType=" + rows[i][3]));
                assertEquals(res.toString(), 0, res.getInt("errNo"));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The member's cart rows as the server holds them, in list order. */
    private static ArrayList<JSONObject> serverCart() {
        try {
            JSONArray data = new JSONObject(call("/cart/GetList/1", "")).getJSONArray("data");
            ArrayList<JSONObject> out = new ArrayList<JSONObject>();
            for (int i = 0; i < data.length(); i++) {
                out.add(data.getJSONObject(i));
            }
            return out;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String call(String path, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        conn.setDoOutput(true);
        conn.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (Scanner in = new Scanner(conn.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }
}
