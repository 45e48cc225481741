/*
 * Drives the login, back-navigation and registration screens against the seeded test server,
 * checking toasts, the stored UserPrefs, the wait dialog and which screens start or finish. Login
 * tests open LoginActivity either directly or from the intent MainActivity starts when its Mine
 * tab is tapped while logged out, so the same Mine tab can be checked after the login.
 * Registration tests return a licence photo through receiveResult, either a gallery file for
 * ACTION_PICK or a camera capture whose output address comes from the MediaScanner provider below.
 */
package com.garsatro.findwine;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;

import com.garsatro.findwine.activity.LoginActivity;
import com.garsatro.findwine.activity.MainActivity;
import com.garsatro.findwine.activity.RegisterActivity;
import com.garsatro.findwine.utils.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, leave the login screen, register with a licence photo (gallery or camera) and the register checks. */
public class AccountTest extends AppTestBase {

    @Test
    public void loginStoresTheUserTellsTheMineTabAndShowsMain() {
        MainActivity main = start(MainActivity.class);
        // While logged out, the Mine tab shows an empty name and starts the login screen, which
        // nextStarted then picks up.
        main.findViewById(R.id.ll_mine).performClick();
        settle();
        assertEquals("", text(main, R.id.name_txt));
        LoginActivity login = start(LoginActivity.class, nextStarted(main));

        type(login, R.id.name_edit, MEMBER);
        type(login, R.id.password_edit, MEMBER_PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        settle();

        assertEquals("登录成功", lastToast());
        // The seeded member has uid 1, and the password is stored as an empty string after login.
        assertEquals(1, UserPrefs.getUid());
        assertTrue(UserPrefs.isLoggedIn());
        assertEquals("", UserPrefs.getPassword());
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // nextStarted already took the main intent off the queue, so a null here proves that login
        // started exactly one screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(login.isFinishing());
        assertFalse(waitDialogShowing());
        // The Mine tab built before the login now shows the member.
        assertEquals("华东酒业贸易有限公司", text(main, R.id.name_txt));
        assertEquals("用户状态：完成注册", text(main, R.id.state_txt));
    }

    @Test
    public void loginChecksTheFieldsAndShowsTheServersMessageForAWrongPassword() {
        LoginActivity login = start(LoginActivity.class);
        // These toasts appear without settle(), so the empty-field checks run on the click itself,
        // email before password.
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("请输入邮箱", lastToast());
        type(login, R.id.name_edit, MEMBER);
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("请输入密码", lastToast());

        type(login, R.id.password_edit, "wrong-password");
        login.findViewById(R.id.login_btn).performClick();
        settle();
        // A wrong password shows the server's message, leaves uid at -1, and keeps the screen open
        // for another try.
        assertEquals("邮箱或密码错误", lastToast());
        assertFalse(waitDialogShowing());
        assertFalse(UserPrefs.isLoggedIn());
        assertEquals(-1, UserPrefs.getUid());
        assertFalse(login.isFinishing());

        // An unreachable server: the failure toast, and the wait dialog closes.
        whileUnreachable(() -> {
            login.findViewById(R.id.login_btn).performClick();
            settle();
            assertEquals("登录失败", lastToast());
            assertFalse(waitDialogShowing());
        });
    }

    @Test
    public void leavingTheLoginScreenReturnsToTheHomeTab() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ll_mine).performClick();
        settle();
        LoginActivity login = start(LoginActivity.class, nextStarted(main));
        // Both the on-screen back layout and the hardware Back key must finish login and return
        // main to the home tab, whose search bar is visible again.
        login.findViewById(R.id.backLayout).performClick();
        settle();
        assertTrue(login.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_search).getVisibility());

        main.findViewById(R.id.ll_mine).performClick();
        settle();
        login = start(LoginActivity.class, nextStarted(main));
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle();
        assertTrue(login.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_search).getVisibility());
    }

    @Test
    public void registerChecksTheFormInOrder() {
        RegisterActivity register = start(RegisterActivity.class);
        // The checks stop at the first fault, in this order: name, phone format, email format,
        // matching passwords, then the licence photo; fill() supplies one fault at a time, a
        // four-digit phone and then an email without '@'.
        register.findViewById(R.id.register_btn).performClick();
        assertEquals("请输入企业名称", lastToast());

        fill(register, "新酒行", "1234", "new-shop", "secret1", "secret2");
        register.findViewById(R.id.register_btn).performClick();
        assertEquals("手机号码格式不正确", lastToast());
        type(register, R.id.phone_edit, "13712345678");
        register.findViewById(R.id.register_btn).performClick();
        assertEquals("邮箱格式不正确", lastToast());
        type(register, R.id.email_edit, "order@newshop.test");
        register.findViewById(R.id.register_btn).performClick();
        assertEquals("两次输入的密码不相同", lastToast());
        type(register, R.id.repwd_edit, "secret1");
        register.findViewById(R.id.register_btn).performClick();
        assertEquals("请点击上传营业执照!", lastToast());
        // settle() runs any queued work, and afterwards the user is still logged out and the form
        // is still open.
        settle();
        assertFalse(UserPrefs.isLoggedIn());
        assertFalse(register.isFinishing());
    }

    @Test
    public void registerWithAGalleryLicenceLogsTheNewDealerInAndUploadsThePhoto() throws IOException {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.register_txt).performClick();
        RegisterActivity register = start(RegisterActivity.class, nextStarted(login));

        fill(register, "江南酒坊", "13612345678", "shop@jiangnan.test", "jiangnan1", "jiangnan1");
        // Selecting ll_person sets the account type that the later login reports as 1.
        register.findViewById(R.id.ll_person).performClick();
        register.findViewById(R.id.iv_yingyephoto).performClick();
        photoDialog().findViewById(R.id.fromphoto).performClick();
        IntentForResult pick = shadowOf(register).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A real JPEG in the app cache is returned as the data Uri of a RESULT_OK reply to the
        // pick request.
        File photo = writeJpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.jpg"));
        shadowOf(register).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // A non-null background shows that the screen decoded the photo and placed it on the
        // licence button.
        assertNotNull(register.findViewById(R.id.iv_yingyephoto).getBackground());

        register.findViewById(R.id.register_btn).performClick();
        settle();
        assertEquals("注册成功!", lastToast());
        assertTrue(register.isFinishing());
        assertFalse(waitDialogShowing());
        assertTrue(UserPrefs.isLoggedIn());

        // The new dealer is logged in: the Mine tab shows it with the new-account label.
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ll_mine).performClick();
        settle();
        assertEquals("江南酒坊", text(main, R.id.name_txt));
        // A freshly registered account shows the not-yet-confirmed label, unlike the seeded
        // member's completed state.
        assertEquals("用户状态：还未通过邮箱确认", text(main, R.id.state_txt));

        // The server holds the chosen type and the uploaded licence.
        loginAs("shop@jiangnan.test", "jiangnan1");
        assertEquals(1, UserPrefs.getType());
        assertTrue(UserPrefs.getIdentificationPhoto(), UserPrefs.getIdentificationPhoto().startsWith(server.baseUrl() + "/img/"));
    }

    @Test
    public void registerWithACameraLicenceShowsTheServersMessageForAnEmailInUse() throws IOException {
        RegisterActivity register = start(RegisterActivity.class);
        // Reusing the seeded member's email makes the server refuse this registration.
        fill(register, "重复酒行", "13512345678", MEMBER, "again123", "again123");
        // Android hands a file:// camera output to the media scanner first; Robolectric has none.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        register.findViewById(R.id.iv_yingyephoto).performClick();
        photoDialog().findViewById(R.id.takephoto).performClick();
        IntentForResult take = shadowOf(register).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.intent.getAction());
        // EXTRA_OUTPUT equals the Uri that MediaScanner.call returned, so the app routed the
        // camera output through the provider.
        assertEquals(MediaScanner.SCANNED, take.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        writeJpeg(new File(MediaScanner.path)); // the camera writes the scanned file
        // The camera reply carries no data intent, so the photo must come from the output the app
        // chose.
        shadowOf(register).receiveResult(take.intent, Activity.RESULT_OK, null);
        assertNotNull(register.findViewById(R.id.iv_yingyephoto).getBackground());

        register.findViewById(R.id.register_btn).performClick();
        settle();
        // The refusal shows the server's text, the user stays logged out, and the form stays open
        // for a change.
        assertEquals("该邮箱已被注册", lastToast());
        assertFalse(waitDialogShowing());
        assertFalse(UserPrefs.isLoggedIn());
        assertFalse(register.isFinishing());
    }

    /** The media provider's scan: it gives the file a content address the camera writes through. */
    public static class MediaScanner extends ContentProvider {
        static final Uri SCANNED = Uri.parse("content://media/external/images/media/1");
        /**
         * Static, so the test body can read the path the app handed over after the provider has
         * been called.
         */
        static String path;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            path = arg;
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, SCANNED);
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Sets all seven register fields; the contact and licence number are fixed because no test
     * here checks them.
     */
    private static void fill(RegisterActivity register, String name, String phone, String email, String pwd, String repwd) {
        type(register, R.id.name_edit, name);
        type(register, R.id.phone_edit, phone);
        type(register, R.id.pwd_edit, pwd);
        type(register, R.id.repwd_edit, repwd);
        type(register, R.id.email_edit, email);
        type(register, R.id.contact_edit, "张先生");
        type(register, R.id.no_edit, "320500000777888");
    }

    /** The photo choice sheet the screen just opened. */
    private static Dialog photoDialog() {
        // Checking for takephoto makes a wrong latest dialog fail here, not at the later click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.takephoto));
        return dialog;
    }
}
