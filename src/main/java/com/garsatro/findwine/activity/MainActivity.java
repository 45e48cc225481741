/*
 * Hosts the app's four bottom tabs in one content frame, with a shared header above them. Taps go
 * through onClick, which switches tabs, checks the login state for some of them, or opens and
 * closes the drop-down with the order and message shortcuts while spinning the more icon. Every
 * tab switch follows the same steps. resetMenuState clears all highlights and header widgets, then
 * the chosen tab turns its own back on, hideAllFragments hides every tagged fragment, and the
 * tab's fragment is added or shown. Four broadcast receivers are registered in init and released
 * in onDestroy.
 */
package com.garsatro.findwine.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsatro.findwine.R;
import com.garsatro.findwine.activity.message.NoticeActivity;
import com.garsatro.findwine.fragments.ClassFragment;
import com.garsatro.findwine.fragments.MineFragment;
import com.garsatro.findwine.fragments.ShopCarFragment;
import com.garsatro.findwine.fragments.ShouyeFragment;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.UserPrefs;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;

public class MainActivity extends BaseFActivity implements View.OnClickListener {
	/**
	 * Actions of the four broadcasts this activity listens for; each is paired with one receiver
	 * field in init.
	 */
	public static final String ACTION_EDIT = "com.garsatro.findwine.main.edit";
	public static final String ACTION_TURN_SHOUYE = "com.garsatro.findwine.main.turn.shouye";
	public static final String ACTION_SEARCH_DEFAULT = "com.garsatro.findwine.main.search.defalut";
	public static final String ACTION_MESSAGE_ORDER_GONE = "com.garsatro.findwine.main.messageorder.gone";

	/**
	 * Tags under which each tab's fragment is added to R.id.content; hideAllFragments and the show
	 * methods look fragments up by these.
	 */
	private static final String SHOUYE_TAG = "SHOUYE_TAG";
	private static final String SHOPCAR_TAG = "SHOPCAR_TAG";
	private static final String MINE_TAG = "MINE_TAG";
	private static final String CLASS_TAG = "CLASS_TAG";

	/**
	 * Index of the visible tab: 0 home, 1 class, 2 shop car, 3 mine. Starting at -1 lets the first
	 * showShouye call pass its guard.
	 */
	private int currentTab = -1;

	@ViewInject(value = R.id.rl_head)
	private RelativeLayout headLayout;
	@ViewInject(value = R.id.iv_icon)
	private ImageView iconImage;
	@ViewInject(value = R.id.tv_title)
	private TextView titleText;
	@ViewInject(value = R.id.content)
	private FrameLayout contentLayout;

	@ViewInject(value = R.id.ll_shouye)
	private LinearLayout shouyeLayout;
	@ViewInject(value = R.id.iv_shouye)
	private ImageView shouyeIcon;
	@ViewInject(value = R.id.tv_shouye)
	private TextView shouyeText;
	@ViewInject(value = R.id.ll_class)
	private LinearLayout classLayout;
	@ViewInject(value = R.id.iv_class)
	private ImageView classIcon;
	@ViewInject(value = R.id.tv_class)
	private TextView classText;
	@ViewInject(value = R.id.ll_shopcar)
	private LinearLayout shopCarLayout;
	@ViewInject(value = R.id.iv_shopcar)
	private ImageView shopCarIcon;
	@ViewInject(value = R.id.tv_shopcar)
	private TextView shopCarText;
	@ViewInject(value = R.id.ll_mine)
	private LinearLayout mineLayout;
	@ViewInject(value = R.id.iv_mine)
	private ImageView mineIcon;
	@ViewInject(value = R.id.tv_mine)
	private TextView mineText;

	/**
	 * Public and static; init overwrites it with this activity's support fragment manager on every
	 * onCreate.
	 */
	public static FragmentManager fragmentManager;

	@ViewInject(value = R.id.edit_btn)
	Button editButton;

	@ViewInject(value = R.id.fl_search)
	private FrameLayout searchLayout;

	@ViewInject(value = R.id.iv_more)
	ImageView moreIcon;
	/**
	 * Drop-down holding the order and message shortcuts; its visibility is the open or closed
	 * state that onClick checks before spinning moreIcon.
	 */
	@ViewInject(value = R.id.ll_messageorder)
	LinearLayout messageOrderLayout;
	@ViewInject(value = R.id.ll_order)
	private LinearLayout orderLayout;
	@ViewInject(value = R.id.ll_message)
	private LinearLayout messageLayout;

	private PopupWindow popupWindow;
	@ViewInject(value = R.id.tv_defalut)
	TextView defaultTextView;

	@ViewInject(value = R.id.empview)
	private View emptyView;
	@ViewInject(value = R.id.exit_btn)
	private Button exitButton;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_main );
		init();
	}

	/**
	 * Each receiver holds this activity. All four are registered in init and unregistered in
	 * onDestroy, so adding one means touching both places.
	 */
	private BroadcastReceiver editReceiver = new EditStateReceiver( this );

	private BroadcastReceiver turnShouyeReceiver = new ResultCodeReceiver( this );

	private BroadcastReceiver searchDefaultReceiver = new SearchTextReceiver( this );

	private BroadcastReceiver messageOrderGoneReceiver = new ArrowResetReceiver( this );

	private void init() {
		// Injection must run first, because every @ViewInject field used below would otherwise
		// still be null.
		ViewInjector.inject( activity );
		fragmentManager = getSupportFragmentManager();

		registerReceiver( editReceiver, new IntentFilter( ACTION_EDIT ) );
		registerReceiver( messageOrderGoneReceiver, new IntentFilter( ACTION_MESSAGE_ORDER_GONE ) );
		registerReceiver( searchDefaultReceiver, new IntentFilter( ACTION_SEARCH_DEFAULT ) );
		registerReceiver( turnShouyeReceiver, new IntentFilter( ACTION_TURN_SHOUYE ) );

		// Opens the home tab before any listener is set; currentTab is still -1 here, so the guard
		// passes and the home fragment is added.
		showShouye();
		editButton.setOnClickListener( this );
		searchLayout.setOnClickListener( this );
		moreIcon.setOnClickListener( this );
		shouyeLayout.setOnClickListener( this );
		shopCarLayout.setOnClickListener( this );
		mineLayout.setOnClickListener( this );
		classLayout.setOnClickListener( this );
		orderLayout.setOnClickListener( this );
		messageLayout.setOnClickListener( this );
		exitButton.setOnClickListener( this );
	}

	@Override
	protected void onDestroy() {
		// Mirrors the four registerReceiver calls in init; unregistering a receiver that was never
		// registered throws an IllegalArgumentException.
		unregisterReceiver( editReceiver );
		unregisterReceiver( searchDefaultReceiver );
		unregisterReceiver( messageOrderGoneReceiver );
		unregisterReceiver( turnShouyeReceiver );
		super.onDestroy();
	}

	/**
	 * Switches to tab 0 unless it is already showing, so a repeat tap does no fragment work. The
	 * home fragment is added on first use and only shown again afterwards, which keeps its state.
	 */
	final void showShouye() {
		if ( currentTab != 0 ) {
			currentTab = 0;
			resetMenuState();
			shouyeIcon.setBackgroundResource( R.drawable.home_menu_act );
			shouyeText.setTextColor( getColorValue( R.color.maincolor ) );
			searchLayout.setVisibility( View.VISIBLE );
			moreIcon.setVisibility( View.VISIBLE );

			// Hiding runs before the add or show, so only the chosen fragment stays visible. The
			// hide transactions are committed separately but are queued ahead of this one.
			hideAllFragments();
			Fragment t = fragmentManager.findFragmentByTag( SHOUYE_TAG );
			if ( t == null ) {
				t = new ShouyeFragment();
				fragmentManager.beginTransaction().setTransition( FragmentTransaction.TRANSIT_FRAGMENT_FADE ).add( R.id.content, t, SHOUYE_TAG ).commitAllowingStateLoss();
			} else {
				fragmentManager.beginTransaction().setTransition( FragmentTransaction.TRANSIT_FRAGMENT_FADE ).show( t ).commitAllowingStateLoss();
			}
		}
	}

	/**
	 * Guarded like showShouye for tab 2. The edit button is made visible here because
	 * resetMenuState has just hidden it.
	 */
	final void showShopCar() {
		if ( currentTab != 2 ) {
			currentTab = 2;
			resetMenuState();
			shopCarIcon.setBackgroundResource( R.drawable.shopping_car_menu_act );
			shopCarText.setTextColor( getColorValue( R.color.maincolor ) );
			titleText.setVisibility( View.VISIBLE );
			titleText.setText( "购物车" );

			hideAllFragments();
			editButton.setVisibility( View.VISIBLE );

			// a fresh shopping cart fragment replaces the previous one every time the tab is opened
			Fragment old = fragmentManager.findFragmentByTag( SHOPCAR_TAG );
			Fragment t = new ShopCarFragment();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			if ( old != null ) {
				transaction.remove( old );
			}
			// Remove and add sit in one transaction, so once it runs only the new cart is attached
			// under SHOPCAR_TAG.
			transaction.setTransition( FragmentTransaction.TRANSIT_FRAGMENT_FADE ).add( R.id.content, t, SHOPCAR_TAG ).commitAllowingStateLoss();
		}
	}

	/**
	 * Same pattern as showShouye for tab 3. It also shows the exit button that resetMenuState hid.
	 */
	private void showMine() {
		if ( currentTab != 3 ) {
			currentTab = 3;
			resetMenuState();
			mineIcon.setBackgroundResource( R.drawable.my_menu_act );
			mineText.setTextColor( getColorValue( R.color.maincolor ) );
			titleText.setVisibility( View.VISIBLE );
			titleText.setText( "会员中心" );
			exitButton.setVisibility( View.VISIBLE );

			hideAllFragments();
			Fragment t = fragmentManager.findFragmentByTag( MINE_TAG );
			if ( t == null ) {
				t = new MineFragment();
				fragmentManager.beginTransaction().setTransition( FragmentTransaction.TRANSIT_FRAGMENT_FADE ).add( R.id.content, t, MINE_TAG ).commitAllowingStateLoss();
			} else {
				fragmentManager.beginTransaction().setTransition( FragmentTransaction.TRANSIT_FRAGMENT_FADE ).show( t ).commitAllowingStateLoss();
			}
		}
	}

	/**
	 * Hides every tagged fragment in its own transaction. A tab never opened has nothing to hide.
	 */
	private void hideAllFragments() {
		for ( String tag : new String[] { SHOUYE_TAG, CLASS_TAG, SHOPCAR_TAG, MINE_TAG } ) {
			Fragment f = fragmentManager.findFragmentByTag( tag );
			if ( f != null ) {
				fragmentManager.beginTransaction().hide( f ).commitAllowingStateLoss();
			}
		}
	}

	/**
	 * Puts every tab icon and label back in its idle look and hides all optional header widgets.
	 * Each show method then turns on only what its tab needs, so a widget added to the header must
	 * also be hidden here.
	 */
	private void resetMenuState() {
		shouyeIcon.setBackgroundResource( R.drawable.home_mene );
		shouyeText.setTextColor( getColorValue( R.color.nomaincolor ) );
		shopCarIcon.setBackgroundResource( R.drawable.shopping_car_menu );
		shopCarText.setTextColor( getColorValue( R.color.nomaincolor ) );
		mineIcon.setBackgroundResource( R.drawable.my_menu );
		mineText.setTextColor( getColorValue( R.color.nomaincolor ) );
		classIcon.setBackgroundResource( R.drawable.classification_mene );
		classText.setTextColor( getColorValue( R.color.nomaincolor ) );

		titleText.setVisibility( View.GONE );
		editButton.setVisibility( View.GONE );
		iconImage.setVisibility( View.GONE );
		searchLayout.setVisibility( View.GONE );
		moreIcon.setVisibility( View.GONE );

		exitButton.setVisibility( View.GONE );
	}

	/**
	 * Unlike the other show methods, this one has no currentTab guard. Each tap on the class tab
	 * reruns the reset and issues the hide and show transactions again.
	 */
	private void showClass() {
		currentTab = 1;
		resetMenuState();
		classIcon.setBackgroundResource( R.drawable.classification_mene_act );
		classText.setTextColor( getColorValue( R.color.maincolor ) );
		titleText.setVisibility( View.VISIBLE );
		titleText.setText( "分类" );

		hideAllFragments();
		Fragment t = fragmentManager.findFragmentByTag( CLASS_TAG );
		if ( t == null ) {
			t = new ClassFragment();
			fragmentManager.beginTransaction().setTransition( FragmentTransaction.TRANSIT_FRAGMENT_FADE ).add( R.id.content, t, CLASS_TAG ).commitAllowingStateLoss();
		} else {
			fragmentManager.beginTransaction().setTransition( FragmentTransaction.TRANSIT_FRAGMENT_FADE ).show( t ).commitAllowingStateLoss();
		}
	}

	@Override
	public void onClick( View view ) {
		// Dispatches on the id of the tapped view; ids not listed are ignored.
		switch ( view.getId() ) {
			case R.id.exit_btn:
				// Logs out, then opens the login screen with extra code 1; startActivity alone
				// does not finish this activity.
				UserPrefs.logout();
				Intent i = new Intent( activity, LoginActivity.class );
				i.putExtra( "code", 1 );
				startActivity( i );
				break;
			case R.id.edit_btn:
				// The current label holds the edit state. Tapping while it reads 编辑 sets 完成 and
				// broadcasts edit=true; tapping at any other label sets 编辑 and broadcasts false.
				String label = editButton.getText().toString().trim();
				boolean editing = false;
				if ( "编辑".equals( label ) ) {
					editButton.setText( "完成" );
					editing = true;
				} else {
					editButton.setText( "编辑" );
				}
				// Sent on an action string different from ACTION_EDIT, so this activity's own
				// editReceiver does not receive it.
				sendBroadcast( new Intent( "com.garsatro.findwine.edit" ).putExtra( "edit", editing ) );
				break;
			case R.id.ll_shouye:
				// Closes an open drop-down before switching, spinning the icon back; several
				// branches below repeat this check.
				if ( messageOrderLayout.getVisibility() == View.VISIBLE ) {
					rotateView( moreIcon, 360 );
					messageOrderLayout.setVisibility( View.GONE );
				}
				showShouye();
				// Resets the label so the edit toggle starts from 编辑 again.
				editButton.setText( "编辑" );
				break;
			case R.id.fl_search:
				if ( messageOrderLayout.getVisibility() == View.VISIBLE ) {
					rotateView( moreIcon, 360 );
					messageOrderLayout.setVisibility( View.GONE );
				}
				UiHelper.openActivity( activity, SearchActivity.class );
				break;
			case R.id.ll_class:
				showClass();
				break;
			case R.id.ll_shopcar:
				// The login check does not end the branch: the login screen and toast appear, and
				// the code below still runs and switches tabs.
				if ( !UserPrefs.isLoggedIn() ) {
					UiHelper.openActivity( activity, LoginActivity.class );
					UiHelper.showToast( activity, "您还未登录" );
				}
				if ( messageOrderLayout.getVisibility() == View.VISIBLE ) {
					rotateView( moreIcon, 360 );
					messageOrderLayout.setVisibility( View.GONE );
				}
				// Clears the rotation held by fillAfter, so the icon is drawn at its resting
				// angle.
				moreIcon.clearAnimation();
				showShopCar();
				break;
			case R.id.ll_mine:
				if ( !UserPrefs.isLoggedIn() ) {
					UiHelper.openActivity( activity, LoginActivity.class );
					UiHelper.showToast( activity, "您还未登录" );
				}
				if ( messageOrderLayout.getVisibility() == View.VISIBLE ) {
					rotateView( moreIcon, 360 );
					messageOrderLayout.setVisibility( View.GONE );
				}
				showMine();
				editButton.setText( "编辑" );
				moreIcon.clearAnimation();
				break;
			// Toggle. Opening spins from 0 to 315 degrees and rests there because fillAfter holds
			// the end. Closing spins from 0 to 360, a full turn that ends upright.
			case R.id.iv_more:
				if ( messageOrderLayout.getVisibility() == View.VISIBLE ) {
					rotateView( moreIcon, 360 );
					messageOrderLayout.setVisibility( View.GONE );
				} else {
					rotateView( moreIcon, 315 );
					messageOrderLayout.setVisibility( View.VISIBLE );
				}
				break;
			case R.id.ll_order:
				// Clears the held 315-degree pose before the closing spin and hides the drop-down;
				// the target screen opens only for a logged-in user.
				moreIcon.clearAnimation();
				rotateView( moreIcon, 360 );
				messageOrderLayout.setVisibility( View.GONE );
				if ( !UserPrefs.isLoggedIn() ) {
					UiHelper.openActivity( activity, LoginActivity.class );
					UiHelper.showToast( activity, "您还未登录" );
				} else {
					UiHelper.openActivity( activity, MyOrderActivity.class );
				}
				break;
			case R.id.ll_message:
				moreIcon.clearAnimation();
				rotateView( moreIcon, 360 );
				messageOrderLayout.setVisibility( View.GONE );
				if ( !UserPrefs.isLoggedIn() ) {
					UiHelper.openActivity( activity, LoginActivity.class );
					UiHelper.showToast( activity, "您还未登录" );
				} else {
					UiHelper.openActivity( activity, NoticeActivity.class );
				}
				break;
		}
	}

	/**
	 * 视图旋转动画效果
	 * 
	 */
	public void rotateView( View view, float rValue ) {
		// The pivot is the view's centre in its own pixels; for example, a 48x48 view pivots at
		// (24, 24). Before layout both sizes are 0, so the pivot falls on the top-left corner.
		float centerX = view.getWidth() / 2.0f;
		float centerY = view.getHeight() / 2.0f;
		RotateAnimation animation = new RotateAnimation( 0.0f, rValue, centerX, centerY );
		animation.setDuration( 200 );
		// Keeps the end angle after the 200 ms run; the drop-down toggle relies on this to show
		// its open state.
		animation.setFillAfter( true );
		view.startAnimation( animation );
	}

}
