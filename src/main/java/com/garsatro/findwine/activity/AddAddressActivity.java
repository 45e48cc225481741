/*
 * Drives a four-step address form. The user picks a province, then a city, then a district from
 * lists read through AddressDataSource, then fills in detail, consignee and phone. The step field
 * and showLevel switch which layouts are visible, and back presses go through goBack and
 * restoreLevel to return one list level at a time. An AddressVo passed in the intent opens the
 * form directly at step 3 for editing. Saving checks the form and the phone number, disables the
 * button, shows a wait dialog and hands SaveAddressRunnable to BackgroundExecutor.
 */
package com.garsatro.findwine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsatro.findwine.R;
import com.garsatro.findwine.adapter.AddressAdapter2;
import com.garsatro.findwine.bean.AddressVo;
import com.garsatro.findwine.utils.BackgroundExecutor;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;

import java.util.ArrayList;
import java.util.List;

import db.AddressDataSource;

/**
 * 添加或编辑地址
 */
public class AddAddressActivity extends BaseActivity {

    @ViewInject(id = R.id.rl_head)
	private RelativeLayout headLayout;// 头部布局
    @ViewInject(id = R.id.backLayout)
	private RelativeLayout backLayout;// 返回按钮布局
    @ViewInject(id = R.id.back)
	private ImageView backButton;// 返回按钮
    @ViewInject(id = R.id.tv_title)
	private TextView titleText;// 标题
    @ViewInject(id = R.id.listLayout)
    LinearLayout listLayout;// 地址列表页布局
    @ViewInject(id = R.id.address)
	LinearLayout addressLayout;// 选择省市区布局
   @ViewInject(id = R.id.province)
	TextView provinceText;// 省
   @ViewInject(id = R.id.v1)
	View divider1;// 分隔线1
   @ViewInject(id = R.id.city)
	TextView cityText;// 市
    @ViewInject(id = R.id.v2)
	private View divider2;// 分隔线2
    @ViewInject(id = R.id.distict)
	private TextView districtText;// 区
   @ViewInject(id = R.id.v3)
	private View divider3;// 分隔线3
    @ViewInject(id = R.id.province_layout)
    private LinearLayout provinceLayout;// 省列表布局
    @ViewInject(id = R.id.listview_province)
    ListView listView;// 地址列表
    @ViewInject(id = R.id.fillAddressLayout)
   LinearLayout fillLayout;// 填写详细地址布局
    @ViewInject(id = R.id.procitydisLayout)
	private LinearLayout procityDisLayout;// 省市区布局
    @ViewInject(id = R.id.procityDisTxt)
	private TextView procityDisText;// 省市区文本
    @ViewInject(id = R.id.addressDetail)
	EditText addressDetail;// 详细地址输入框
    @ViewInject(id = R.id.name)
	EditText nameEdit;// 收货人名称输入框
   @ViewInject(id = R.id.phone)
	EditText phoneEdit;// 电话输入框
    @ViewInject(id = R.id.ll_choose)
	private LinearLayout chooseLayout;// 默认地址布局
    @ViewInject(id = R.id.iv_choose)// 默认地址选择图标
	private ImageView chooseIcon;
     @ViewInject(id = R.id.saveBtn)// 保存按钮
	private Button saveButton;

	/**
	 * Opened in onCreate and released in onDestroy; every list level queries it.
	 */
	AddressDataSource dataSource;// 地址数据源

	AddressAdapter2 adapter;// 地址列表适配器
    List<AddressVo> addresses = new ArrayList<AddressVo>(); // 地址信息列表
	/**
	 * 0 is the province list, 1 the city list, 2 the district list and 3 the detail form; goBack
	 * finishes at 0 or 3 and otherwise steps back one.
	 */
	int step = 0;// 当前步骤
	private boolean initDone = false;
	/**
	 * showLevel copies the province, city or district fields from this object, so for levels 1, 2
	 * and 3 it must hold the row just picked.
	 */
	AddressVo address;// 当前地址
	int addressId;// 待编辑地址的ID（选择省市区时address会被替换）
	int requestCode = 0;// 请求代码
	String provinceName;// 省名称
	String cityName;// 市名称
	String districtName;// 区名称
	int provinceId;// 省ID
	int cityId;// 城市ID
	int districtId;// 区ID
	/**
	 * Passed to AddressAdapter2 together with the list, so the adapter knows which level it shows.
	 */
	int selectLevel = 0;// 已选择的层级
	/**
	 * Flipped between 0 and 1 by the ll_choose click in doClick.
	 */
	int addressType = 0;// 地址类型。0：普通地址，1：默认地址
	/**
	 * Built with this activity during construction, before onCreate runs.
	 */
	Handler handler = new AddAddressResultHandler(this);// 地址保存结果处理器

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address);
		// Must come before initView, because showLevel(0) queries the data source straight away.
		dataSource = new AddressDataSource(activity);
		initView();
	}

	

	/**
	 * 初始化控件
	 */
	private void initView() {
		// Injection must run first; every view field used below is null until then.
		ViewInjector.inject(activity);
		registerFinishReceiver();
		// Falls back to 0 when the intent has no "code" extra.
		requestCode = getIntent().getIntExtra("code", 0);// 获得启动请求代码
		address = (AddressVo) getIntent().getSerializableExtra(
				"address");// 获得待编辑的地址
		listView.setDivider(null);// 设置列表无分隔线
		listView.setSelector(android.R.color.transparent);// 设置列表无选中效果
		listView.setCacheColorHint(0);// 设置列表缓存背景透明

		// 如果待编辑地址不为空
		if (address != null) {
			addressLayout.setVisibility(View.GONE);// 隐藏地址选择布局
			fillLayout.setVisibility(View.VISIBLE);// 显示填写详细地址布局
			listLayout.setVisibility(View.GONE);// 隐藏列表布局
			// 保存省ID市ID区ID省名称市名称区名称
			provinceId = address.getProvinceID();
			cityId = address.getCityID();
			districtId = address.getDistrictID();
			provinceName = address.getProvince();
			cityName = address.getCity();
			districtName = address.getDistrict();
			// 显示地址明细
			provinceText.setText(provinceName);
			cityText.setText(cityName);
			districtText.setText(districtName);
			procityDisText.setText(provinceName + cityName + districtName);
			addressDetail.setText(address.getDetailAddr());
			nameEdit.setText(address.getConsignee());
			phoneEdit.setText(address.getPhone());
			// Editing opens on the form at step 3, so back finishes the activity instead of
			// walking the lists.
			step = 3;// 标记当前步骤为3
			// Kept separately because address is replaced if the user picks a new region.
			addressId = address.getId();

			// Posted to the input view so it runs once the view is laid out.
			addressDetail.post(new EditAddressKeyboardRunnable(this));
			addressType = address.getType();
			// Types other than 0 or 1 leave the icon as the layout set it.
			if (addressType == 1) {
				chooseIcon
						.setBackgroundResource(R.drawable.choose);
			} else if (addressType == 0) {
				chooseIcon
						.setBackgroundResource(R.drawable.unchoose);
			}
		} else {
			// New address: step is still 0 here, so the province list is shown.
			showLevel(step);// 显示相应级别的布局
		}

		// 列表项点击事件
		listView.setOnItemClickListener(new AddressItemClickListener(this));

		// 省份显示按钮点击事件
		provinceText.setOnClickListener(new ShowAddressListListener(this));

		// 城市显示按钮点击事件
		cityText.setOnClickListener(new ShowRegionSelectListener(this));

		// 收货人输入框文本监听器
		nameEdit.addTextChangedListener(new ConsigneeNameLengthWatcher(this));
	}

	/**
	 * 显示相应级别的地址选择列表
	 * 
	 */
	void showLevel(int step) {

		// Each case takes names and IDs from address, so the caller must set it to the chosen row
		// first. For example, after picking a province, showLevel(1) copies that province's name
		// and ID, then lists its cities.
		switch (step) {

		case 0:
			// 显示省级地址列表
			addressLayout.setVisibility(View.GONE);// 隐藏地址选择布局
			listLayout.setVisibility(View.VISIBLE);// 显示列表
			fillLayout.setVisibility(View.GONE);// 隐藏填写地址布局
			addresses = dataSource.getProvinces();// 获取省级地址列表
			selectLevel = 0;// 已选择的层级为省
			adapter = new AddressAdapter2(activity, addresses, selectLevel);// 创建适配器
			listView.setAdapter(adapter);// 绑定适配器
			UiHelper.hideKeyboard(activity);// 隐藏虚拟键盘
			break;
		case 1:
			// 显示市级地址列表
			addressLayout.setVisibility(View.VISIBLE);// 显示地址选择布局
			provinceText.setVisibility(View.VISIBLE);// 显示省名称文本
			provinceName = address.getProvince();// 获得省名称
			provinceText.setText(provinceName);// 显示省名称
			provinceId = address.getProvinceID();// 获得省ID
			divider1.setVisibility(View.VISIBLE);// 显示分隔线1
			listLayout.setVisibility(View.VISIBLE);// 显示列表布局
			fillLayout.setVisibility(View.GONE);// 隐藏详细地址填写布局
			addresses = dataSource.getCities(address.getProvinceID());// 获得相应省的市地址列表
			selectLevel = 1;// 已选择的层级为市
			adapter = new AddressAdapter2(activity, addresses, selectLevel);// 创建适配器
			listView.setAdapter(adapter);// 绑定适配器
			UiHelper.hideKeyboard(activity);// 隐藏虚拟键盘
			break;
		case 2:
			// 显示区级地址列表
			addressLayout.setVisibility(View.VISIBLE);// 显示地址选择布局
			provinceText.setVisibility(View.VISIBLE);// 显示省名称文本
			provinceText.setText(provinceName);// 显示省名称文本
			// provinceName was saved at level 1; only the city now comes from address.
			cityName = address.getCity();// 获得市名称
			cityId = address.getCityID();// 获得市ID
			cityText.setText(cityName);// 显示市名称
			divider1.setVisibility(View.VISIBLE);// 显示分隔线1
			cityText.setVisibility(View.VISIBLE);// 显示市名称
			divider2.setVisibility(View.VISIBLE);// 显示分隔线2
			// The district label and third divider stay hidden until a district has been picked.
			districtText.setVisibility(View.GONE);// 隐藏区名称文本
			divider3.setVisibility(View.GONE);// 隐藏分隔线3
			fillLayout.setVisibility(View.GONE);// 隐藏详细地址填写布局
			listLayout.setVisibility(View.VISIBLE);// 显示列表布局
			addresses = dataSource.getDistricts(address.getCityID());// 获得相应市的区级地址列表
			selectLevel = 2;// 已选择的层级为区
			adapter = new AddressAdapter2(activity, addresses, selectLevel);// 创建适配器
			listView.setAdapter(adapter);// 绑定适配器
			UiHelper.hideKeyboard(activity);// 隐藏虚拟键盘
			break;
		case 3:
			// 显示详细地址填写布局
			addressLayout.setVisibility(View.GONE);// 隐藏地址选择布局
			fillLayout.setVisibility(View.VISIBLE);// 显示地址填写布局
			provinceText.setText(provinceName);// 显示省名称
			cityText.setText(cityName);// 显示市名称
			// Province and city names were saved at earlier levels; only the district is read from
			// address here.
			districtName = address.getDistrict();// 获得区名称
			districtId = address.getDistrictID();// 获得区ID
			districtText.setText(districtName);// 显示区名称
			// Names are joined with no separator, for example three names A, B and C show as
			// "ABC".
			procityDisText.setText(provinceName + cityName + districtName);// 显示省市区信息
			listLayout.setVisibility(View.GONE);// 隐藏列表布局
			// Posted so the keyboard is shown after the form becomes visible.
			addressDetail.post(new ShowDetailKeyboardRunnable(this));
			break;

		default:
			break;
		}
	}

	/**
	 * 显示按钮点击监听方法
	 * @param view
	 */
	public void doClick(View view) {

		// Dispatches by view id; clicks on any other id do nothing.
		switch (view.getId()) {
		
		// 点击省市区操作按钮
		case R.id.procitydisLayout: 
			addressLayout.setVisibility(View.VISIBLE);// 显示地址选择布局
			provinceText.setVisibility(View.VISIBLE);// 显示省名称文本
			provinceText.setText(provinceName);// 显示省名称文本
			cityText.setText(cityName);// 显示市名称
			divider1.setVisibility(View.VISIBLE);// 显示分隔线1
			cityText.setVisibility(View.VISIBLE);// 显示市名称
			divider2.setVisibility(View.VISIBLE);// 显示分隔线2
			districtText.setVisibility(View.GONE);// 隐藏区名称文本
			divider3.setVisibility(View.GONE);// 隐藏分隔线3
			fillLayout.setVisibility(View.GONE);// 隐藏详细地址填写布局
			listLayout.setVisibility(View.VISIBLE);// 显示列表布局
			// Uses the saved cityId rather than address, so it also works when editing a record
			// where address still holds the whole stored address.
			addresses = dataSource.getDistricts(cityId);// 获得相应市的区级地址列表
			selectLevel = 2;// 已选择的层级为区
			adapter = new AddressAdapter2(activity, addresses, selectLevel);// 创建适配器
			listView.setAdapter(adapter);// 绑定适配器
			// With step 2, back goes to restoreLevel(1) and the cities of provinceId.
			step = 2;// 标记当前步骤为2
			
			
			break;
			
			// 设置默认地址
		case R.id.ll_choose:
			// Toggle: 0 becomes 1 with the chosen icon, any other value becomes 0 with the
			// unchosen icon.
			if (addressType == 0) {
				chooseIcon.setBackgroundResource(R.drawable.choose);
				addressType = 1;
			} else {
				chooseIcon.setBackgroundResource(R.drawable.unchoose);
				addressType = 0;
			}
			break;
		case R.id.saveBtn:
			// Empty fields are checked first; the phone format is checked only once all three are
			// filled.
			if (validateForm()) {
				if (NetAide.isMobileNumber(phoneEdit)) {
					saveAddress();
				} else {
					UiHelper.showToast(activity, "请填写正确的手机号码");
				}
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 验证表单是否有效
	 * 
	 * @return 表单是否有效
	 */
	private boolean validateForm() {
		// Checks name, detail and phone in that order and reports only the first empty one; for
		// example, an empty name and an empty phone give just the name toast.
		boolean valid = false;
		if (UiHelper.isTextEmpty(nameEdit)) {
			UiHelper.showToast(activity, "请填写收货人姓名");
		} else if (UiHelper.isTextEmpty(addressDetail)) {
			UiHelper.showToast(activity, "请填写地址");
		} else if (UiHelper.isTextEmpty(phoneEdit)) {
			UiHelper.showToast(activity, "请填写联系方式");
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * 保存地址
	 */
	private void saveAddress() {
		// Without a network, nothing is shown and the button stays enabled.
		if (NetAide.isNetworkAvailable(activity)) {
			// Disabled before the background work starts, so further taps are ignored while
			// saving.
			disableSaveButton();
			UiHelper.showPleaseWait(activity);
			BackgroundExecutor.execute(new SaveAddressRunnable(this));
		}
	}

	/**
	 * 启用保存按钮
	 */
	final void enableSaveButton() {
		// Package-visible, unlike disableSaveButton, so other classes in this package can call it.
		saveButton.setText("保存");
		saveButton.setClickable(true);
	}

	/**
	 * 禁用保存按钮
	 */
	private void disableSaveButton() {
		saveButton.setText("正在保存");
		saveButton.setClickable(false);
	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	/**
	 * 返回按钮点击监听方法
	 * @param view
	 */
	public void back(View view) {
		goBack();
	}

	/**
	 * 执行后退操作
	 */
	private void goBack() {
		// The keyboard is hidden on every back path, including finishing.
		UiHelper.hideKeyboard(activity);
		// For example, from step 2 back decrements to 1 and restoreLevel(1) reloads the cities of
		// provinceId.
		if (step == 3 || step == 0) {
			finish();
		} else {
			step--;
			restoreLevel(step);
		}
	}

	/**
	 * 恢复相应层级的界面
	 * 
	 * @param aStep
	 */
	private void restoreLevel(int aStep) {
		// Only levels 0 and 1 are needed, since goBack decrements only from 1 or 2. The saved
		// provinceId is used because address may no longer hold the province.
		switch (aStep) {

		case 0:
			// 显示省级地址列表
			addressLayout.setVisibility(View.GONE);// 隐藏地址选择布局
			listLayout.setVisibility(View.VISIBLE);// 显示列表
			fillLayout.setVisibility(View.GONE);// 隐藏填写地址布局
			addresses = dataSource.getProvinces();// 获取省级地址列表
			selectLevel = 0;// 已选择的层级为省
			adapter = new AddressAdapter2(activity, addresses, selectLevel);// 创建适配器
			listView.setAdapter(adapter);// 绑定适配器
			break;
		case 1:
			// 显示市级地址列表
			addressLayout.setVisibility(View.VISIBLE);// 显示地址选择布局
			provinceText.setVisibility(View.VISIBLE);// 显示省名称文本
			provinceText.setText(provinceName);// 显示省名称
			divider1.setVisibility(View.VISIBLE);// 显示分隔线1
			// No city is chosen at this level, so its label is hidden.
			cityText.setVisibility(View.GONE);// 隐藏市名称
			listLayout.setVisibility(View.VISIBLE);// 显示列表布局
			fillLayout.setVisibility(View.GONE);// 隐藏详细地址填写布局
			addresses = dataSource.getCities(provinceId);// 获得相应省的市地址列表
			selectLevel = 1;// 已选择的层级为市
			adapter = new AddressAdapter2(activity, addresses, selectLevel);// 创建适配器
			listView.setAdapter(adapter);// 绑定适配器
			UiHelper.hideKeyboard(activity);// 隐藏虚拟键盘
			break;

		default:
			break;
		}
	}


	/**
	 * 活动销毁时执行的操作
	 */
	@Override
	protected void onDestroy() {
		// The data source is released before the receiver is unregistered and the base class is
		// torn down.
		dataSource.release();
		unregisterFinishReceiver();
		super.onDestroy();
	}

}
