/*
 * Profile tab: shows the user name, status label and avatar from UserPrefs, opens one activity per
 * menu row, and lets the user replace the avatar. A receiver registered in onCreate and
 * unregistered in onDestroy repaints the three header views on each ACTION_REFRESH broadcast.
 * Tapping the avatar opens the PhotoUtils pick dialog; onActivityResult takes the resulting
 * bitmap, saves it to a file and hands the path and half-size dimensions to AvatarUploadTask on
 * BackgroundExecutor. headHandler holds a MineAvatarHandler built with this fragment.
 */
package com.garsatro.findwine.fragments;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsatro.findwine.R;
import com.garsatro.findwine.activity.AddressMangerActivity;
import com.garsatro.findwine.activity.MyOrderActivity;
import com.garsatro.findwine.activity.mine.AboutUsActivity;
import com.garsatro.findwine.activity.mine.CollectHistoryActivity;
import com.garsatro.findwine.activity.mine.OftenProblemActivity;
import com.garsatro.findwine.activity.mine.ScanHistoryActivity;
import com.garsatro.findwine.utils.BackgroundExecutor;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.PhotoUtils;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.UserPrefs;
import com.garsatro.findwine.views.RoundImageView;

public class MineFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Broadcast action for stateReceiver. Sending it rewrites the name, the status label and the
	 * avatar.
	 */
	public static final String ACTION_REFRESH = "com.garsatro.findwine.minefragment";
	/**
	 * Kept across onCreateView calls so the view tree and its listeners are built once per
	 * fragment instance.
	 */
	private View rootView;
	/**
	 * Package-private so MineStateReceiver can write to these three views directly.
	 */
	TextView nameText;
	TextView stateText;
	RoundImageView headImage;
	private LinearLayout orderLayout, historyLayout, favouriteLayout,
			guideLayout, problemLayout, aboutUsLayout;
	/**
	 * Built with this fragment and writes into its header views, so those views must already exist
	 * when ACTION_REFRESH arrives.
	 */
	private BroadcastReceiver stateReceiver = new MineStateReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		// Registered on the host activity, not the view, so it stays active from onCreate to
		// onDestroy even while the view is detached.
		activity.registerReceiver(stateReceiver, new IntentFilter(ACTION_REFRESH));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_mine,
					null);
			initViews();
			bindClickListeners();
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			// Detach the cached root from its former parent; a View with a parent cannot be added
			// again.
			if (parent != null)
				parent.removeView(rootView);
		}
		return rootView;
	}

	private void bindClickListeners() {
		orderLayout.setOnClickListener(this);
		historyLayout.setOnClickListener(this);
		favouriteLayout.setOnClickListener(this);
		guideLayout.setOnClickListener(this);
		problemLayout.setOnClickListener(this);
		aboutUsLayout.setOnClickListener(this);
		headImage.setOnClickListener(this);
	}

	private void initViews() {
		nameText = (TextView) rootView.findViewById(R.id.name_txt);
		stateText = (TextView) rootView.findViewById(R.id.state_txt);
		orderLayout = (LinearLayout) rootView.findViewById(R.id.ll_order);
		historyLayout = (LinearLayout) rootView.findViewById(R.id.ll_history);
		favouriteLayout = (LinearLayout) rootView.findViewById(R.id.ll_favourite);
		guideLayout = (LinearLayout) rootView.findViewById(R.id.ll_guide);
		problemLayout = (LinearLayout) rootView.findViewById(R.id.ll_problem);
		aboutUsLayout = (LinearLayout) rootView.findViewById(R.id.ll_aboutus);
		headImage = (RoundImageView) rootView.findViewById(R.id.iv_head);
		nameText.setText(UserPrefs.getUsername());
		stateText.setText("用户状态："
				+ UserPrefs.getStateLabel());
		// The avatar is loaded from the UserPrefs head photo here and again on each ACTION_REFRESH
		// broadcast.
		NetAide.loadImage(headImage, UserPrefs.getHeadPhoto());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_order: // 我的订单
			UiHelper.openActivity(activity, MyOrderActivity.class);
			break;
		case R.id.iv_head: // 用户头像
			PhotoUtils.showPickDialog(this);
			break;
		case R.id.ll_history: // 商品浏览记录
			UiHelper.openActivity(activity, ScanHistoryActivity.class);
			break;
		case R.id.ll_favourite: // 商品收藏夹
			UiHelper.openActivity(activity, CollectHistoryActivity.class);
			break;
		case R.id.ll_guide: // 收货导航
			UiHelper.openActivity(activity, AddressMangerActivity.class);
			break;
		case R.id.ll_problem: // 常见问题
			UiHelper.openActivity(activity, OftenProblemActivity.class);
			break;
		case R.id.ll_aboutus: // 关于我们
			UiHelper.openActivity(activity, AboutUsActivity.class);
			break;
		default:
			break;
		}
	}

	Bitmap headBitmap;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		UiHelper.log("mine onActivityResult==");
		// The crop, camera and pick codes fall through to one branch; PhotoUtils.getResultBitmap
		// receives the request and result codes, and a null bitmap means nothing is saved or
		// uploaded.
		switch (requestCode) {
		case PhotoUtils.cropRequestCode:
		case PhotoUtils.takePhotoRequestCode:
		case PhotoUtils.pickRequestCode:
			headBitmap = PhotoUtils
					.getResultBitmap(this, requestCode, resultCode, data, true);
			if (headBitmap != null) {
				new BitmapDrawable(headBitmap);
				UiHelper.log("updateHeadIcon前");
				// Written to a file first because the upload task takes a path, not the bitmap.
				String path = PhotoUtils.saveBitmap(headBitmap);
				// Integer division halves both sides, e.g. a 301 by 200 bitmap gives 150 and 100.
				uploadHeadIcon(path, headBitmap.getWidth() / 2,
						headBitmap.getHeight() / 2);
				UiHelper.log("updateHeadIcon后");
			}
			break;
		default:
			break;
		}
		// Runs after the switch for every request code, so results this fragment does not handle
		// still reach the base class.
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void uploadHeadIcon(final String path, int width, int height) {
		// When the network is unavailable the upload is skipped and no wait dialog is shown;
		// otherwise the dialog appears before the task is queued.
		if (NetAide.isNetworkAvailable(activity)) {
			UiHelper.showPleaseWait(activity);
			BackgroundExecutor.execute(new AvatarUploadTask(this, path, width,
					height));
		}
	}

	private String headPath;
	/**
	 * Package-private, so other classes in this package can reach it through the fragment.
	 */
	Handler headHandler = new MineAvatarHandler(this);

	@Override
	public void onDestroy() {
		// Must use the same activity the receiver was registered on in onCreate; unregistering
		// through another Context would not find it.
		activity.unregisterReceiver(stateReceiver);
		super.onDestroy();
	}

}
