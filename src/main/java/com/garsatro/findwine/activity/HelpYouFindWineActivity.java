/*
 * Collects a wine-search request: a free-text description, a country picked in CountryActivity, a
 * quantity range and a price range. Fields are bound by ViewInjector from their @ViewInject ids,
 * and doClick routes clicks by view id. A search first checks required fields in a fixed order
 * and, when the network is up, disables the button and queues SubmitFindMessageTask with this
 * activity. markSubmitted and resetSubmitState set the button back to enabled with its default
 * label.
 */
package com.garsatro.findwine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsatro.findwine.R;
import com.garsatro.findwine.bean.CountryBean;
import com.garsatro.findwine.utils.BackgroundExecutor;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;

public class HelpYouFindWineActivity extends BaseActivity {
    @ViewInject(value = R.id.rl_head)
    private RelativeLayout headLayout;
    @ViewInject(value = R.id.backLayout)
    private RelativeLayout backLayout;
    @ViewInject(value = R.id.back)
    private ImageView backButton;
    @ViewInject(value = R.id.tv_title)
    private TextView titleText;
    @ViewInject(value = R.id.edit_content)
    EditText contentEdit;
    @ViewInject(value = R.id.tv_count)
    TextView countText;
    @ViewInject(value=R.id.tv_country)
    private TextView countryText;
    @ViewInject(value=R.id.xuqiu_txt)
    private TextView requirementText;
    @ViewInject(value=R.id.edit_countmin)
    EditText minCountEdit;
    @ViewInject(value=R.id.edit_countmax)
    EditText maxCountEdit;
    @ViewInject(value=R.id.edit_pricemin)
    EditText minPriceEdit;
    @ViewInject(value=R.id.edit_pricemax)
    EditText maxPriceEdit;
    @ViewInject(value=R.id.ll_country)
    private LinearLayout countryLayout;
    @ViewInject(value = R.id.btn_findwine)
    private Button findButton;

    /**
     * Starts as an empty CountryBean and is replaced when CountryActivity returns a choice.
     */
    CountryBean country=new CountryBean();
    Handler handler = new AddWineHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpyou_findwine);
        initViews();
    }

    private void initViews() {
        // Injection must come first: every annotated field is null until it runs.
        ViewInjector.inject(activity);

        //检测输入字数变化
        countText.setText("150");
        // The count label shows "150" before any typing; the watcher receives this activity to
        // update it as the text changes.
        contentEdit.addTextChangedListener(new MessageLengthWatcher(this));
    }

    /**
     * The first empty field in the chain gets a toast and stops the search. maxCountEdit is not
     * among the checks, so an empty maximum quantity still reaches searchWine.
     */
    public void doClick(View v){
        switch (v.getId()){
            case R.id.ll_country:
                // Request code 1000 is the one matched in onActivityResult.
                startActivityForResult(new Intent(activity,CountryActivity.class),1000);
                break;
            case R.id.btn_findwine:
                if (UiHelper.isTextEmpty(contentEdit)) {
                    UiHelper.showToast(activity,"请输入您要查找的酒");
                } else if (UiHelper.isTextEmpty(minCountEdit)) {
                    UiHelper.showToast(activity,"请输入您的最小需求量");
                } else if (UiHelper.isTextEmpty(minPriceEdit)) {
                    UiHelper.showToast(activity,"请输入最低价格");
                } else if (UiHelper.isTextEmpty(maxPriceEdit)) {
                    UiHelper.showToast(activity,"请输入最高价格");
                } else {
                    searchWine();
                }
                break;
        }
    }

    @Override
    protected  void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent are checked; the result code is not.
        if(requestCode==1000&&null!=data){
            country=(CountryBean)data.getSerializableExtra("chooseCountry");
            countryText.setText(country.getCountryName());
        }
    }


    /**
     * Disables the button to block repeat taps while the request is pending.
     */
    private void startSearching() {
        findButton.setEnabled(false);
        findButton.setText("找酒中...");
    }

    /**
     * Same effect as resetSubmitState: re-enables the button and restores its default label.
     */
    final void markSubmitted() {
        findButton.setEnabled(true);
        findButton.setText("帮你找酒");
    }

    final void resetSubmitState() {
        findButton.setEnabled(true);
        findButton.setText("帮你找酒");
    }

    private void searchWine() {
        if (NetAide.isNetworkAvailable(activity)) {
            // The button is disabled before the request is queued, so it shows the searching
            // state while the task runs. With no network it stays as it was.
            startSearching();
            // The wait indicator is shown only on the online path.
            UiHelper.showPleaseWait(activity);
            BackgroundExecutor.execute(new SubmitFindMessageTask(this));
        }
    }

}
