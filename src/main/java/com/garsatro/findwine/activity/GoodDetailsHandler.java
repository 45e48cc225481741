/*
 * Receives the results of the goods-detail screen's requests as Messages and writes them into the
 * views of WineGoodDetailsActivity. The what code picks the outcome: -1 is a failed request, 0
 * carries the goods details, and 1 and 2 carry the answers to adding and removing a favorite. Each
 * of these cases first dismisses the loading indicator. Case 0 stores the parsed Goods in
 * activity.goods, which the favorite cases and the quantity listeners read later, so it has to
 * arrive before them. Each detail field is shown or hidden by whether its value is blank, and
 * prices are shown or masked by priceShow and the user's login state.
 */
package com.garsatro.findwine.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garsatro.findwine.R;
import com.garsatro.findwine.bean.FavoriteBean;
import com.garsatro.findwine.bean.Goods;
import com.garsatro.findwine.bean.TagStr;
import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.JsonMapper;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Created with the no-argument Handler constructor, so messages are handled on the Looper of the
 * thread that built it, and every view call below relies on that being the thread that owns the
 * views.
 */
class GoodDetailsHandler extends Handler {
    /**
     * Shared with ImageClickListener, which reaches the activity through this field.
     */
    final WineGoodDetailsActivity activity;

    GoodDetailsHandler(WineGoodDetailsActivity wineGoodDetailsActivity) {
        this.activity = wineGoodDetailsActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // The message's obj is not read for a failure, so only a generic failure toast is
            // shown.
            case -1:
                UiHelper.dismissLoading();
                UiHelper.showToast(this.activity.activity, "请求失败");
                return;
            case 0:
                UiHelper.dismissLoading();
                // For what codes 0, 1 and 2 the sender must put an ApiResponse in obj, or the cast
                // throws ClassCastException.
                ApiResponse apiResponse = (ApiResponse) message.obj;
                if (apiResponse.isSuccess()) {
                    try {
                        // getJSONObject throws JSONException if "data" is missing or is not an
                        // object. That is caught at the end of this case, so none of the views
                        // below are touched and the screen stays as it was.
                        this.activity.goods = JsonMapper.fromJsonObject(Goods.class, apiResponse.getJsonObject().getJSONObject("data"));
                        // A null result leaves flLayout and every detail view unchanged.
                        if (this.activity.goods != null) {
                            this.activity.flLayout.setVisibility(View.VISIBLE);
                            // Holds at most one URL. It stays empty when neither cover is usable,
                            // and the image click then opens the viewer with an empty list.
                            ArrayList imageUrls = new ArrayList();
                            // The recommended cover is used only when it ends in JPG, JPEG or PNG,
                            // compared upper-cased so any letter case passes. For example "a.png"
                            // becomes "A.PNG" and is used, while "a.gif" falls back to the plain
                            // cover, which itself is used only when it is not blank.
                            if (UiHelper.isBlank(this.activity.goods.getRecommendCover())
                                    || !(this.activity.goods.getRecommendCover().toUpperCase().endsWith("JPG")
                                    || this.activity.goods.getRecommendCover().toUpperCase().endsWith("JPEG")
                                    || this.activity.goods.getRecommendCover().toUpperCase().endsWith("PNG"))) {
                                if (!UiHelper.isBlank(this.activity.goods.getCover())) {
                                    NetAide.loadImage(this.activity.wineImage, this.activity.goods.getCover());
                                    imageUrls.add(this.activity.goods.getCover());
                                }
                            } else {
                                NetAide.loadImage(this.activity.wineImage, this.activity.goods.getRecommendCover());
                                imageUrls.add(this.activity.goods.getRecommendCover());
                            }
                            // The listener gets its own reference to the same list, so the viewer
                            // is given exactly the image loaded here.
                            this.activity.wineImage.setOnClickListener(new ImageClickListener(this, imageUrls));
                            if (UiHelper.isBlank(this.activity.goods.getENName())) {
                                this.activity.englishNameTxt.setVisibility(View.GONE);
                            } else {
                                this.activity.englishNameTxt.setText(this.activity.goods.getENName());
                                this.activity.englishNameTxt.setVisibility(View.VISIBLE);
                            }
                            if (UiHelper.isBlank(this.activity.goods.getName())) {
                                this.activity.nameTxt.setVisibility(View.GONE);
                            } else {
                                this.activity.nameTxt.setText(this.activity.goods.getName());
                                this.activity.nameTxt.setVisibility(View.VISIBLE);
                            }
                            // These four lines are set without blank checks. By Java string
                            // concatenation a null value shows as the text "null".
                            this.activity.awardTxt.setText("酒塞：" + this.activity.goods.getStopperTypeStr());
                            this.activity.scoreTxt.setText("酒标：" + this.activity.goods.getLabelTypeStr());
                            this.activity.specTxt.setText("装箱规格：" + this.activity.goods.getBoxSpecType() + "瓶/箱");
                            this.activity.packagingTxt.setText("包装箱：" + this.activity.goods.getPackingTypeStr());
                            // A sample's minimum order is counted in 瓶 (bottles) and anything else
                            // in 箱 (cases). A minimum of 0 hides the line; for example a
                            // non-sample with a minimum of 6 shows "6箱".
                            if ("true".equals(this.activity.goods.getIsSample())) {
                                if (this.activity.goods.getMinPurchasing() != 0) {
                                    this.activity.minPurchaseTxt.setText("最低起订量：" + this.activity.goods.getMinPurchasing() + "瓶");
                                    this.activity.minPurchaseTxt.setVisibility(View.VISIBLE);
                                } else {
                                    this.activity.minPurchaseTxt.setVisibility(View.GONE);
                                }
                            } else if (this.activity.goods.getMinPurchasing() != 0) {
                                this.activity.minPurchaseTxt.setText("最低起订量：" + this.activity.goods.getMinPurchasing() + "箱");
                                this.activity.minPurchaseTxt.setVisibility(View.VISIBLE);
                            } else {
                                this.activity.minPurchaseTxt.setVisibility(View.GONE);
                            }
                            // priceShow 1: price only for logged-in users in state 3; priceShow 2: price for everyone
                            if (this.activity.goods.getPriceShow() == 1) {
                                // For a priceShow other than 1 or 2, domesticTxt keeps whatever
                                // text it had before.
                                if (!UserPrefs.isLoggedIn() || UserPrefs.getState() != 3) {
                                    this.activity.domesticTxt.setText("正式用户可见");
                                } else {
                                    this.activity.domesticTxt.setText("￥" + this.activity.goods.getPrice());
                                }
                            } else if (this.activity.goods.getPriceShow() == 2) {
                                this.activity.domesticTxt.setText("￥" + this.activity.goods.getPrice());
                            }
                            // foreignTxt is filled for every priceShow value, unlike domesticTxt
                            // above.
                            this.activity.foreignTxt.setText("￥" + this.activity.goods.getOutPrice());
                            // The region line joins country and area with "/" when both are
                            // present, shows whichever one is present on its own, and is hidden
                            // when both are blank.
                            if (!UiHelper.isBlank(this.activity.goods.getCountryName())) {
                                if (!UiHelper.isBlank(this.activity.goods.getAreaName())) {
                                    this.activity.areaTxt.setText("产区：" + this.activity.goods.getCountryName() + "/" + this.activity.goods.getAreaName());
                                    this.activity.areaTxt.setVisibility(View.VISIBLE);
                                } else {
                                    this.activity.areaTxt.setText("产区：" + this.activity.goods.getCountryName());
                                    this.activity.areaTxt.setVisibility(View.VISIBLE);
                                }
                            } else if (!UiHelper.isBlank(this.activity.goods.getAreaName())) {
                                this.activity.areaTxt.setText("产区：" + this.activity.goods.getAreaName());
                                this.activity.areaTxt.setVisibility(View.VISIBLE);
                            } else {
                                this.activity.areaTxt.setVisibility(View.GONE);
                            }
                            if (!UiHelper.isBlank(this.activity.goods.getGrade())) {
                                this.activity.gradeTxt.setText("等级：" + this.activity.goods.getGrade());
                                this.activity.gradeTxt.setVisibility(View.VISIBLE);
                            } else {
                                this.activity.gradeTxt.setVisibility(View.GONE);
                            }
                            if (!UiHelper.isBlank(this.activity.goods.getGrapeStr())) {
                                this.activity.grapeVarietyTxt.setText("葡萄品种：" + this.activity.goods.getGrapeStr());
                                this.activity.grapeVarietyTxt.setVisibility(View.VISIBLE);
                            } else {
                                this.activity.grapeVarietyTxt.setVisibility(View.GONE);
                            }
                            // Year and alcohol degree are written unconditionally, so a missing
                            // value shows as whatever the getter returns.
                            this.activity.yearTxt.setText("年份：" + this.activity.goods.getYear() + "年");
                            this.activity.alcoholTxt.setText("酒精度：" + this.activity.goods.getAlcoholDegree() + "%");
                            UiHelper.log("goods.getWineColor()=" + this.activity.goods.getWineColor());
                            // Only the literal text "null" or the empty string hides the color
                            // swatch. Any other value goes to Color.parseColor and must be a color
                            // string it accepts, such as #RRGGBB.
                            if ("null".equals(this.activity.goods.getWineColor()) || "".equals(this.activity.goods.getWineColor())) {
                                this.activity.colorTxt.setVisibility(View.GONE);
                                this.activity.colorView.setVisibility(View.GONE);
                            } else {
                                this.activity.colorView.setBackgroundColor(Color.parseColor(this.activity.goods.getWineColor()));
                                this.activity.colorTxt.setText("酒色：");
                                this.activity.colorTxt.setVisibility(View.VISIBLE);
                                this.activity.colorView.setVisibility(View.VISIBLE);
                            }
                            // A blank wholesale price leaves priceTxt and priceTitleTxt as they
                            // were. A non-blank one must parse as a float, and any zero form such
                            // as "0" or "0.00" hides both views.
                            if (!UiHelper.isBlank(this.activity.goods.getWholesalePrice())) {
                                if (Float.parseFloat(this.activity.goods.getWholesalePrice()) == 0.0f) {
                                    this.activity.priceTxt.setVisibility(View.GONE);
                                    this.activity.priceTitleTxt.setVisibility(View.GONE);
                                } else {
                                    // Uses the same visibility rule as domesticTxt: priceShow 1
                                    // needs a logged-in user in state 3.
                                    if (this.activity.goods.getPriceShow() == 1) {
                                        if (!UserPrefs.isLoggedIn() || UserPrefs.getState() != 3) {
                                            this.activity.priceTxt.setText("正式用户可见");
                                        } else {
                                            this.activity.priceTxt.setText("￥" + this.activity.goods.getWholesalePrice());
                                        }
                                    } else if (this.activity.goods.getPriceShow() == 2) {
                                        this.activity.priceTxt.setText("￥" + this.activity.goods.getWholesalePrice());
                                    }
                                    this.activity.priceTxt.setVisibility(View.VISIBLE);
                                    this.activity.priceTitleTxt.setVisibility(View.VISIBLE);
                                }
                            }
                            // The retail price follows the same rules as the wholesale price
                            // above: blank leaves the views alone, a zero value hides them, and
                            // any other value is shown or masked by priceShow.
                            if (!UiHelper.isBlank(this.activity.goods.getRetailPrice())) {
                                if (Float.parseFloat(this.activity.goods.getRetailPrice()) == 0.0f) {
                                    this.activity.retailTitleTxt.setVisibility(View.GONE);
                                    this.activity.retailTxt.setVisibility(View.GONE);
                                } else {
                                    if (this.activity.goods.getPriceShow() == 1) {
                                        if (!UserPrefs.isLoggedIn() || UserPrefs.getState() != 3) {
                                            this.activity.retailTxt.setText("正式用户可见");
                                        } else {
                                            this.activity.retailTxt.setText("￥" + this.activity.goods.getRetailPrice());
                                        }
                                    } else if (this.activity.goods.getPriceShow() == 2) {
                                        this.activity.retailTxt.setText("￥" + this.activity.goods.getRetailPrice());
                                    }
                                    this.activity.retailTitleTxt.setVisibility(View.VISIBLE);
                                    this.activity.retailTxt.setVisibility(View.VISIBLE);
                                }
                            }
                            // Only the exact string "true" counts as a favorite, and any other
                            // value, including null, shows the not-collected text and icon.
                            if ("true".equals(this.activity.goods.getIsFavorite())) {
                                this.activity.collectTxt.setText("已收藏");
                                this.activity.collectIcon.setBackgroundResource(R.drawable.ycollect);
                            } else {
                                this.activity.collectTxt.setText("收藏");
                                this.activity.collectIcon.setBackgroundResource(R.drawable.collect_icon);
                            }
                            this.activity.capacityTxt.setText("容量：" + this.activity.goods.getCapacity() + "mL");
                            if (UiHelper.isBlank(this.activity.goods.getDinner())) {
                                this.activity.pairingTxt.setVisibility(View.GONE);
                            } else {
                                this.activity.pairingTxt.setText("配餐：" + this.activity.goods.getDinner());
                                this.activity.pairingTxt.setVisibility(View.VISIBLE);
                            }
                            if (UiHelper.isBlank(this.activity.goods.getSummary())) {
                                this.activity.marketingTxt.setVisibility(View.GONE);
                            } else {
                                this.activity.marketingTxt.setText("卖点：" + this.activity.goods.getSummary());
                                this.activity.marketingTxt.setVisibility(View.VISIBLE);
                            }
                            // The sample section is shown whenever sampleId is nonzero, whether or
                            // not this goods is itself a sample.
                            if (this.activity.goods.getSampleId() != 0) {
                                this.activity.sampleLayout.setVisibility(View.VISIBLE);
                            } else {
                                this.activity.sampleLayout.setVisibility(View.GONE);
                            }
                            if (!UiHelper.isBlank(this.activity.goods.getOutArrivalTime())) {
                                // Keeps only the first ten characters of the arrival time, so a
                                // non-blank value needs at least ten characters.
                                this.activity.arrivalDateTxt.setText("到货日期：" + this.activity.goods.getOutArrivalTime().subSequence(0, 10));
                                this.activity.arrivalDateTxt.setVisibility(View.VISIBLE);
                            } else {
                                this.activity.arrivalDateTxt.setVisibility(View.GONE);
                            }
                            // A stock count of 0 shows the sold-out text in place of a bottle
                            // count.
                            if (this.activity.goods.getStockCount() == 0) {
                                this.activity.stockTxt.setText("库存：卖光了");
                            } else {
                                this.activity.stockTxt.setText("库存：" + this.activity.goods.getStockCount() + "瓶");
                            }
                            if (!UiHelper.isBlank(this.activity.goods.getAssess())) {
                                this.activity.bottleTxt.setText("酒评：" + this.activity.goods.getAssess());
                                this.activity.bottleTxt.setVisibility(View.VISIBLE);
                            } else {
                                this.activity.bottleTxt.setVisibility(View.GONE);
                            }
                            if (!UiHelper.isBlank(this.activity.goods.getDescription())) {
                                // The description is rendered as HTML with no base URL, so
                                // relative links or images in it have nothing to resolve against.
                                this.activity.detailWebView.loadDataWithBaseURL(null, this.activity.goods.getDescription(), "text/html", "utf-8", null);
                                this.activity.detailWebView.setVisibility(View.VISIBLE);
                            } else {
                                this.activity.detailWebView.setVisibility(View.GONE);
                            }
                            List<TagStr> tagList = this.activity.goods.getTagStr();
                            // An empty or missing tag list hides the tag row and returns from
                            // handleMessage. This must stay the last step of the case, because
                            // anything added after it would be skipped when there are no tags.
                            if (UiHelper.isListEmpty(tagList)) {
                                this.activity.tagLayout.setVisibility(View.GONE);
                                return;
                            }
                            this.activity.tagLayout.setVisibility(View.VISIBLE);
                            UiHelper.log("tagList.size() ==" + tagList.size());
                            // There are four tag slots. Sizes 1 to 4 fill the first n slots and
                            // hide the rest. With more than four tags the first four are shown.
                            // Every tag color must be parseable by Color.parseColor.
                            if (tagList.size() == 1) {
                                TagStr tagStr = tagList.get(0);
                                this.activity.tagTxt1.setText(tagStr.getName());
                                this.activity.tagTxt1.setBackgroundColor(Color.parseColor(tagStr.getColor()));
                                this.activity.tagTxt1.setVisibility(View.VISIBLE);
                                this.activity.tagTxt2.setVisibility(View.GONE);
                                this.activity.tagTxt3.setVisibility(View.GONE);
                                this.activity.tagTxt4.setVisibility(View.GONE);
                            }
                            if (tagList.size() == 2) {
                                TagStr tagStr = tagList.get(0);
                                this.activity.tagTxt1.setText(tagStr.getName());
                                this.activity.tagTxt1.setBackgroundColor(Color.parseColor(tagStr.getColor()));
                                TagStr tagStr2 = tagList.get(1);
                                this.activity.tagTxt2.setText(tagStr2.getName());
                                this.activity.tagTxt2.setBackgroundColor(Color.parseColor(tagStr2.getColor()));
                                this.activity.tagTxt1.setVisibility(View.VISIBLE);
                                this.activity.tagTxt2.setVisibility(View.VISIBLE);
                                this.activity.tagTxt3.setVisibility(View.GONE);
                                this.activity.tagTxt4.setVisibility(View.GONE);
                            }
                            if (tagList.size() == 3) {
                                TagStr tagStr = tagList.get(0);
                                this.activity.tagTxt1.setText(tagStr.getName());
                                this.activity.tagTxt1.setBackgroundColor(Color.parseColor(tagStr.getColor()));
                                TagStr tagStr2 = tagList.get(1);
                                this.activity.tagTxt2.setText(tagStr2.getName());
                                this.activity.tagTxt2.setBackgroundColor(Color.parseColor(tagStr2.getColor()));
                                TagStr tagStr3 = tagList.get(2);
                                this.activity.tagTxt3.setText(tagStr3.getName());
                                this.activity.tagTxt3.setBackgroundColor(Color.parseColor(tagStr3.getColor()));
                                this.activity.tagTxt1.setVisibility(View.VISIBLE);
                                this.activity.tagTxt2.setVisibility(View.VISIBLE);
                                this.activity.tagTxt3.setVisibility(View.VISIBLE);
                                this.activity.tagTxt4.setVisibility(View.GONE);
                            }
                            // Sizes 1 to 3 were handled above. Four or more tags reach the code
                            // below.
                            if (tagList.size() < 4) {
                                return;
                            }
                            TagStr tagStr = tagList.get(0);
                            this.activity.tagTxt1.setText(tagStr.getName());
                            this.activity.tagTxt1.setBackgroundColor(Color.parseColor(tagStr.getColor()));
                            TagStr tagStr2 = tagList.get(1);
                            this.activity.tagTxt2.setText(tagStr2.getName());
                            this.activity.tagTxt2.setBackgroundColor(Color.parseColor(tagStr2.getColor()));
                            TagStr tagStr3 = tagList.get(2);
                            this.activity.tagTxt3.setText(tagStr3.getName());
                            this.activity.tagTxt3.setBackgroundColor(Color.parseColor(tagStr3.getColor()));
                            TagStr tagStr4 = tagList.get(3);
                            this.activity.tagTxt4.setText(tagStr4.getName());
                            this.activity.tagTxt4.setBackgroundColor(Color.parseColor(tagStr4.getColor()));
                            this.activity.tagTxt1.setVisibility(View.VISIBLE);
                            this.activity.tagTxt2.setVisibility(View.VISIBLE);
                            this.activity.tagTxt3.setVisibility(View.VISIBLE);
                            this.activity.tagTxt4.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A response that is not a success shows the server's error string and leaves
                    // the views untouched.
                    UiHelper.showToast(this.activity.activity, apiResponse.getErrStr());
                }
                return;
            // Answer to adding a favorite. The label changes as soon as success is known, before
            // the returned id is parsed.
            case 1:
                UiHelper.dismissLoading();
                ApiResponse addFavoriteResponse = (ApiResponse) message.obj;
                if (addFavoriteResponse.isSuccess()) {
                    UiHelper.showToast(this.activity.activity, "添加收藏成功！");
                    this.activity.collectTxt.setText("已收藏");
                    try {
                        // If parsing "data" fails, the exception is caught and the icon below is
                        // still switched to the collected state. Only favoriteID is then left
                        // unset.
                        FavoriteBean favoriteBean = JsonMapper.fromJsonObject(FavoriteBean.class, addFavoriteResponse.getJsonObject().getJSONObject("data"));
                        if (favoriteBean != null) {
                            // activity.goods must already be set by case 0, or this call throws
                            // NullPointerException. The numeric id becomes a String through
                            // concatenation with "".
                            this.activity.goods.setFavoriteID(favoriteBean.getId() + "");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    this.activity.collectIcon.setBackgroundResource(R.drawable.ycollect);
                    return;
                }
                UiHelper.showToast(this.activity.activity, addFavoriteResponse.getErrStr());
                return;
            // Answer to removing a favorite. On success it only resets the label and icon.
            case 2:
                UiHelper.dismissLoading();
                ApiResponse removeFavoriteResponse = (ApiResponse) message.obj;
                if (removeFavoriteResponse.isSuccess()) {
                    UiHelper.showToast(this.activity.activity, "取消收藏成功！");
                    this.activity.collectTxt.setText("收藏");
                    this.activity.collectIcon.setBackgroundResource(R.drawable.collect_icon);
                    return;
                }
                UiHelper.showToast(this.activity.activity, removeFavoriteResponse.getErrStr());
                return;
            // Any other what code is ignored.
            default:
        }
    }
}
