/*
 * Displays one notice whose id arrives in the "noticeId" intent extra. It loads the notice in the
 * background with LoadNoticeDetailTask and renders it through NoticeDetailHandler.
 */
package com.garsatro.findwine.activity.message;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsatro.findwine.R;
import com.garsatro.findwine.activity.BaseActivity;
import com.garsatro.findwine.utils.BackgroundExecutor;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;

/**
 * 消息详情
 * 
 */
public class NoticeDetailsActivity extends BaseActivity {

	@ViewInject(id = R.id.rl_head)
	private RelativeLayout headLayout;
	@ViewInject(id = R.id.backLayout)
	private RelativeLayout backLayout;
	@ViewInject(id = R.id.back)
	private ImageView backButton;
	@ViewInject(id = R.id.tv_title)
	private TextView titleView;
	@ViewInject(id = R.id.message_title)
	private TextView messageTitleView;
	@ViewInject(id = R.id.message_content)
	TextView contentView;
	
	/**
	 * This is read from the intent and is 0 when the extra is absent. LoadNoticeDetailTask uses it
	 * to build the path, and the handler sends it in the read broadcast.
	 */
	int noticeId;

	Handler handler = new NoticeDetailHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_detail);
		initViews();
	}

	private void initViews() {
		ViewInjector.inject(activity);
		
		// The id must be set before loadNotice, because the background task reads it from this
		// field.
		noticeId = getIntent().getIntExtra("noticeId", 0);
		loadNotice();
	}
	

	private void loadNotice() {
		// With no network nothing is requested and no message is sent, so the screen stays empty
		// and no toast appears.
		if (NetAide.isNetworkAvailable(activity)) {
			UiHelper.showPleaseWait(activity);
			BackgroundExecutor.execute(new LoadNoticeDetailTask(this));
		}
	}
	
}
