/*
 * Opens the exhibition list from the home 展会 shortcut and the notice list from the head drop-down,
 * then drives both as a user does. Real drags on the pull-to-refresh frame load further pages or
 * reload the first. Rows are read from on-screen children after a forced relayout. A page holds 5
 * rows, and a shorter page ends paging: exhibitions load 5 + 1, notices 5 + 2. Other tests cover
 * detail screens, unread marks clearing locally and on the server, and day-only dates.
 */
package com.garsatro.findwine;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ListView;

import com.garsatro.findwine.activity.MainActivity;
import com.garsatro.findwine.activity.SingleImageDetailsActivity;
import com.garsatro.findwine.activity.meeting.ZhanhuiBaomingActivity;
import com.garsatro.findwine.activity.meeting.ZhanhuiDetailActivity;
import com.garsatro.findwine.activity.meeting.ZhanhuiListActivity;
import com.garsatro.findwine.activity.message.NoticeActivity;
import com.garsatro.findwine.activity.message.NoticeDetailsActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Exhibitions (home shortcut 展会) and notices (head drop-down 消息). */
public class ExhibitionNoticeTest extends AppTestBase {

    @Test
    public void homeShortcutListsExhibitionsAndPullReloads() {
        ZhanhuiListActivity list = openExhibitions();
        ListView lv = refreshableList(list);
        // The first page is full, 5 rows.
        assertEquals(5, dataRowCount(lv));
        String first = texts(row(lv, 0));
        assertTrue(first, first.contains("上海国际葡萄酒展"));
        assertTrue(first, first.contains("地址：浦东新区世纪大道1号会展中心"));
        assertTrue(first, first.contains("价格:200元/人"));

        // A load-more that fails is retried for the same page once the footer is back.
        whileUnreachable(() -> scrollToEnd(lv));
        // The main looper clock is moved on a second so delayed work posted by the failed load
        // runs before the retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        scrollToEnd(lv);
        // The retry fetched page 2's single row: 5 + 1.
        assertEquals(6, dataRowCount(lv));
        pullDown(list);
        assertEquals("a pull reloads the first page only", 5, dataRowCount(lv));
        assertTrue(texts(row(lv, 0)).contains("上海国际葡萄酒展"));
    }

    @Test
    public void rowOpensTheDetailAndItsCoverOpensTheBigImage() {
        // The detail of row 0 comes with ID 1 (checked in the helper).
        ZhanhuiDetailActivity detail = openDetailOfFirstRow();
        assertEquals("上海国际葡萄酒展", text(detail, R.id.tv_biaoti));
        assertEquals("地址:浦东新区世纪大道1号会展中心", text(detail, R.id.tv_address));
        assertEquals("人数限制:300人", text(detail, R.id.tv_renshu));
        assertEquals("价格:200元/人", text(detail, R.id.tv_jiage));
        WebView intro = (WebView) detail.findViewById(R.id.tv_jieshao);
        // The introduction is loaded as HTML data with a base URL, not from a URL, so the check
        // reads the loaded data.
        assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("三百家酒庄参展"));

        View cover = detail.findViewById(R.id.iv_cover);
        assertEquals(View.VISIBLE, cover.getVisibility());
        cover.performClick();
        Intent big = nextStarted(detail);
        assertEquals(SingleImageDetailsActivity.class.getName(), big.getComponent().getClassName());
        // The cover opens the image viewer with a one-URL list and index 0.
        assertEquals(new ArrayList<String>(Arrays.asList(server.baseUrl() + "/img/party1.png")),
                big.getStringArrayListExtra("imgs"));
        assertEquals(0, big.getIntExtra("index", -1));
    }

    @Test
    public void signUpOpensTheExhibitionsSignUpPage() {
        ZhanhuiDetailActivity detail = openDetailOfFirstRow();
        View signUp = detail.findViewById(R.id.btn_baoming);
        assertEquals(View.VISIBLE, signUp.getVisibility());
        signUp.performClick();
        Intent next = nextStarted(detail);
        assertEquals(ZhanhuiBaomingActivity.class.getName(), next.getComponent().getClassName());

        ZhanhuiBaomingActivity page = start(ZhanhuiBaomingActivity.class, next);
        WebView web = (WebView) page.findViewById(R.id.wv);
        // The sign-up page URL carries exhibition ID 1.
        assertEquals(server.baseUrl() + "/party/signup/1", shadowOf(web).getLastLoadedUrl());
        // The page's alert is answered, so its script goes on.
        boolean[] answered = {false};
        shadowOf(web).getWebChromeClient().onJsAlert(web, shadowOf(web).getLastLoadedUrl(), "报名成功", new JsResult(r -> answered[0] = true));
        assertTrue(answered[0]);
    }

    @Test
    public void messagesListNoticesWithTheirTimeAndPullReloads() {
        loginMember();
        NoticeActivity notices = openNotices();
        ListView lv = refreshableList(notices);
        assertEquals(5, dataRowCount(lv));
        View latest = row(lv, 0);
        assertEquals("波尔多左岸名庄品鉴会仅剩少量名额。", text(latest, R.id.tv_content));
        // Notice times keep the clock time, unlike exhibition dates.
        assertEquals("2025-06-08 14:00:00", text(latest, R.id.tv_time));

        // A load-more that fails is retried for the same page once the footer is back.
        whileUnreachable(() -> scrollToEnd(lv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        scrollToEnd(lv);
        // Page 2 of notices holds 2 rows: 5 + 2.
        assertEquals(7, dataRowCount(lv));
        pullDown(notices);
        assertEquals(5, dataRowCount(lv));
    }

    @Test
    public void openingANoticeShowsItAndClearsItsUnreadMark() {
        loginMember();
        NoticeActivity notices = openNotices();
        ListView lv = refreshableList(notices);
        // Row 0 is notice Id 7, unread.
        assertEquals(View.VISIBLE, row(lv, 0).findViewById(R.id.iv_flag).getVisibility());

        row(lv, 0).performClick();
        Intent next = nextStarted(notices);
        assertEquals(NoticeDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("noticeId", 0));
        NoticeDetailsActivity detail = start(NoticeDetailsActivity.class, next);
        assertEquals("波尔多左岸名庄品鉴会仅剩少量名额。", text(detail, R.id.message_content));

        // After the detail opens, the list must rebind its rows before the mark can be read.
        relayout(lv);
        assertEquals(View.INVISIBLE, row(lv, 0).findViewById(R.id.iv_flag).getVisibility());
        assertEquals("another unread notice keeps its mark",
                View.VISIBLE, row(lv, 1).findViewById(R.id.iv_flag).getVisibility());
    }

    @Test
    public void unreadMarkFollowsIsSeeAndClearsOnALaterPageAndOnTheServer() {
        loginMember();
        NoticeActivity notices = openNotices();
        ListView lv = refreshableList(notices);
        // newest first: Ids 7, 6, 5, 4 unread; 3, 2, 1 read
        assertEquals(View.VISIBLE, row(lv, 3).findViewById(R.id.iv_flag).getVisibility());
        // Loads page 2, whose last row is Id 1, already read.
        scrollToEnd(lv);
        assertEquals(7, dataRowCount(lv));
        assertEquals(View.INVISIBLE, row(lv, 6).findViewById(R.id.iv_flag).getVisibility());

        // a notice of page 1, opened after page 2 came in
        lv.setSelection(0);
        relayout(lv);
        // Row 1 is Id 6, still unread.
        row(lv, 1).performClick();
        start(NoticeDetailsActivity.class, nextStarted(notices));
        relayout(lv);
        assertEquals(View.INVISIBLE, row(lv, 1).findViewById(R.id.iv_flag).getVisibility());

        // A fresh screen reads the marks from the server again: Id 6 stays read, while Id 5 in row
        // 2 stays unread.
        ListView again = refreshableList(openNotices());
        assertEquals("the server keeps it read", View.INVISIBLE, row(again, 1).findViewById(R.id.iv_flag).getVisibility());
        assertEquals(View.VISIBLE, row(again, 2).findViewById(R.id.iv_flag).getVisibility());
    }

    @Test
    public void pagingEndsOnAPageOfFewerThanFiveRows() {
        ListView parties = refreshableList(openExhibitions());
        assertEquals(5, dataRowCount(parties));
        assertTrue("a full page of 5 is not the end", loadMoreShown(parties));
        scrollToEnd(parties);
        assertEquals(6, dataRowCount(parties));
        assertFalse("1 row is the last page", loadMoreShown(parties));
        assertFalse(texts(parties).contains("正在加载..."));
        // At the end, a further scroll requests nothing: still 6.
        scrollToEnd(parties);
        assertEquals(6, dataRowCount(parties));

        loginMember();
        ListView notices = refreshableList(openNotices());
        assertTrue(loadMoreShown(notices));
        scrollToEnd(notices);
        assertEquals(7, dataRowCount(notices));
        assertFalse("2 rows are the last page", loadMoreShown(notices));
        // Still 7 rows after one more scroll, so paging stopped after the 2-row page.
        scrollToEnd(notices);
        assertEquals(7, dataRowCount(notices));
    }

    @Test
    public void datesShowTheDayOnly() {
        ZhanhuiListActivity list = openExhibitions();
        ListView lv = refreshableList(list);
        assertEquals("时间：2025-10-12", text(row(lv, 0), R.id.time_txt));
        assertEquals("时间：2025-09-20", text(row(lv, 1), R.id.time_txt));

        ZhanhuiDetailActivity detail = openDetailOfFirstRow();
        assertEquals("开始时间:2025-10-12", text(detail, R.id.tv_starttime));
        assertEquals("结束时间:2025-10-14", text(detail, R.id.tv_jieshu));
    }

    // ------------------------------------------------------------------ helpers

    private static ZhanhuiListActivity openExhibitions() {
        MainActivity main = start(MainActivity.class);
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.ll_zhanhui).performClick();
        Intent next = nextStarted(main);
        assertEquals(ZhanhuiListActivity.class.getName(), next.getComponent().getClassName());
        return start(ZhanhuiListActivity.class, next);
    }

    private static ZhanhuiDetailActivity openDetailOfFirstRow() {
        ZhanhuiListActivity list = openExhibitions();
        row(refreshableList(list), 0).performClick();
        Intent next = nextStarted(list);
        assertEquals(ZhanhuiDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("ID", 0));
        return start(ZhanhuiDetailActivity.class, next);
    }

    private static NoticeActivity openNotices() {
        MainActivity main = start(MainActivity.class);
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.iv_more).performClick();
        main.findViewById(R.id.ll_message).performClick();
        Intent next = nextStarted(main);
        assertEquals(NoticeActivity.class.getName(), next.getComponent().getClassName());
        return start(NoticeActivity.class, next);
    }

    /** The load-more footer ("正在加载...") is under the rows, beside the pull-to-refresh frame. */
    private static boolean loadMoreShown(ListView lv) {
        // The two footers are the pull-to-refresh frame and the loading footer; dropping the
        // loading footer leaves 1.
        return lv.getFooterViewsCount() == 2;
    }

    /** The on-screen view of data row i. */
    private static View row(ListView lv, int i) {
        // Data row i sits after the list's header views.
        int position = lv.getHeaderViewsCount() + i;
        // An off-screen row is first scrolled into view.
        if (position < lv.getFirstVisiblePosition() || position > lv.getLastVisiblePosition()) {
            lv.setSelection(position);
            relayout(lv);
        }
        // Children are indexed from the first visible position, not from 0.
        View v = lv.getChildAt(position - lv.getFirstVisiblePosition());
        if (v == null) throw new AssertionError("row " + i + " is not on screen");
        return v;
    }

    private static void relayout(ListView lv) {
        // Idling first applies pending adapter changes. Measuring EXACTLY at the current size and
        // laying out on the same bounds then makes the ListView rebuild its children.
        shadowOf(Looper.getMainLooper()).idle();
        lv.measure(View.MeasureSpec.makeMeasureSpec(lv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(lv.getHeight(), View.MeasureSpec.EXACTLY));
        lv.layout(lv.getLeft(), lv.getTop(), lv.getRight(), lv.getBottom());
    }

    /** Drags the list up, as a finger does, until its last item is on screen; then the loads settle. */
    private static void scrollToEnd(ListView lv) {
        // The drags go to the parent frame so that its touch handling, not only the list, sees
        // them.
        View frame = (View) lv.getParent();
        // At most 10 drags of 60 % of the height each, stopping once the last item is on screen.
        for (int i = 0; i < 10 && lv.getLastVisiblePosition() < lv.getCount() - 1; i++) {
            slowDrag(frame, frame.getHeight() * 0.8f, frame.getHeight() * 0.2f);
        }
        // One short drag always follows, so load-more is triggered even when the end was already
        // visible.
        slowDrag(frame, frame.getHeight() * 0.8f, frame.getHeight() * 0.6f);
        settle();
        relayout(lv);
    }

    /** Pulls the list down from its top and lets go. */
    private static void pullDown(android.app.Activity activity) {
        // message_listview is the refresh frame's id on both the exhibition and the notice
        // screens.
        View ptr = activity.findViewById(R.id.message_listview);
        refreshableList(activity).setSelection(0);
        relayout(refreshableList(activity));
        // The drag starts 20 px from the top and goes down to 90 % of the frame's height.
        slowDrag(ptr, 20, ptr.getHeight() * 0.9f);
        settle();
        relayout(refreshableList(activity));
    }

    /** A slow drag (no fling: lifted long after the last move) from y0 to y1 in small steps. */
    private static void slowDrag(View v, float y0, float y1) {
        // The last argument works out to 20 × 200 + 800 = 4800.
        drag(v, y0, y1, 20, 200, 20 * 200 + 800);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
