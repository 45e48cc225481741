/*
 * Robolectric tests of the home tab of the main screen. They check the goods rows and how a
 * recycled row is rebound, the three-page banner with its dots and five-second auto advance, and
 * the app config that the home load stores in UserPrefs. Pull to refresh and its failure handling,
 * the shortcuts and the search screen are also covered. The user state that the home load returns
 * also feeds the mine tab.
 */
package com.garsatro.findwine;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garsatro.findwine.activity.AllGoodsWineListActivity;
import com.garsatro.findwine.activity.HelpYouFindWineActivity;
import com.garsatro.findwine.activity.LoginActivity;
import com.garsatro.findwine.activity.MainActivity;
import com.garsatro.findwine.activity.SearchActivity;
import com.garsatro.findwine.activity.WineGoodDetailsActivity;
import com.garsatro.findwine.activity.meeting.ZhanhuiListActivity;
import com.garsatro.findwine.adapter.GoodsAdapter;
import com.garsatro.findwine.bean.Goods;
import com.garsatro.findwine.utils.UserPrefs;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: goods rows, banner, app config, pull to refresh, shortcuts and the search screen. */
public class HomeTest extends AppTestBase {

    @Test
    public void homeShowsGoodsBannerAndStoresTheConfig() {
        loginMember();
        MainActivity main = start(MainActivity.class);

        ListView list = refreshableList(main);
        // The first page shows ten goods rows.
        assertEquals(10, dataRowCount(list));
        View first = listRow(list, 0);
        assertEquals("美丽河岸梅多克红葡萄酒", text(first, R.id.ename_txt));
        assertEquals("￥168", text(first, R.id.jingnei_txt));
        assertEquals("法国/波尔多", text(first, R.id.area_txt));
        assertEquals("赤霞珠", text(first, R.id.pinzhong_txt));
        // a recycled row bound to goods without a cover keeps no picture of the goods it showed
        assertTrue(((ImageView) first.findViewById(R.id.iv_image)).getDrawable() instanceof BitmapDrawable);
        // The row that already shows goods 1 is passed back as the convertView for a Goods with no
        // fields set.
        new GoodsAdapter(Collections.singletonList(new Goods()), main).getView(0, first, list);
        assertNull(((ImageView) first.findViewById(R.id.iv_image)).getDrawable());

        ViewPager banner = (ViewPager) main.findViewById(R.id.vp);
        assertEquals(3, banner.getAdapter().getCount());
        LinearLayout dots = (LinearLayout) main.findViewById(R.id.viewGroup);
        assertEquals(3, dots.getChildCount());
        // Only the first dot is marked while the banner is on its first page.
        assertDot(dots, 0, ImageView::getBackground);
        // Five seconds of main-looper time advance the banner one page, and the marked dot
        // follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, banner.getCurrentItem());
        assertDot(dots, 1, ImageView::getBackground);

        // The config returned with the home load is stored: the default search word, plus help and
        // about pages under the server's base URL; the default word also appears in the search
        // box.
        assertEquals("红葡萄酒", UserPrefs.getDefaultSearch());
        assertEquals(server.baseUrl() + "/help.html", UserPrefs.getHelpUrl());
        assertEquals(server.baseUrl() + "/about.html", UserPrefs.getAboutUrl());
        assertEquals("红葡萄酒", text(main, R.id.tv_defalut));
    }

    @Test
    public void pullToRefreshReloadsAndKeepsOneBannerTimer() {
        loginMember();
        MainActivity main = start(MainActivity.class);
        // The local state is set to 2 so the refresh below can be seen to replace it.
        UserPrefs.setState(2);
        main.findViewById(R.id.ll_mine).performClick();
        settle();
        assertEquals("用户状态：邮箱已经确认但还未被示例网认证", text(main, R.id.state_txt));
        main.findViewById(R.id.ll_shouye).performClick();
        settle();

        ViewPager banner = (ViewPager) main.findViewById(R.id.vp);
        // Two refreshes in a row; each must replace the banner and dots rather than add to them.
        for (int i = 0; i < 2; i++) {
            pullDown(main.findViewById(R.id.message_listview), 600);
            settle();
        }
        assertEquals(10, dataRowCount(refreshableList(main)));
        // Still three dots after two refreshes.
        assertEquals(3, ((LinearLayout) main.findViewById(R.id.viewGroup)).getChildCount());
        // the home list told the mine tab the state the server holds
        assertEquals(3, UserPrefs.getState());
        assertEquals("用户状态：完成注册", text(main, R.id.state_txt));

        int before = banner.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Exactly one step in five seconds, wrapping from the third page to the first; an extra
        // timer started by a refresh would move the banner further.
        assertEquals((before + 1) % 3, banner.getCurrentItem());
    }

    @Test
    public void aFailedGoodsLoadClosesTheWaitDialogAndTheRefresh() {
        MainActivity main = start(MainActivity.class);
        PullToRefreshListView pull = (PullToRefreshListView) main.findViewById(R.id.message_listview);
        // With the server unreachable the refresh fails, yet neither the wait dialog nor the
        // refresh indicator may be left showing.
        whileUnreachable(() -> {
            pullDown(pull, 600);
            settle();
        });
        assertFalse(waitDialogShowing());
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void bannerAndRowsOpenTheGoodsDetails() {
        MainActivity main = start(MainActivity.class);
        ViewPager banner = (ViewPager) main.findViewById(R.id.vp);
        // Banner page 0 and list row 2 open details for goods 1 and 3, passing the id as a string.
        banner.getChildAt(0).performClick();
        Intent details = nextStarted(main);
        assertEquals(WineGoodDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("wineId"));

        ListView list = refreshableList(main);
        listRow(list, 2).performClick();
        details = nextStarted(main);
        assertEquals(WineGoodDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("3", details.getStringExtra("wineId"));
        // logged out, a members-only price is hidden
        assertEquals("正式用户可见", text(listRow(list, 0), R.id.jingnei_txt));
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        MainActivity main = start(MainActivity.class);
        // Clearing started activities first means nextStarted returns only what each shortcut tap
        // opens.
        shadowOf(main).clearNextStartedActivities();

        main.findViewById(R.id.ll_allgoods).performClick();
        Intent next = nextStarted(main);
        assertEquals(AllGoodsWineListActivity.class.getName(), next.getComponent().getClassName());
        // The all-goods shortcut opens the list without the sample flag; the sample shortcut opens
        // the same list with isSample set to 1.
        assertFalse(next.hasExtra("isSample"));

        main.findViewById(R.id.ll_sample).performClick();
        next = nextStarted(main);
        assertEquals(AllGoodsWineListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("isSample", 0));

        main.findViewById(R.id.ll_zhanhui).performClick();
        assertEquals(ZhanhuiListActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // Find-wine needs a login: a guest goes to login with a toast, and a logged-in member
        // reaches the form.
        main.findViewById(R.id.ll_findwine).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals("您还未登录", lastToast());

        loginMember();
        main.findViewById(R.id.ll_findwine).performClick();
        assertEquals(HelpYouFindWineActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void searchOpensTheListForTheTypedOrDefaultWord() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.fl_search).performClick();
        Intent open = nextStarted(main);
        assertEquals(SearchActivity.class.getName(), open.getComponent().getClassName());

        SearchActivity search = start(SearchActivity.class, open);
        // The typed word is trimmed before it is passed as SearchWord, and the search screen then
        // closes.
        type(search, R.id.keyword, "  夏布利 ");
        search.findViewById(R.id.search_btn).performClick();
        Intent results = nextStarted(search);
        assertEquals(AllGoodsWineListActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("夏布利", results.getStringExtra("SearchWord"));
        assertTrue(search.isFinishing());

        // empty box: the default word from the home page is searched
        search = start(SearchActivity.class, open);
        // With the box empty, the default word is the hint and is searched in its place.
        assertEquals("红葡萄酒", ((EditText) search.findViewById(R.id.keyword)).getHint().toString());
        search.findViewById(R.id.search_btn).performClick();
        assertEquals("红葡萄酒", nextStarted(search).getStringExtra("SearchWord"));

        // no default word: a toast, and the screen stays
        UserPrefs.setDefaultSearch("");
        search = start(SearchActivity.class, open);
        search.findViewById(R.id.search_btn).performClick();
        assertEquals("请输入搜索条件", lastToast());
        assertFalse(search.isFinishing());
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
