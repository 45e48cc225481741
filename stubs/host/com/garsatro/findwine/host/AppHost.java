package com.garsatro.findwine.host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garsatro.findwine.R;
import com.garsatro.findwine.activity.AppStartActivity;
import com.garsatro.findwine.activity.LoadingV20Activity;
import com.garsatro.findwine.activity.LoginActivity;
import com.garsatro.findwine.server.FindWineServer;
import com.garsatro.findwine.utils.BackgroundExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the device that runs the app: the README's start command. Robolectric plays the
 * phone; the shop's backend stand-in serves it. It launches AppStartActivity as the launcher does,
 * follows each screen the app opens, prints its visible texts and saves a PNG of its window under
 * target/screens/. With -Dfindwine.user and -Dfindwine.password it logs in through the login
 * screen first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void run() throws Exception {
        FindWineServer server = FindWineServer.start();
        try {
            String user = System.getProperty("findwine.user");
            if (user != null) {
                Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
                ((EditText) login.findViewById(R.id.name_edit)).setText(user);
                ((EditText) login.findViewById(R.id.password_edit)).setText(System.getProperty("findwine.password", ""));
                login.findViewById(R.id.login_btn).performClick();
                settle();
                // The launch below starts afresh.
                shadowOf(login).clearNextStartedActivities();
            }
            Activity activity = Robolectric.buildActivity(AppStartActivity.class).setup().get();
            show(activity);
            // The splash routes after 500 ms; every screen it opens is started in turn.
            for (int i = 0; i < 3; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
                settle();
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    break;
                }
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                settle();
                show(activity);
                if (activity instanceof LoadingV20Activity) {
                    // The guide: its last page leads on.
                    android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) activity.findViewById(R.id.vp);
                    pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                    shadowOf(Looper.getMainLooper()).idle();
                    pager.getChildAt(pager.getChildCount() - 1).performClick();
                }
            }
        } finally {
            server.stop();
        }
    }

    /** Runs the queued background requests and the main-thread work they post. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 6; i++) {
            CountDownLatch done = new CountDownLatch(1);
            BackgroundExecutor.execute(done::countDown);
            done.await(20, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        System.out.println(texts.toString().trim());
        // Images arrive from the loader's own threads.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(saved " + file + ")");
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
