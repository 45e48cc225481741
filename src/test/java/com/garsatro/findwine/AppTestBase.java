/*
 * Shared Robolectric scaffolding for the screen tests: one FindWineServer per test class, helpers
 * to start activities and run the app's background work, and small readers and drivers for views,
 * lists, touches, dialogs and toasts. settle() sets the rhythm: most helpers call it after a step,
 * so that work queued on BackgroundExecutor and its main-thread callbacks run before the test
 * asserts. The direct HTTP helpers reach the same server to seed or read cart rows for user id 1.
 */
package com.garsatro.findwine;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garsatro.findwine.server.FindWineServer;
import com.garsatro.findwine.utils.BackgroundExecutor;
import com.garsatro.findwine.utils.UserPrefs;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric hosts the app; each test class gets a freshly seeded backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String MEMBER = "member@findwine.test";
    protected static final String MEMBER_PASSWORD = "member123";

    /**
     * Static, so the class-level start and stop hooks and every test in the class share one
     * server.
     */
    protected static FindWineServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = FindWineServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The app's connectivity service, whose shadow takes the network away. */
    protected static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Runs the steps with the app pointed at a port where no server listens. */
    protected static void whileUnreachable(Runnable steps) {
        // Nothing listens on port 1 locally, so every request fails to connect; the finally block
        // restores the server's address even when a step throws.
        System.setProperty("findwine.server", "http://127.0.0.1:1");
        try {
            steps.run();
        } finally {
            System.setProperty("findwine.server", server.baseUrl());
        }
    }

    /** Runs the queued background requests and the main-thread work they post, until quiet. */
    protected static void settle() {
        // Six rounds allow for callbacks that queue further work; each round waits up to 20
        // seconds for a marker task on the executor, then idles the main looper.
        for (int i = 0; i < 6; i++) {
            CountDownLatch done = new CountDownLatch(1);
            BackgroundExecutor.execute(done::countDown);
            try {
                done.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // idleFor advances the main looper's clock, so work posted with delays of up to 100 ms
            // also runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume to visible, and settle()
        // then lets the work it queued finish.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The next screen the given one started; fails when it started none. */
    protected static Intent nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call returns
        // the next one.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        return next;
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every visible text under the view, joined with " | ". */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden view and everything under it are skipped; EditText and Button count as
        // TextViews and add their text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Logs the seeded approved member in, as the login screen stores it. */
    protected static void loginMember() {
        loginAs(MEMBER, MEMBER_PASSWORD);
    }

    protected static void loginAs(String email, String password) {
        com.garsatro.findwine.activity.LoginActivity login = start(com.garsatro.findwine.activity.LoginActivity.class);
        type(login, R.id.name_edit, email);
        type(login, R.id.password_edit, password);
        login.findViewById(R.id.login_btn).performClick();
        settle();
        // Success is judged by UserPrefs, and the last toast goes into the failure message to show
        // why.
        if (!UserPrefs.isLoggedIn()) {
            throw new AssertionError("login failed: " + lastToast());
        }
    }

    /** Types the value into the screen's text field, as a user does. */
    protected static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** The list inside the screen's pull-to-refresh view (R.id.message_listview). */
    protected static ListView refreshableList(Activity activity) {
        return refreshableList(activity.getWindow().getDecorView());
    }

    /** The list inside the pull-to-refresh view (R.id.message_listview) under root. */
    protected static ListView refreshableList(View root) {
        return ((PullToRefreshListView) root.findViewById(R.id.message_listview)).getRefreshableView();
    }

    /** Data rows the list holds (headers and footers left out). */
    protected static int dataRowCount(ListView list) {
        // For example, 5 adapter items with 1 header and 1 footer give 3 data rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The row the list shows for data position i, or a freshly bound one when it is off screen. */
    protected static View listRow(ListView list, int i) {
        int pos = i + list.getHeaderViewsCount();
        // Child indexes count from the first visible position: for data row 4 with one header and
        // first visible 2, the child is at 4 + 1 - 2 = 3.
        View shown = list.getChildAt(pos - list.getFirstVisiblePosition());
        // A view built without a convertView is detached from the list; it is good for reading
        // texts but is not the row on screen.
        return shown != null ? shown : list.getAdapter().getView(pos, null, list);
    }

    /** The on-screen cart row at position; fails when it is not shown. */
    protected static View cartRow(ListView list, int position) {
        View row = list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        // iv_choose separates cart rows from headers, footers or other views at that child index.
        if (row == null || row.findViewById(R.id.iv_choose) == null) {
            throw new AssertionError("no cart row " + position);
        }
        return row;
    }

    /**
     * A finger drag at mid-width: down at fromY, {@code steps} even moves to toY {@code stepMillis} apart,
     * then up at toY {@code liftMillis} after the touch began.
     */
    protected static void drag(View view, float fromY, float toY, int steps, long stepMillis, long liftMillis) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int step = 1; step <= steps; step++) {
            // Even steps from fromY to toY: from 5 to 900 in 22 steps, step 11 lands at 5 + 895 ×
            // 11 / 22 = 452.5.
            float y = fromY + (toY - fromY) * step / steps;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * stepMillis, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The up time counts from the down, so liftMillis must exceed steps × stepMillis to keep
        // the events in order; pullDown gives 1000 against 22 × 40 = 880.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + liftMillis, MotionEvent.ACTION_UP, x, toY, 0));
    }

    /** A finger dragging the list down from its top to toY (40 px a move, 40 ms apart) and letting go. */
    protected static void pullDown(View view, int toY) {
        // The step count is toY / 40 in integer division, so a toY under 40 gives no moves, only
        // down and up.
        drag(view, 5, toY, toY / 40, 40, toY + 100);
    }

    /** Asserts that the dot at current shows the "current" image and every other dot the plain one. */
    protected static void assertDot(LinearLayout dots, int current, Function<ImageView, Drawable> image) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            // getCreatedFromResId gives the drawable resource the image came from, so the check
            // needs no pixel comparison.
            int drawable = shadowOf(image.apply((ImageView) dots.getChildAt(i))).getCreatedFromResId();
            assertEquals("dot " + i, i == current ? R.drawable.progress2 : R.drawable.progress, drawable);
        }
    }

    /** Whether the "please wait" dialog is still up. */
    protected static boolean waitDialogShowing() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The wait dialog is recognised by containing R.id.content, so other shown dialogs are
            // ignored.
            if (d.isShowing() && d.findViewById(R.id.content) != null) {
                return true;
            }
        }
        return false;
    }

    /** Writes a small real JPEG to the file, as a gallery or camera would leave it. */
    protected static File writeJpeg(File file) throws IOException {
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                // Each column's colour value rises by 3, so column 39 is 117 above column 0 and
                // the image is not uniform.
                image.setRGB(x, y, 0x8B1A3A + x * 3);
            }
        }
        // Creates the cache or camera directory if it is not there yet.
        file.getParentFile().mkdirs();
        // ImageIO.write returns false when no writer handles the format, in which case no file is
        // left.
        assertTrue(ImageIO.write(image, "jpg", file));
        return file;
    }

    /** Posts the form to the server stand-in directly, to set up or read its data; fails on a refusal. */
    protected static JSONObject callServer(String path, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        conn.setDoOutput(true);
        conn.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (Scanner in = new Scanner(conn.getInputStream(), "UTF-8")) {
            // The \A delimiter makes next() return the whole reply body as one token.
            JSONObject reply = new JSONObject(in.useDelimiter("\\A").next());
            // errNo 0 means the server accepted the call; otherwise errStr becomes the assertion
            // message.
            assertEquals(reply.optString("errStr"), 0, reply.getInt("errNo"));
            return reply;
        }
    }

    /** The member's cart rows as the server holds them, in list order. */
    protected static ArrayList<JSONObject> serverCart() {
        try {
            JSONArray data = callServer("/cart/GetList/1", "").getJSONArray("data");
            ArrayList<JSONObject> out = new ArrayList<JSONObject>();
            for (int i = 0; i < data.length(); i++) {
                out.add(data.getJSONObject(i));
            }
            return out;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Empties the member's cart on the server. */
    protected static void emptyCart() throws Exception {
        for (JSONObject row : serverCart()) {
            // Each row is deleted with its own request, by its ID field.
            callServer("/cart/Delete/" + row.getInt("ID"), "");
        }
    }

    /**
     * Empties the member's cart on the server and puts in the given rows {goodsId, bottles, boxes,
     * priceType}, so that the cart lists them in this order (newest rows come first).
     */
    protected static void fillCart(int[]... rows) {
        try {
            emptyCart();
            // Rows go in last to first: fillCart({3,…}, {5,…}) adds 5 and then 3, so 3 lists on
            // top.
            for (int i = rows.length - 1; i >= 0; i--) {
                callServer("/cart/Add", "UserId=1&GoodsId=" + rows[i][0] + "&Number=" + rows[i][1]
                        + "&Count=" + rows[i][2] + "&PriceType=" + rows[i][3]);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
