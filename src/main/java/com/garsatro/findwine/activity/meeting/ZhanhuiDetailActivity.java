/*
 * Shows one event, loaded by the "ID" intent extra, and opens its sign-up page. onCreate injects
 * the views and starts a LoadPartyTask in the background. The party field and the views are
 * package-private, so classes in this package, such as the tasks and the ZhanhuiDetailHandler
 * built here, can reach them.
 */
package com.garsatro.findwine.activity.meeting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsatro.findwine.R;
import com.garsatro.findwine.activity.BaseActivity;
import com.garsatro.findwine.bean.PartyBean;
import com.garsatro.findwine.utils.BackgroundExecutor;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;

public class ZhanhuiDetailActivity extends BaseActivity {

	@ViewInject(id = R.id.rl_head)
	private RelativeLayout headLayout;
	@ViewInject(id = R.id.backLayout)
	private RelativeLayout backLayout;
	@ViewInject(id = R.id.back)
	private ImageView backButton;
	@ViewInject(id = R.id.tv_title)
	private TextView titleView;
	@ViewInject(id = R.id.iv_cover)
	ImageView coverView;
	@ViewInject(id = R.id.tv_biaoti)
	TextView titleText;
	@ViewInject(id = R.id.tv_jieshao)
	WebView introWebView;
	@ViewInject(id = R.id.tv_starttime)
	TextView startTimeView;
	@ViewInject(id = R.id.tv_jieshu)
	TextView endTimeView;
	@ViewInject(id = R.id.tv_address)
	TextView addressView;
	@ViewInject(id = R.id.tv_renshu)
	TextView peopleCountView;
	@ViewInject(id = R.id.tv_jiage)
	TextView priceView;
	@ViewInject(id = R.id.btn_baoming)
	Button signUpButton;

	PartyBean party;
	int partyId;
	/**
	 * The handler is created with the activity when the activity is constructed, before onCreate.
	 */
	Handler handler = new ZhanhuiDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhanhui_detail);
		loadIntentData();
	}

	/**
	 * Only the sign-up button is handled, and nothing opens until party has been loaded, because a
	 * null party skips startActivity.
	 */
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.btn_baoming:

			Intent intent = new Intent(activity,
					ZhanhuiBaomingActivity.class);
			if (party != null) {
				// The sign-up page URL travels as the "signUrl" extra that ZhanhuiBaomingActivity
				// reads.
				intent.putExtra("signUrl", party.getSignUpURL());
				startActivity(intent);
			}
			break;
		}
	}

	/**
	 * The button is disabled while a sign-up is running, and showSignedUp or resetSignUpButton
	 * later sets its final state.
	 */
	private void showSigningUp() {
		signUpButton.setEnabled(false);
		signUpButton.setText("报名中...");
	}

	final void showSignedUp() {
		signUpButton.setEnabled(false);
		signUpButton.setText("已报名");
	}

	final void resetSignUpButton() {
		signUpButton.setEnabled(true);
		signUpButton.setText("报名");
	}

	/**
	 * This runs only when the network is available: it shows the wait dialog, disables the button
	 * and then starts JoinPartyTask. With no network nothing happens and no message is shown here.
	 */
	private void signUp() {
		if (NetAide.isNetworkAvailable(activity)) {
			UiHelper.showPleaseWait(activity);
			showSigningUp();
			BackgroundExecutor.execute(new JoinPartyTask(this));
		}
	}

	private void loadIntentData() {
		ViewInjector.inject(activity);

		// A missing extra gives 0, which is still passed to loadDetail.
		partyId = getIntent().getIntExtra("ID", 0);
		loadDetail(partyId);
	}

	private void loadDetail(int partyId) {
		// With no network, no request is made and no message is shown here, so the views keep
		// their layout defaults.
		if (NetAide.isNetworkAvailable(activity)) {
			UiHelper.showPleaseWait(activity);
			BackgroundExecutor.execute(new LoadPartyTask(this, partyId));
		}
	}
}
