/*
 * Shows the shopping cart in a pull-to-refresh list, with select-all, edit and checkout controls
 * and a running total line. On creation it binds its views, registers two broadcast receivers and,
 * when the network is up, starts loading cart page 1 on a background executor. The listener,
 * receiver, task and handler objects are each given this activity and work on its package-visible
 * fields such as cartList, cartAdapter, allSelected, editing and totalPrice. The receivers
 * registered in initViews are unregistered in onDestroy, so initViews must run exactly once per
 * instance.
 */
package com.garsatro.findwine.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garsatro.findwine.R;
import com.garsatro.findwine.adapter.ShopCartAdapter;
import com.garsatro.findwine.bean.CartBean;
import com.garsatro.findwine.utils.BackgroundExecutor;
import com.garsatro.findwine.utils.DensityUtils;
import com.garsatro.findwine.utils.NetAide;

import java.util.ArrayList;
import java.util.List;

public class GouwuCarActivity extends BaseActivity {
    LinearLayout emptyView;//为空视图
    RelativeLayout contentView;//购物车布局
    private Button goButton;//去找找吧
    TextView selectAllText;//全选
    TextView totalText;//合计
    Button editButton;//编辑按钮
    Button checkoutButton;//结算按钮
    LinearLayout bottomLayout;//底部布局
    PullToRefreshListView refreshListView;
    ListView listView;
    /**
     * Page number of the last request; loadCart resets it to 1 before each full reload.
     */
    private int currentPage;

    ShopCartAdapter cartAdapter;
    //购物车列表
    List<CartBean> cartList = new ArrayList<>();
    //是否全选
    boolean allSelected = false;
    //是否编辑模式
    boolean editing = false;

    //总价
    float totalPrice = 0;
    /**
     * Action that countReceiver listens for; the filter is built from this constant in initViews.
     */
    public static final String CAR_COUNT_ACTION = "com.garsatro.findwine.carcount";
    /**
     * Action that editReceiver listens for.
     */
    public static final String EDIT_ACTION = "com.garsatro.findwine.gouwuche.edit";
    private BroadcastReceiver countReceiver = new CartChangedReceiver(this);
    private BroadcastReceiver editReceiver = new CartEditReceiver(this);
    Handler handler = new CartHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcar);
        initViews();
    }

    private void initViews() {
        emptyView = (LinearLayout) findViewById(R.id.ll_empty);
        contentView = (RelativeLayout) findViewById(R.id.rl_shopcar);
        goButton = (Button) findViewById(R.id.gogo_btn);
        selectAllText = (TextView) findViewById(R.id.allchoose_txt);
        totalText = (TextView) findViewById(R.id.heji_txt);
        editButton = (Button) findViewById(R.id.edit_btn);
        checkoutButton = (Button) findViewById(R.id.jiesuan_btn);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_blayout);

        refreshListView = (PullToRefreshListView) findViewById(R.id.message_listview);
        // Styling and refresh mode go on the inner ListView; the wrapper only supplies the pull
        // gesture.
        listView = refreshListView.getRefreshableView();
        listView.setDivider(null);
        // No adapter is attached here, so the list stays empty until one is set after a load.
        listView.setAdapter(null);
        listView.setSelector(android.R.color.transparent);
        listView.setCacheColorHint(0);
        listView.setScrollingCacheEnabled(false);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        // Only a pull down from the top fires the refresh listener; there is no pull-up gesture
        // for later pages.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // Both receivers are unregistered in onDestroy; Android throws IllegalArgumentException on
        // unregistering a receiver that was never registered, so these registrations must stay
        // paired with it.
        registerReceiver(editReceiver, new IntentFilter(EDIT_ACTION));
        registerReceiver(countReceiver, new IntentFilter(CAR_COUNT_ACTION));

        refreshListView.setOnRefreshListener(new CartRefreshListener(this));

        refreshListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        loadCart();

        selectAllText.setOnClickListener(new SelectAllListener(this));

        // The span covers from the character after ':' to the end: indexOf(":") is 2, so the range
        // is 3 to 5, which is "￥0", drawn in nbcolor at 22sp converted to pixels. The literal
        // appears three times and all copies must change together.
        SpannableString ss = new SpannableString("合计:￥0");
        ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.nbcolor)), "合计:￥0".indexOf(":") + 1, "合计:￥0".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(DensityUtils.spToPx(activity, 22)), "合计:￥0".indexOf(":") + 1, "合计:￥0".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalText.setText(ss);
        // The checkout label starts with a count of 0 to match the zero total above.
        checkoutButton.setText("结算(0)");
        checkoutButton.setOnClickListener(new CheckoutListener(this));

        goButton.setOnClickListener(new AllGoodsClickListener(this));
        editButton.setOnClickListener(new EditToggleListener(this));
    }

    /**
     * Package-visible so helper classes can trigger a full reload starting from page 1.
     */
    final void loadCart() {
        currentPage = 1;
        loadCartPage(currentPage);
    }

    private void loadCartPage(int page) {
        // With no network nothing is queued and no message is shown.
        if (NetAide.isNetworkAvailable(activity)) {
            BackgroundExecutor.execute(new CartLoadTask(this, page));
        }
    }

    /**
     * Sends the cart JSON on a background thread; when offline the call is dropped without notice.
     */
    final void saveCart(String cartJson) {
        if (NetAide.isNetworkAvailable(activity)) {
            BackgroundExecutor.execute(new SubmitCartTask(this, cartJson));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 数量编辑返回的CartBean按ID替换原行
        if (requestCode == 1 && resultCode == 1 && data != null && cartAdapter != null) {
            CartBean cart = (CartBean) data.getSerializableExtra("CartBean");
            // The loop does not stop at the first match, so every row whose ID equals the returned
            // one is replaced.
            for (int i = 0; i < cartList.size(); i++) {
                if (cartList.get(i).getID() == cart.getID()) {
                    cartList.set(i, cart);
                }
            }
            cartAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Receivers are released after the superclass teardown.
        super.onDestroy();
        unregisterReceiver(countReceiver);
        unregisterReceiver(editReceiver);
    }
}
