/*
 * Shows the add-to-cart layout and nothing more; it has no logic of its own.
 */
package com.garsatro.findwine.activity;

import android.os.Bundle;

import com.garsatro.findwine.R;

public class OkAddCartActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_add_cart);
	}
}
