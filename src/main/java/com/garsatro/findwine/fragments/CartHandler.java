/*
 * Applies cart results by what code: 1 shows a freshly loaded cart, 2 only closes the loading
 * dialog, 3 takes the submit response and -1 handles a failed load. Cases 1 and -1 also end the
 * pull-to-refresh, and case 1 rebuilds the adapter around the shared cartList.
 */
package com.garsatro.findwine.fragments;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garsatro.findwine.adapter.ShopCartAdapter;
import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.UiHelper;

//处理购物车加载情况
class CartHandler extends Handler {
    final ShopCarFragment shopCarFragment;

    CartHandler(ShopCarFragment shopCarFragment) {
        this.shopCarFragment = shopCarFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                UiHelper.dismissLoading();
                // An empty cart shows the empty layout and hides the list and bottom bar, without
                // touching the adapter.
                if (shopCarFragment.cartList.size() == 0) {
                    shopCarFragment.emptyLayout.setVisibility(View.VISIBLE);
                    shopCarFragment.shopCarLayout.setVisibility(View.GONE);
                    shopCarFragment.bottomLayout.setVisibility(View.GONE);
                } else {
                    shopCarFragment.emptyLayout.setVisibility(View.GONE);
                    shopCarFragment.shopCarLayout.setVisibility(View.VISIBLE);
                    shopCarFragment.checkoutButton.setVisibility(View.VISIBLE);
                    // A new adapter is made on each load, and it takes the current isEditing so
                    // the rows open in the fragment's present mode.
                    shopCarFragment.adapter = new ShopCartAdapter(shopCarFragment.cartList,
                            shopCarFragment, shopCarFragment.getActivity(), shopCarFragment.isEditing);
                    shopCarFragment.listView.setAdapter(shopCarFragment.adapter);
                    shopCarFragment.bottomLayout.setVisibility(View.VISIBLE);
                    // 新列表未勾选,重算合计与结算数
                    shopCarFragment.activity.sendBroadcast(new Intent(ShopCarFragment.ACTION_CART_COUNT));
                }
                shopCarFragment.refreshListView.onRefreshComplete();
                break;
            case 2:
                UiHelper.dismissLoading();
                break;
            case 3:
                ApiResponse as = (ApiResponse) msg.obj;
                // A successful save reloads the cart through refreshCartList; a failure only
                // toasts and leaves the rows as edited.
                if (as.isSuccess()) {
                    shopCarFragment.refreshCartList();
                } else {
                    UiHelper.showToast(shopCarFragment.activity, "保存失败");
                }
                break;
            case -1:
                // A failed load shows the empty layout but leaves the bottom bar as it was.
                UiHelper.dismissLoading();
                shopCarFragment.refreshListView.onRefreshComplete();
                shopCarFragment.emptyLayout.setVisibility(View.VISIBLE);
                shopCarFragment.shopCarLayout.setVisibility(View.GONE);
                break;

        }
    }
}
