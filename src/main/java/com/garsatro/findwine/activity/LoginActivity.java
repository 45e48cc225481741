/*
 * Logs in with an email and password. doClick dispatches by view id: the back area sends a
 * broadcast and finishes, the login button validates the fields, and the register text opens
 * RegisterActivity. login copies the field text into email and password on the main thread, then,
 * when the network is up, shows a wait dialog and queues LoginTask with this activity. The
 * hardware back key takes the same exit as the back area.
 */
package com.garsatro.findwine.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsatro.findwine.R;
import com.garsatro.findwine.utils.BackgroundExecutor;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;

public class LoginActivity extends BaseActivity {

    @ViewInject(value = R.id.rl_head)
    private RelativeLayout headLayout;
    @ViewInject(value = R.id.backLayout)
    private RelativeLayout backLayout;
    @ViewInject(value = R.id.back)
    private ImageView backButton;
    @ViewInject(value = R.id.tv_title)
    private TextView titleText;

    @ViewInject(value = R.id.name_edit)
    EditText nameEdit;
    @ViewInject(value=R.id.password_edit)
    EditText passwordEdit;

    @ViewInject(value=R.id.login_btn)
    private Button loginButton;
    @ViewInject(value=R.id.register_txt)
    private Button registerButton;

    /**
     * Created with this activity; LoginTask runs with the same activity reference.
     */
    Handler handler = new LoginHandler(this);
    /** 登录邮箱和密码，在主线程中从输入框读取，供LoginTask发送 */
    String email, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
    }

    private void initViews() {
        ViewInjector.inject(activity);
        // Must follow injection, since setupView writes to titleText.
        setupView();

        //立即注册
        registerButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Anti-aliasing smooths the underlined text drawn by the same paint.
        registerButton.getPaint().setAntiAlias(true);
    }

    /**
     * 设置头部标题
     */
    private void setupView() {
        titleText.setText("登录");
    }

    public void doClick(View view){
        switch (view.getId()){
            case R.id.backLayout:
                // The same broadcast is sent in onKeyDown, so both exits announce it before
                // finishing.
                sendBroadcast(new Intent("com.garsatro.findwine.main.turn.shouye"));
                finish();
                break;
            case R.id.login_btn:
                // Only emptiness is checked, email first, then password; the format of the email
                // is not validated.
                if(UiHelper.isTextEmpty(nameEdit)){
                    UiHelper.showToast(activity, "请输入邮箱");
                }else if(UiHelper.isTextEmpty(passwordEdit)){
                    UiHelper.showToast(activity,"请输入密码");
                }else{
                    login();
                }
                break;
            case R.id.register_txt:
                UiHelper.openActivity(activity, RegisterActivity.class);
                break;
        }
    }

    private void login(){
        // Fields are copied before the network check, so they hold the latest input even when
        // nothing is sent.
        email = nameEdit.getText().toString();
        password = passwordEdit.getText().toString();
        // When offline no request is queued and no message is shown.
        if(NetAide.isNetworkAvailable(activity)){
            UiHelper.showPleaseWait(activity);
            BackgroundExecutor.execute(new LoginTask(this));
        }
    }

    @Override
    protected void onDestroy() {
        // Called before the superclass teardown.
        unregisterFinishReceiver();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press broadcasts, finishes and returns false; any other key goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sendBroadcast(new Intent("com.garsatro.findwine.main.turn.shouye"));
            finish();
            return false;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
