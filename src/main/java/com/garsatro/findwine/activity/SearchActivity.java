/*
 * Lets the user enter a search keyword and opens AllGoodsWineListActivity with it as the
 * "SearchWord" extra, then closes itself. The hint is the saved default search from UserPrefs when
 * that is not blank, otherwise the placeholder text, and on an empty entry the hint itself is
 * searched unless it is the placeholder.
 */
package com.garsatro.findwine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garsatro.findwine.R;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.UserPrefs;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;

public class SearchActivity extends BaseActivity {
	@ViewInject(id = R.id.rl_head)
	private RelativeLayout headLayout;
	@ViewInject(id = R.id.backLayout)
	private RelativeLayout backLayout;
	@ViewInject(id = R.id.back)
	private ImageView backButton;
	@ViewInject(id = R.id.fl_search)
	private FrameLayout searchLayout;
	@ViewInject(id = R.id.search_btn)
	private Button searchButton;
	@ViewInject(id = R.id.keyword)
	private EditText keywordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		initView();
	}

	private void initView(){
		ViewInjector.inject(activity);
		// The saved default search is read twice, once to test and once to set.
		if(!UiHelper.isBlank(UserPrefs.getDefaultSearch())){
			keywordEdit.setHint(UserPrefs.getDefaultSearch());
		}
		else{
			keywordEdit.setHint("搜索");
		}
		// Puts the cursor at the start of the field.
		keywordEdit.setSelection(0);
	}
	
	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.search_btn:
			// an empty keyword falls back to the hint, unless it is only the placeholder
			if(UiHelper.isBlank(keywordEdit.getText().toString())){
				if(UiHelper.isBlank(keywordEdit.getHint().toString())){
					UiHelper.showToast(activity, "请输入搜索条件");
				}
				else if("搜索".equals(keywordEdit.getHint().toString())){
					UiHelper.showToast(activity, "请输入搜索条件");
				}
				else{
					Intent intent = new Intent(activity, AllGoodsWineListActivity.class);
					// Within this branch the text was already found blank, so the hint is what
					// gets sent.
					if(UiHelper.isBlank(keywordEdit.getText().toString())){
						intent.putExtra("SearchWord", keywordEdit.getHint().toString().trim());
					}
					else{
						intent.putExtra("SearchWord", keywordEdit.getText().toString().trim());
					}
					startActivity(intent);
					// Closing here means Back from the result list does not return to this screen.
					finish();
				}
			}
			else{
				Intent intent = new Intent(activity, AllGoodsWineListActivity.class);
				// Within this branch the text is not blank, so the typed keyword is sent, trimmed.
				if(UiHelper.isBlank(keywordEdit.getText().toString())){
					intent.putExtra("SearchWord", keywordEdit.getHint().toString().trim());
				}
				else{
					intent.putExtra("SearchWord", keywordEdit.getText().toString().trim());
				}
				startActivity(intent);
				finish();
			}
			break;
			
		}
	}
}
