/*
 * Handles the add-to-cart and buy-now button. It first fills addCarBean from the typed box count
 * and the current user id. It then calls submitCart only for a logged-in user whose state is 3 and
 * whose goods report IsCanBuy as "true". Every other case shows a toast instead.
 */
package com.garsatro.findwine.activity;

import android.app.Dialog;
import android.view.View;

import com.garsatro.findwine.bean.AddCarBean;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.UserPrefs;

//加入购物车/立即购买
class BuyClickListener implements android.view.View.OnClickListener {

	final WineGoodDetailsActivity detailsActivity;
	private final Dialog detailsdialog;
	private final AddCarBean addCarBean;

	BuyClickListener(WineGoodDetailsActivity activity,
			AddCarBean addcarbean, Dialog dialog) {
		detailsActivity = activity;
		addCarBean = addcarbean;
		detailsdialog = dialog;
	}

	@Override
	public void onClick(View view) {
		String countStr = detailsActivity.countEdit.getText().toString(); // 订货箱数

		// A blank field leaves count at 0, and otherwise parseInt reads it. With a box spec of 6
		// and a count of 2, the Number set below is 12.
		int count = 0;
		if (!UiHelper.isBlank(countStr)) {
			count = Integer.parseInt(countStr);
		}
		// 订购数量
		addCarBean.setNumber(detailsActivity.goods.getBoxSpecType() * count);
		// 订购箱数
		addCarBean.setCount(count);
		// The bean is filled before the login and approval checks, so it holds these values even
		// when nothing is submitted.
		addCarBean.setUserId(UserPrefs.getUid());

		if (!UserPrefs.isLoggedIn()) {
			UiHelper.showToast(detailsActivity.activity, "您还未登录");
		} else {

			//检查是否通过审核
			int userState = UserPrefs.getState();
			if (userState == 3) {
				//检查是否被锁购
				String lockPurchase = detailsActivity.goods.getIsCanBuy();
				if ("true".equals(lockPurchase)) {
					detailsActivity.submitCart(detailsdialog, addCarBean);
				} else {
					UiHelper.showToast(detailsActivity.activity, "您已经购买了2次");
				}
			} else {
				UiHelper.showToast(detailsActivity.activity, "您还没有通过审核,暂时不能购买");
			}
		}
	}
}
