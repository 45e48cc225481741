/*
 * Shows the user's addresses in a pull-to-refresh list and reloads them from the network. initView
 * sets up the inner ListView and registers the refresh and click listeners. It then starts the
 * first load through refreshList, which always asks for page 1. loadAddresses runs
 * LoadAddressListRunnable on BackgroundExecutor when the network is up; otherwise it sends -1 to
 * AddressListHandler. Helpers mark every address selected or unselected and order default
 * addresses first. A result for request 1000 that carries data triggers a reload.
 */
package com.garsatro.findwine.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garsatro.findwine.R;
import com.garsatro.findwine.adapter.AddressAdapter;
import com.garsatro.findwine.bean.AddressVo;
import com.garsatro.findwine.utils.BackgroundExecutor;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址管理
 * 
 */
@SuppressLint("NewApi")
public class AddressMangerActivity extends BaseActivity{

	       @ViewInject(id = R.id.rl_head)
           private RelativeLayout headLayout;// 头部布局
	       @ViewInject(id = R.id.back)
          private ImageView backButton;// 返回按钮
		  @ViewInject(id = R.id.tv_title)
		  private TextView titleText;// 标题
		  @ViewInject(id = R.id.message_listview)
	      PullToRefreshListView refreshListView;// 地址列表
		  @ViewInject(id = R.id.bottom_layot)
		  private LinearLayout bottomLayout;// 底部布局
		  @ViewInject(id = R.id.addAddress)
		  private TextView addAddressButton;// 添加地址按钮
		    @ViewInject(id = R.id.txt_right)
		   TextView rightText;

		AddressAdapter adapter;// 地址列表适配器
		ListView listView;// 地址列表
		private AddressVo newAddress;// 已保存的新地址
		/**
		 * Set to 1 by refreshList before each page-1 load.
		 */
		private int loadMode;// 加载模式
		List<AddressVo> addresses = new ArrayList<AddressVo>();// 地址信息列表
		private final int pageSize = 10; // 每页数量
		/**
		 * Read from the "code" extra, 0 when absent.
		 */
		int code = 0;// 进入该界面的启动代码

 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_manager);
	
		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		ViewInjector.inject(activity);
		registerFinishReceiver();
		code = getIntent().getIntExtra("code", 0);// 获得启动代码
		// The wrapper holds the real ListView; the settings below apply to that inner view.
		listView = refreshListView.getRefreshableView();// 获得列表控件
		listView.setDivider(null);// 设置列表无分隔线
		listView.setSelector(android.R.color.transparent);// 设置列表无选中效果
		listView.setCacheColorHint(0);// 设置列表缓存背景透明
		listView.setAdapter(null);// 清空适配器
		listView.setHeaderDividersEnabled(false);// 去掉列表首部.顶部分隔线
		listView.setFooterDividersEnabled(false);// 去掉列表末尾底部分隔线
		// Only pulling down from the top is enabled, so a pull can only start a refresh.
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshListView.setOnRefreshListener(new AddressListRefreshListener(this));
		refreshList();
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		refreshListView.onRefreshComplete();
		rightText.setOnClickListener(new EditModeToggleListener(this));
		bottomLayout.setOnClickListener(new AddAddressClickListener(this));

	}

	/**
	 * 全选
	 */
	final void selectAll() {
		// Sets state 1 on each address, then redraws. The adapter is null until one has been
		// assigned, hence the check.
		if (!UiHelper.isListEmpty(addresses)) {
			for (int i = 0; i < addresses.size(); i++) {
				addresses.get(i).setState(1);
			}
		}
		if (adapter != null) {
		adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 全不选
	 */
	final void deselectAll() {
		// Mirror of selectAll, setting state 0 on each address.
		if (!UiHelper.isListEmpty(addresses)) {
			for (int i = 0; i < addresses.size(); i++) {
				addresses.get(i).setState(0);
			}
		}
		if (adapter != null) {
		adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 刷新列表
	 */
	final void refreshList() {
		// A refresh always restarts from page 1.
		loadMode = 1;
		loadAddresses(1);
	}

	// 地址列表回调处理器
	Handler handler = new AddressListHandler(this);

	/**
	 * 加载地址，无网络时通知处理器
	 * 
	 * @param page
	 *            页码
	 */
	private void loadAddresses(int page) {
		if (NetAide.isNetworkAvailable(activity)) {
			UiHelper.showPleaseWait(activity);
			BackgroundExecutor.execute(new LoadAddressListRunnable(this, page));
		} else {
			// What -1 tells AddressListHandler that no load was attempted because there is no
			// network.
			handler.sendEmptyMessage(-1);
		}
	}

	/**
	 * 排序地址列表，将默认地址排列到列表最前端
	 */
	final List<AddressVo> sortAddresses() {
		// Stable split by type: type 1 goes first, then the rest, each keeping list order. For
		// example, types A0, B1, C0, D1 give B, D, A, C. An empty list gives an empty new list.
		List<AddressVo> addressList = new ArrayList<AddressVo>();
		List<AddressVo> otherAddresses = new ArrayList<AddressVo>();
		if (!UiHelper.isListEmpty(addresses)) {
			for (int i = 0; i < addresses.size(); i++) {

				if (addresses.get(i).getType() == 1) {
					addressList.add(addresses.get(i));
				} else {
					otherAddresses.add(addresses.get(i));
				}
			}
			addressList.addAll(otherAddresses);
		}

		return addressList;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1000 reloads the list only when a result intent came back.
		if (requestCode == 1000) {
			UiHelper.log("onActivityResult................");
			if (data != null) {
				newAddress = (AddressVo) data
						.getSerializableExtra("newAddress");
				refreshList();
			}
		}

	}

	/**
	 * 销毁活动之前执行的操作
	 */
	@Override
	protected void onDestroy() {
		unregisterFinishReceiver();
		super.onDestroy();
	}

}
