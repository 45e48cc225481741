/*
 * Robolectric tests for the catalogue list screen, started with or without search or sample
 * extras, against the test server. They check paging with a loading footer, pull-to-refresh, the
 * search box, the sort panel, the filter and advanced-filter panels, and what happens when the
 * server is down. Rows, footers and names are read by building views through the list adapter
 * rather than from the screen. Chips are found by their label inside their grid and checked by
 * their colours. After a click, settle() waits for server loads, while idle() and scrollToEnd()
 * only advance the main looper.
 */
package com.garsatro.findwine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garsatro.findwine.activity.AllGoodsWineListActivity;
import com.garsatro.findwine.activity.WineGoodDetailsActivity;
import com.garsatro.findwine.server.FindWineServer;
import com.garsatro.findwine.utils.LoadMoreHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The catalogue list: paging, search word, samples, sort, filter and advanced filter. */
public class CatalogueTest extends AppTestBase {

    /**
     * Chinese names of two goods that several expected lists use.
     */
    private static final String MEDOC = "美丽河岸梅多克红葡萄酒";
    private static final String RIOJA = "太阳葡萄园里奥哈珍藏红葡萄酒";

    @Test
    public void listLoadsPageOneThenTheNextPageAtItsFooterAndPullReloads() {
        // Starting the catalogue loads page one at once: 10 rows with the loading footer under
        // them.
        AllGoodsWineListActivity list = start(AllGoodsWineListActivity.class);
        ListView lv = refreshableList(list);
        assertEquals(10, names(lv).size());
        assertEquals(MEDOC, names(lv).get(0));
        assertTrue(footerShown(lv));

        // the server has no second page: scrolling to the footer asks for it and ends the list
        scrollToEnd(lv);
        settle();
        // The extra idle lets the request for the next page and the removal of the footer finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(10, names(lv).size());
        assertFalse(footerShown(lv));

        // Pulling reloads page one and puts the footer back, since a full page may have more after
        // it.
        pullDown(pullView(list), 600);
        settle();
        assertEquals(10, names(lv).size());
        assertTrue(footerShown(lv));
        ListView plain = new ListView(list);
        // Building a LoadMoreHelper adds its footer, even with a null listener.
        new LoadMoreHelper(plain, null);
        assertEquals(1, plain.getFooterViewsCount());

        // Row positions skip the headers, so the second row is goods 2.
        row(lv, 1).performClick();
        Intent details = nextStarted(list);
        assertEquals(WineGoodDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2", details.getStringExtra("wineId"));
    }

    @Test
    public void searchWordAndSampleFlagReachTheServer() {
        AllGoodsWineListActivity list = start(AllGoodsWineListActivity.class,
                new Intent().putExtra("SearchWord", "里奥哈"));
        // The search word from the intent fills the box and filters the first load.
        assertEquals("里奥哈", text(list, R.id.keyword_edit));
        assertEquals(Arrays.asList(RIOJA), names(refreshableList(list)));

        // the search box reloads with its word; an empty box only warns
        type(list, R.id.keyword_edit, "chablis");
        list.findViewById(R.id.search_btn).performClick();
        settle();
        assertEquals(Arrays.asList("石头园夏布利干白葡萄酒"), names(refreshableList(list)));
        type(list, R.id.keyword_edit, "");
        list.findViewById(R.id.search_btn).performClick();
        settle();
        assertEquals("请输入酒名", lastToast());
        assertEquals(Arrays.asList("石头园夏布利干白葡萄酒"), names(refreshableList(list)));

        AllGoodsWineListActivity samples = start(AllGoodsWineListActivity.class,
                new Intent().putExtra("isSample", 1));
        // isSample 1 loads only the samples, whose names end with （样品）.
        assertEquals(Arrays.asList(MEDOC + "（样品）", RIOJA + "（样品）"), names(refreshableList(samples)));
    }

    @Test
    public void sortOptionsReorderTheListAndMarkTheChosenOne() {
        AllGoodsWineListActivity list = start(AllGoodsWineListActivity.class);
        // Each option lists its clickable layout, its label and its check icon.
        int[][] options = {
                {R.id.ll_lowhigh, R.id.tv_lowhigh, R.id.iv_lowhigh},
                {R.id.ll_highlow, R.id.tv_highlow, R.id.iv_highlow},
                {R.id.ll_tuipaixu, R.id.tv_tuipaixu, R.id.iv_tuipaixu},
                {R.id.ll_zonghe, R.id.tv_zonghe, R.id.iv_zonghe}};
        // Low-to-high and the tuipaixu option expect the same first and last rows.
        String[] firstRows = {"中央山谷佳美娜珍藏红葡萄酒", "纳帕谷赤霞珠红葡萄酒", "中央山谷佳美娜珍藏红葡萄酒", MEDOC};
        String[] lastRows = {"纳帕谷赤霞珠红葡萄酒", "中央山谷佳美娜珍藏红葡萄酒", "纳帕谷赤霞珠红葡萄酒", "摩泽尔雷司令晚收甜白葡萄酒"};
        for (int i = 0; i < options.length; i++) {
            list.findViewById(R.id.ll_pailie).performClick();
            assertEquals(View.VISIBLE, list.findViewById(R.id.ll_state1).getVisibility());
            list.findViewById(options[i][0]).performClick();
            settle();
            List<String> names = names(refreshableList(list));
            assertEquals(10, names.size());
            assertEquals(firstRows[i], names.get(0));
            assertEquals(lastRows[i], names.get(9));
            assertEquals(View.GONE, list.findViewById(R.id.ll_state1).getVisibility());
            // The sort bar takes the chosen option's label, and only that option's icon stays
            // visible.
            assertEquals(text(list, options[i][1]), text(list, R.id.txt_pailie));
            for (int[] other : options) {
                assertEquals(other == options[i] ? View.VISIBLE : View.GONE, list.findViewById(other[2]).getVisibility());
            }
        }
    }

    @Test
    public void filterAppliesPriceKeywordAndAttributeChipsAndResets() {
        AllGoodsWineListActivity list = start(AllGoodsWineListActivity.class);
        list.findViewById(R.id.ll_shaixuan).performClick();
        idle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_state2).getVisibility());
        // While the filter panel is open it replaces the list.
        assertEquals(View.GONE, pullView(list).getVisibility());
        type(list, R.id.edit_low, "100");
        type(list, R.id.edit_high, "200");
        // Each chip is found by its label in its grid; a click toggles it.
        Button red = chip(list, R.id.keyword_gridview, "干红");
        Button sparkling = chip(list, R.id.keyword_gridview, "起泡");
        Button inStock = chip(list, R.id.type_gridview, "现货");
        assertChip(red, false);
        red.performClick();
        sparkling.performClick();
        inStock.performClick();
        assertChip(red, true);
        assertChip(sparkling, true);
        // A second click unchecks a chip.
        sparkling.performClick();
        assertChip(sparkling, false);

        list.findViewById(R.id.ok_btn).performClick();
        settle();
        assertEquals(View.GONE, list.findViewById(R.id.ll_state2).getVisibility());
        // Price 100 to 200 with 干红 and 现货 leaves the two goods. While a filter is on, the filter
        // label turns maincolor.
        assertEquals(Arrays.asList(MEDOC, RIOJA), names(refreshableList(list)));
        assertEquals(list.getResources().getColor(R.color.maincolor), textColor(list, R.id.txt_shaixuan));

        // reopening shows the applied chips; reset clears them, and applying shows every goods again
        list.findViewById(R.id.ll_shaixuan).performClick();
        idle();
        assertChip(chip(list, R.id.keyword_gridview, "干红"), true);
        list.findViewById(R.id.clear_btn).performClick();
        idle();
        assertChip(chip(list, R.id.keyword_gridview, "干红"), false);
        assertChip(chip(list, R.id.type_gridview, "现货"), false);
        assertEquals("", text(list, R.id.edit_low));
        list.findViewById(R.id.ok_btn).performClick();
        settle();
        assertEquals(10, names(refreshableList(list)).size());
        // With nothing applied, the label goes back to blackcolor.
        assertEquals(list.getResources().getColor(R.color.blackcolor), textColor(list, R.id.txt_shaixuan));
    }

    @Test
    public void advancedFilterAppliesYearsCountryAndGrapeChipsAndResets() {
        AllGoodsWineListActivity list = start(AllGoodsWineListActivity.class);
        list.findViewById(R.id.ll_gaojishaixuan).performClick();
        idle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_state3).getVisibility());
        type(list, R.id.edit_yearlow, "2014");
        type(list, R.id.edit_yearhigh, "2016");
        Button france = chip(list, R.id.chandi_gridview, "法国");
        Button spain = chip(list, R.id.chandi_gridview, "西班牙");
        Button cabernet = chip(list, R.id.grape_gridview, "赤霞珠");
        Button tempranillo = chip(list, R.id.grape_gridview, "丹魄");
        // Each click checks one chip, so all four end up on.
        for (Button b : new Button[]{france, spain, cabernet, tempranillo}) b.performClick();
        assertChip(spain, true);
        assertChip(tempranillo, true);

        list.findViewById(R.id.ok2_btn).performClick();
        settle();
        assertEquals(View.GONE, list.findViewById(R.id.ll_state3).getVisibility());
        assertEquals(Arrays.asList(MEDOC, RIOJA), names(refreshableList(list)));

        list.findViewById(R.id.ll_gaojishaixuan).performClick();
        idle();
        // Unchecking 西班牙 leaves only 法国, and the list drops the Rioja.
        chip(list, R.id.chandi_gridview, "西班牙").performClick();
        list.findViewById(R.id.ok2_btn).performClick();
        settle();
        assertEquals(Arrays.asList(MEDOC), names(refreshableList(list)));

        list.findViewById(R.id.ll_gaojishaixuan).performClick();
        idle();
        list.findViewById(R.id.clear2_btn).performClick();
        idle();
        assertChip(chip(list, R.id.chandi_gridview, "法国"), false);
        assertChip(chip(list, R.id.grape_gridview, "赤霞珠"), false);
        assertEquals("", text(list, R.id.edit_yearlow));
        list.findViewById(R.id.ok2_btn).performClick();
        settle();
        assertEquals(10, names(refreshableList(list)).size());
    }

    @Test
    public void aShortPageEndsTheListAndAFailedPageClosesTheWaitDialog() {
        AllGoodsWineListActivity list = start(AllGoodsWineListActivity.class,
                new Intent().putExtra("SearchWord", "梅多克"));
        // One row is less than a page, so the list ends with no footer and the wait dialog is
        // closed.
        assertEquals(1, names(refreshableList(list)).size());
        assertFalse(footerShown(refreshableList(list)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Stopping the server makes the reload fail. The finally block starts a new server and
        // stores it in server, even when an assert fails.
        server.stop();
        try {
            pullDown(pullView(list), 600);
            settle();
            Dialog wait = ShadowDialog.getLatestDialog();
            assertFalse(wait.isShowing());
        } finally {
            server = FindWineServer.start();
        }
    }

    // ------------------------------------------------------------------ helpers

    private static PullToRefreshListView pullView(AllGoodsWineListActivity list) {
        return (PullToRefreshListView) list.findViewById(R.id.message_listview);
    }

    /** The goods names the rows show, in order. */
    private static List<String> names(ListView lv) {
        List<String> out = new ArrayList<>();
        // Before the first load there is no adapter, so the list has no names.
        if (lv.getAdapter() == null) return out;
        // Rows are built through the adapter, so rows off the screen are counted too.
        for (int i = 0; i < dataRowCount(lv); i++) out.add(text(row(lv, i), R.id.ename_txt));
        return out;
    }

    private static View row(ListView lv, int i) {
        // Header rows come first in the adapter, so data row i sits after them.
        int pos = i + lv.getHeaderViewsCount();
        return lv.getAdapter().getView(pos, null, lv);
    }

    /** Whether the "loading more" footer is under the rows. */
    private static boolean footerShown(ListView lv) {
        HeaderViewListAdapter a = (HeaderViewListAdapter) lv.getAdapter();
        // Footers are the last getFooterViewsCount entries of the header-wrapping adapter; the
        // cast fails if the list has no such wrapper.
        for (int i = a.getCount() - lv.getFooterViewsCount(); i < a.getCount(); i++) {
            if (texts(a.getView(i, null, lv)).contains("正在加载...")) return true;
        }
        return false;
    }

    private static Button chip(AllGoodsWineListActivity list, int grid, String name) {
        ViewGroup g = (ViewGroup) list.findViewById(grid);
        for (int i = 0; i < g.getChildCount(); i++) {
            Button b = (Button) g.getChildAt(i).findViewById(R.id.btn_word);
            if (name.equals(b.getText().toString())) return b;
        }
        // When no chip matches, the error lists every label in the grid.
        throw new AssertionError("no chip " + name + " in " + texts(g));
    }

    private static void assertChip(Button b, boolean checked) {
        // A checked chip has an nbcolor background and white text; an unchecked one has gogocolor
        // and blackcolor. The background must be a plain ColorDrawable.
        int bg = checked ? R.color.nbcolor : R.color.gogocolor;
        int fg = checked ? R.color.white : R.color.blackcolor;
        assertEquals(b.getText() + " background", b.getResources().getColor(bg), ((ColorDrawable) b.getBackground()).getColor());
        assertEquals(b.getText() + " text", b.getResources().getColor(fg), b.getCurrentTextColor());
    }

    private static int textColor(AllGoodsWineListActivity list, int id) {
        return ((TextView) list.findViewById(id)).getCurrentTextColor();
    }

    private static void idle() {
        // Runs the main-looper tasks due within the next 100 ms, enough for the panels and chips
        // in these tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void scrollToEnd(ListView lv) {
        // Smooth scrolling runs on the main looper, so three idle seconds let it reach the footer
        // and start the load.
        lv.smoothScrollToPosition(lv.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
