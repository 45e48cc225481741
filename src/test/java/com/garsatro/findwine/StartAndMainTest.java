/*
 * Tests launch routing, the first-run guide, the main screen's bottom tabs, its head drop-down and
 * tab-switch broadcast, and the please-wait dialog and logout. Routing depends on UserPrefs: a
 * fresh first run goes to the guide, and the guide's last page clears that flag. The main-screen
 * tests assert both the tab title or search bar shown and the activity started next. Logged-out
 * tabs are expected to send the user to LoginActivity.
 */
package com.garsatro.findwine;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garsatro.findwine.activity.AppStartActivity;
import com.garsatro.findwine.activity.LoadingV20Activity;
import com.garsatro.findwine.activity.LoginActivity;
import com.garsatro.findwine.activity.MainActivity;
import com.garsatro.findwine.activity.MyOrderActivity;
import com.garsatro.findwine.activity.SearchActivity;
import com.garsatro.findwine.activity.message.NoticeActivity;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.UserPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch, the first-run guide, the main tabs and the head drop-down. */
public class StartAndMainTest extends AppTestBase {

    @Test
    public void launchRoutesToGuideOnFirstRunAndToMainAfterwards() {
        AppStartActivity splash = start(AppStartActivity.class);
        // The splash routes only after a delay, so the main looper is advanced 500 ms before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(LoadingV20Activity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Once first run is marked done, the same launch goes to MainActivity instead.
        UserPrefs.markFirstRunDone();
        splash = start(AppStartActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());

        // With external storage reported mounted, the application's storage path must exist as a
        // directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(new File(GarsatroFindWineApplication.getInstance().getStoragePath()).isDirectory());
    }

    @Test
    public void guideMarksItsPageAndItsLastPageOpensMain() {
        LoadingV20Activity guide = start(LoadingV20Activity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp);
        LinearLayout dots = (LinearLayout) guide.findViewById(R.id.ll_point);
        // The pager and the dot row both have 3 entries, and the dot for page 0 starts marked.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        assertDot(dots, 0, ImageView::getDrawable);

        pager.setCurrentItem(2, false);
        // Idling the looper lets the page-change handling re-mark the dots for page 2.
        shadowOf(Looper.getMainLooper()).idle();
        assertDot(dots, 2, ImageView::getDrawable);

        View lastPage = pager.getChildAt(pager.getChildCount() - 1);
        lastPage.performClick();
        // Clicking the last page opens the main screen, finishes the guide and clears the
        // first-run flag.
        assertEquals(MainActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertFalse(UserPrefs.isFirstRun());
    }

    @Test
    public void bottomTabsSwitchAndAskALoggedOutUserToLogIn() {
        MainActivity main = start(MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_search).getVisibility());

        main.findViewById(R.id.ll_class).performClick();
        settle();
        assertEquals("分类", text(main, R.id.tv_title));

        // Logged out, the cart tab still shows its title and edit button, but it also starts
        // LoginActivity with a toast.
        main.findViewById(R.id.ll_shopcar).performClick();
        settle();
        assertEquals("购物车", text(main, R.id.tv_title));
        assertEquals(View.VISIBLE, main.findViewById(R.id.edit_btn).getVisibility());
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals("您还未登录", lastToast());

        main.findViewById(R.id.ll_mine).performClick();
        settle();
        // The member tab likewise starts LoginActivity when no one is logged in.
        assertEquals("会员中心", text(main, R.id.tv_title));
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        main.findViewById(R.id.ll_shouye).performClick();
        settle();
        // Returning home shows the search bar again and hides the title.
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_search).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_title).getVisibility());
    }

    @Test
    public void headDropDownOpensOrdersAndMessages() {
        loginMember();
        MainActivity main = start(MainActivity.class);
        // Cleared so each nextStarted below reads the start caused by that click.
        shadowOf(main).clearNextStartedActivities();
        View dropDown = main.findViewById(R.id.ll_messageorder);
        assertEquals(View.GONE, dropDown.getVisibility());

        main.findViewById(R.id.iv_more).performClick();
        assertEquals(View.VISIBLE, dropDown.getVisibility());
        main.findViewById(R.id.ll_order).performClick();
        // Choosing an entry hides the drop-down again before MyOrderActivity opens.
        assertEquals(View.GONE, dropDown.getVisibility());
        assertEquals(MyOrderActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        main.findViewById(R.id.iv_more).performClick();
        main.findViewById(R.id.ll_message).performClick();
        assertEquals(NoticeActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        main.findViewById(R.id.fl_search).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void turnBroadcastSwitchesToTheCartOrHome() {
        loginMember();
        MainActivity main = start(MainActivity.class);
        // A "code" extra of 1 switches to the cart tab, and the same action without the extra
        // switches home.
        main.sendBroadcast(new Intent(MainActivity.ACTION_TURN_SHOUYE).putExtra("code", 1));
        settle();
        assertEquals("购物车", text(main, R.id.tv_title));
        main.sendBroadcast(new Intent(MainActivity.ACTION_TURN_SHOUYE));
        settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_search).getVisibility());
    }

    @Test
    public void thePleaseWaitDialogBelongsToTheScreenThatShowsIt() {
        MainActivity first = start(MainActivity.class);
        SearchActivity second = start(SearchActivity.class);
        // After the first screen's dialog is dismissed and the second screen shows a toast, the
        // next please-wait dialog must belong to the second screen, not reuse one built for the
        // first.
        UiHelper.showPleaseWait(first);
        UiHelper.dismissLoading();
        UiHelper.showToastAsync(second, "搜索");
        UiHelper.showPleaseWait(second);
        assertEquals(second, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    @Test
    public void logoutClearsTheUserAndOpensLogin() {
        loginMember();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ll_mine).performClick();
        settle();
        shadowOf(main).clearNextStartedActivities();
        // Logout from the member tab clears the login state and opens LoginActivity.
        main.findViewById(R.id.exit_btn).performClick();
        assertFalse(UserPrefs.isLoggedIn());
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
