/*
 * Robolectric tests of the mine and class tabs of the main screen, logged in as the pending user
 * or the approved member. They check the name and state label, and changing the avatar through
 * pick and crop results handed back by hand. They also check the about and FAQ pages loaded from
 * the server, and the browsing-history and favourites grids. Both grids load five entries a page,
 * page on by pulling up and back by pulling down, open the goods they show, and must close the
 * wait dialog when a load fails.
 */
package com.garsatro.findwine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;

import com.garsatro.findwine.activity.LoginActivity;
import com.garsatro.findwine.activity.MainActivity;
import com.garsatro.findwine.activity.WineGoodDetailsActivity;
import com.garsatro.findwine.activity.mine.AboutUsActivity;
import com.garsatro.findwine.activity.mine.CollectHistoryActivity;
import com.garsatro.findwine.activity.mine.OftenProblemActivity;
import com.garsatro.findwine.activity.mine.ScanHistoryActivity;
import com.garsatro.findwine.adapter.FavoriteAdapter;
import com.garsatro.findwine.adapter.ScanHistoryAdapter;
import com.garsatro.findwine.bean.FavoriteBean;
import com.garsatro.findwine.bean.ScanBean;
import com.garsatro.findwine.utils.UserPrefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab: profile, avatar, about and FAQ, browsing history, favourites; and the class tab. */
public class MineTest extends AppTestBase {
    /**
     * Login name of the user whose account is not yet approved, as its state label below shows.
     */
    private static final String PENDING = "pending@findwine.test";

    @Test
    public void mineTabShowsEachUserWithTheirStateLabel() {
        loginAs(PENDING, "pending123");
        MainActivity main = mineTab();
        assertEquals("李记酒行", text(main, R.id.name_txt));
        // The pending user's state label differs from the member's label checked further down.
        assertEquals("用户状态：邮箱已经确认但还未被示例网认证", text(main, R.id.state_txt));

        // Log out and in as the member: the same tab follows.
        main.findViewById(R.id.exit_btn).performClick();
        // Logging out starts the login screen; it is started from that intent and used to log in
        // as the member, and the same main screen then shows the member.
        LoginActivity login = start(LoginActivity.class, nextStarted(main));
        type(login, R.id.name_edit, MEMBER);
        type(login, R.id.password_edit, MEMBER_PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        settle();
        assertEquals("华东酒业贸易有限公司", text(main, R.id.name_txt));
        assertEquals("用户状态：完成注册", text(main, R.id.state_txt));
    }

    @Test
    public void changingTheAvatarUploadsTheCroppedPictureAndShowsIt() throws IOException {
        loginMember();
        MainActivity main = mineTab();
        View head = main.findViewById(R.id.iv_head);
        // The head opens a picture-source sheet, and choosing the photo option starts a pick for a
        // result.
        head.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.fromphoto).performClick();
        IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = writeJpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg"));
        // The picked file is handed back as the result data, and the activity then starts a crop
        // of that same file.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(Uri.fromFile(photo), crop.intent.getData());
        Bitmap cropped = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(0xFF8B1A3A);
        // The crop result carries the cropped bitmap in the "data" extra, which leads to the
        // upload.
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        settle();

        assertEquals("上传头像成功", lastToast());
        String url = UserPrefs.getHeadPhoto();
        // The upload yields a URL under the server's /img/ path, which is stored in UserPrefs and
        // set as the head view's tag.
        assertTrue(url, url.startsWith(server.baseUrl() + "/img/"));
        assertEquals(url, head.getTag());

        // The server keeps it: a new login brings it back to a new Mine tab.
        loginMember();
        assertEquals(url, UserPrefs.getHeadPhoto());
        assertEquals(url, mineTab().findViewById(R.id.iv_head).getTag());
    }

    @Test
    public void aboutUsAndFaqLoadTheirPagesFromTheServer() {
        // Neither page needs a login.
        MainActivity main = mineTab();
        main.findViewById(R.id.ll_aboutus).performClick();
        AboutUsActivity about = start(AboutUsActivity.class, nextStarted(main));
        assertEquals(server.baseUrl() + "/about.html", shadowOf((WebView) about.findViewById(R.id.wv)).getLastLoadedUrl());

        main.findViewById(R.id.ll_problem).performClick();
        OftenProblemActivity faq = start(OftenProblemActivity.class, nextStarted(main));
        assertEquals(server.baseUrl() + "/help.html", shadowOf((WebView) faq.findViewById(R.id.wv)).getLastLoadedUrl());
    }

    @Test
    public void browsingHistoryPagesByPullingAndOpensTheGoods() {
        loginMember();
        // Six goods pages are opened in order so the server records six visits, goods 6 last.
        for (int id = 1; id <= 6; id++) {
            openGoods(id);
        }
        MainActivity main = mineTab();
        main.findViewById(R.id.ll_history).performClick();
        ScanHistoryActivity history = start(ScanHistoryActivity.class, nextStarted(main));
        GridView grid = (GridView) history.findViewById(R.id.gridview);
        assertFalse(waitDialogShowing());
        // The first page holds five of the six visits, newest first, so goods 6 leads.
        assertEquals(5, grid.getAdapter().getCount());
        // Latest visit first; the approved member sees the price.
        assertEquals("太阳葡萄园里奥哈珍藏红葡萄酒 | ￥128 | ", texts(grid.getChildAt(0)));

        View refresh = history.findViewById(R.id.main_pull_refresh_view);
        // A drag up of 400 loads the next page, adding the sixth visit; a drag down then refreshes
        // back to the first five.
        pull(refresh, -400);
        assertEquals(6, grid.getAdapter().getCount());
        pull(refresh, 400);
        assertEquals(5, grid.getAdapter().getCount());

        grid.getChildAt(0).performClick();
        Intent goods = nextStarted(history);
        assertEquals(WineGoodDetailsActivity.class.getName(), goods.getComponent().getClassName());
        // The first cell opens goods 6, the newest visit.
        assertEquals("6", goods.getStringExtra("wineId"));

        // a recycled cell bound to an entry without goods keeps nothing of the wine it showed
        View cell = grid.getChildAt(0);
        new ScanHistoryAdapter(new ArrayList<ScanBean>(Collections.singletonList(new ScanBean())), history).getView(0, cell, grid);
        assertEquals(" |  | ", texts(cell));
        assertNull(((ImageView) cell.findViewById(R.id.iv_image)).getDrawable());
        // With no goods bound, a tap on the cell starts no activity.
        cell.performClick();
        assertNull(shadowOf(history).getNextStartedActivity());
    }

    @Test
    public void favouritesPageByPullingAndOpenTheGoods() {
        loginAs(PENDING, "pending123");
        for (int id = 1; id <= 6; id++) {
            // The pending user favourites goods 1 to 6, each request settling before the next page
            // opens.
            openGoods(id).findViewById(R.id.ll_collect).performClick();
            settle();
        }
        MainActivity main = mineTab();
        main.findViewById(R.id.ll_favourite).performClick();
        CollectHistoryActivity favourites = start(CollectHistoryActivity.class, nextStarted(main));
        GridView grid = (GridView) favourites.findViewById(R.id.gridview);
        assertFalse(waitDialogShowing());
        // Five favourites to a page, newest first.
        assertEquals(5, grid.getAdapter().getCount());
        assertTrue(texts(grid.getChildAt(0)), texts(grid.getChildAt(0)).startsWith("太阳葡萄园里奥哈珍藏红葡萄酒 | "));

        // A pull-up while offline stops its indicator; back online, the next pull-up loads page 2.
        View refresh = favourites.findViewById(R.id.main_pull_refresh_view);
        // The current network is kept so it can be restored after the offline pull.
        NetworkInfo net = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        pull(refresh, -400);
        assertEquals(View.GONE, favourites.findViewById(R.id.pull_to_load_progress).getVisibility());
        shadowOf(connectivity()).setActiveNetworkInfo(net);
        pull(refresh, -400);
        assertEquals(6, grid.getAdapter().getCount());
        pull(refresh, 400);
        assertEquals(5, grid.getAdapter().getCount());

        // The second cell is goods 5, the one before the newest.
        grid.getChildAt(1).performClick();
        Intent goods = nextStarted(favourites);
        assertEquals(WineGoodDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("5", goods.getStringExtra("wineId"));

        // a recycled cell bound to a favourite without a cover keeps no picture of the wine it showed
        View cell = grid.getChildAt(0);
        new FavoriteAdapter(new ArrayList<FavoriteBean>(Collections.singletonList(new FavoriteBean())), favourites).getView(0, cell, grid);
        assertNull(((ImageView) cell.findViewById(R.id.iv_image)).getDrawable());
    }

    @Test
    public void aFailedListLoadClosesPleaseWait() {
        loginMember();
        // Both screens are started while the server cannot be reached, and each must close its
        // wait dialog when its load fails.
        whileUnreachable(() -> {
            start(ScanHistoryActivity.class);
            assertFalse(waitDialogShowing());
            start(CollectHistoryActivity.class);
            assertFalse(waitDialogShowing());
        });
        // No network at all: the same.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        start(ScanHistoryActivity.class);
        assertFalse(waitDialogShowing());
        start(CollectHistoryActivity.class);
        assertFalse(waitDialogShowing());
    }

    @Test
    public void classTabShowsTheUsersNameAndState() {
        // The class tab shows the same name and state as the mine tab for the pending user.
        loginAs(PENDING, "pending123");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ll_class).performClick();
        settle();
        assertEquals("李记酒行", text(main, R.id.name_txt));
        assertEquals("用户状态：邮箱已经确认但还未被示例网认证", text(main, R.id.state_txt));
    }

    /**
     * Starts main, switches to the mine tab, and clears the activities started so far so that
     * nextStarted returns only what the test's taps open.
     */
    private static MainActivity mineTab() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ll_mine).performClick();
        settle();
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** Opens a goods page as the home list does; the server records the visit. */
    private static WineGoodDetailsActivity openGoods(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WineGoodDetailsActivity.class);
        return start(WineGoodDetailsActivity.class, intent.putExtra("wineId", String.valueOf(id)));
    }

    /** A finger drag over the grid: down (dy > 0) refreshes, up (dy < 0) loads the next page. */
    private static void pull(View view, float dy) {
        // The drag runs from the view's vertical middle to dy pixels beyond it, and settle() runs
        // before the caller reads the grid.
        drag(view, view.getHeight() / 2f, view.getHeight() / 2f + dy, 4, 20, 100);
        settle();
    }
}
