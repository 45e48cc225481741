/*
 * Fragment that inflates the same profile layout as MineFragment, fills the user name and status
 * label from UserPrefs, and registers itself as click listener on six menu rows. The view tree is
 * built once and kept in rootView; later onCreateView calls detach it from its old parent and
 * return it again.
 */
package com.garsatro.findwine.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsatro.findwine.R;
import com.garsatro.findwine.utils.UserPrefs;
import com.garsatro.findwine.views.RoundImageView;

public class ClassFragment extends BaseFragment implements View.OnClickListener {

	private View rootView;
	private RoundImageView avatar;
	private TextView nameText, stateText;
	private LinearLayout orderLayout, historyLayout, favouriteLayout,
			guideLayout, problemLayout, aboutUsLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			// Inflated with no parent, so the root is not attached here and the container passed
			// in is not used.
			rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_mine,
					null);
			// initViews must run first: bindClickListeners uses the layout fields it fills.
			initViews();
			bindClickListeners();
		} else {
			// A cached root can still belong to the previous container, and a View may have only
			// one parent, so it is removed before being returned; otherwise adding it again
			// throws.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
				parent.removeView(rootView);
		}
		return rootView;
	}

	private void bindClickListeners() {
		orderLayout.setOnClickListener(this);
		historyLayout.setOnClickListener(this);
		guideLayout.setOnClickListener(this);
		favouriteLayout.setOnClickListener(this);
		problemLayout.setOnClickListener(this);
		aboutUsLayout.setOnClickListener(this);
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
		nameText.setText(UserPrefs.getUsername());
		// Both texts are read from UserPrefs once, when the view is first built; the status shows
		// the label after a fixed prefix.
		stateText.setText("用户状态：" + UserPrefs.getStateLabel());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		default:
			break;
		}
	}

}
