/*
 * Base fragment that caches its host activity as a Context in onCreate and reads typed arguments,
 * with fallbacks for when no arguments Bundle was set.
 */
package com.garsatro.findwine.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
	protected Context activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
	}

	public String getStringArg(String key) {
		Bundle bundle = this.getArguments();
		// With no Bundle the fallbacks are "" and -1; a Bundle that lacks the key still gives null
		// for strings and 0 for ints.
		if (bundle == null) {
			return "";
		} else {
			return bundle.getString(key);
		}
	}

	public int getIntArg(String key) {
		Bundle bundle = this.getArguments();
		if (bundle == null) {
			return -1;
		} else {
			return bundle.getInt(key);
		}
	}

	public int getColorRes(int ResId) {
		return getActivity().getResources().getColor(ResId);
	}

}
