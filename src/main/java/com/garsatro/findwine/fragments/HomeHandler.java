/*
 * Applies home-screen results by the what codes sent from AdsLoadTask, GoodsListTask and
 * HelpUrlTask. Ads build the banner pager, its dot indicator and a fresh BannerAutoScroller. Goods
 * replace the list adapter, and help links go into UserPrefs. The dots live in the fragment's dots
 * array, so PageIndicatorListener can reach them through this handler and repaint them.
 */
package com.garsatro.findwine.fragments;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garsatro.findwine.R;
import com.garsatro.findwine.adapter.AdsPagerAdapter;
import com.garsatro.findwine.adapter.BannerAutoScroller;
import com.garsatro.findwine.adapter.GoodsAdapter;
import com.garsatro.findwine.bean.NetUrlVo;
import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.JsonMapper;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.UserPrefs;

import org.json.JSONException;

class HomeHandler extends Handler {
    final ShouyeFragment shouyeFragment;

    HomeHandler(ShouyeFragment shouyeFragment) {
        this.shouyeFragment = shouyeFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // The what codes are: 0 for ads loaded into advertList, 1 for goods to display, 2 for
        // goods reloaded without rebuilding, 3 for the help URL response, and -1 for goods load failed.
        switch (msg.what) {
            case 0:
                UiHelper.log("adsList==" + shouyeFragment.advertList.size());
                // An empty list leaves the previous banner untouched.
                if (shouyeFragment.advertList == null || shouyeFragment.advertList.size() == 0) {
                    break;
                }
                shouyeFragment.headerHolder.adsPager.setAdapter(new AdsPagerAdapter(shouyeFragment.activity, shouyeFragment.advertList));
                // A list just given its goods adapter has taken the header off the window, so
                // the pager can only add its pages when it is next measured.
                shouyeFragment.headerHolder.adsPager.requestLayout();
                // Dots, the scroller and the page listener are only set up for two or more ads; a
                // single ad gets the pager alone, with no indicator or auto-scroll.
                shouyeFragment.dots = new ImageView[shouyeFragment.advertList.size()];
                if (shouyeFragment.dots != null && shouyeFragment.dots.length >= 2) {
                    shouyeFragment.headerHolder.dotsLayout.removeAllViews();
                    for (int i = 0; i < shouyeFragment.dots.length; i++) {
                        // Each dot is 20 by 20 pixels with a 10-pixel left margin. For 3 ads this
                        // makes three dots, the first drawn with progress2 and the other two with
                        // progress.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(20, 20);
                        lp.setMargins(10, 0, 0, 0);
                        ImageView imageView = new ImageView(shouyeFragment.activity);
                        imageView.setLayoutParams(lp);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        shouyeFragment.dots[i] = imageView;
                        if (i == 0) {
                            shouyeFragment.dots[i].setBackgroundResource(R.drawable.progress2);
                        } else {
                            shouyeFragment.dots[i].setBackgroundResource(R.drawable.progress);
                        }
                        shouyeFragment.headerHolder.dotsLayout.addView(shouyeFragment.dots[i]);
                    }
                    // Stops the previous scroller, so a refresh does not add one more timer.
                    if (shouyeFragment.bannerScroller != null) {
                        shouyeFragment.bannerScroller.stopAutoScroll();
                    }
                    shouyeFragment.bannerScroller = new BannerAutoScroller(shouyeFragment.headerHolder.adsPager,
                            shouyeFragment.advertList.size());
                    shouyeFragment.bannerScroller.startAutoScroll();
                    // The listener gets this handler rather than the fragment and reads dots
                    // through it, so it sees the array built just above.
                    shouyeFragment.headerHolder.adsPager
                            .setOnPageChangeListener(new PageIndicatorListener(this));
                }
                break;
            case 1:
                UiHelper.dismissLoading();
                // Each first page gets a new GoodsAdapter over the goodsList that GoodsListTask
                // just stored.
                shouyeFragment.goodsAdapter = new GoodsAdapter(shouyeFragment.goodsList, shouyeFragment.activity);
                shouyeFragment.listView.setAdapter(shouyeFragment.goodsAdapter);
                shouyeFragment.refreshListView.onRefreshComplete();
                break;
            case 2:
                // Other pages only close loading; no adapter is built for them here.
                UiHelper.dismissLoading();
                break;
            case -1:
                // A failed load keeps the current adapter and only ends the loading and refresh
                // indicators.
                UiHelper.dismissLoading();
                shouyeFragment.refreshListView.onRefreshComplete();
                break;
            case 3:
                ApiResponse ar = (ApiResponse) msg.obj;
                // A failed response saves nothing and shows nothing.
                if (ar.isSuccess()) {
                    try {
                        // The URLs come from the data object; if it is missing, getJSONObject
                        // throws and nothing is saved.
                        NetUrlVo urls = JsonMapper.fromJsonObject(NetUrlVo.class, ar.getJsonObject().getJSONObject("data"));
                        if (urls != null) {
                            UserPrefs.setAboutUrl(urls.getAbout());
                            UserPrefs.setHelpUrl(urls.getHelp());
                            UserPrefs.setDefaultSearch(urls.getDefalutSearch());
                            // The broadcast is sent only after all three values are saved.
                            shouyeFragment.activity.sendBroadcast(new Intent("com.garsatro.findwine.main.search.defalut"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
