/*
 * Binds a list of Goods to ListView rows and reuses rows through GoodsViewHolder. For each row,
 * getView loads the cover image, picks a name and fills up to four colored tags. It then writes
 * origin, grade and grape, using "暂无" when a value is blank, along with two prices. The domestic
 * price depends on the goods' PriceShow and on the login and state read from UserPrefs. A tap on
 * the row opens the wine details through GoodsClickListener.
 */
package com.garsatro.findwine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsatro.findwine.R;
import com.garsatro.findwine.bean.Goods;
import com.garsatro.findwine.bean.TagStr;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.UserPrefs;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's list, so the adapter reads that
     * list directly and its changes show after notifyDataSetChanged.
     */
    private List<Goods> goods = new ArrayList<>();
    /**
     * This field is package-visible so GoodsClickListener can send broadcasts and start activities
     * with it.
     */
    Context context;

    public GoodsAdapter(List<Goods> goods, Context context) {
        this.goods = goods;
        this.context = context;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row ID, so IDs are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A row is inflated only when there is none to recycle. Its holder is kept as the tag, so
        // each row's views are injected only once.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_goods_item,
                    null);
            convertView.setTag(new GoodsViewHolder(convertView));
        }

        final GoodsViewHolder holder = (GoodsViewHolder) convertView
                .getTag();
        final Goods item = goods.get(position);

        // A recycled row drops the last goods' cover, and a load still running for it.
        NetAide.clearImage(holder.coverImage);
        // A blank cover skips loading and leaves the image cleared.
        if (!UiHelper.isBlank(item.getCover())) {
            // Only URLs ending in JPEG, JPG or PNG are loaded, in any case. For example, "a/b.Png"
            // upper-cases to "A/B.PNG" and loads, while a .webp cover leaves the image empty.
            if (item.getCover().toUpperCase().endsWith("JPEG") || item.getCover().toUpperCase().endsWith("JPG") || item.getCover().toUpperCase().endsWith("PNG")) {
                NetAide.loadImage(holder.coverImage, item
                        .getCover());
            }
        }


        // Falls back to getENName when getName is blank.
        if (UiHelper.isBlank(item.getName())) {
            holder.nameText.setText(item.getENName());
        } else {
            holder.nameText.setText(item.getName());
        }

        List<TagStr> tagList = item.getTagStr();
        // Tags fill the slots in order, the first four of a longer list. Unused slots are INVISIBLE
        // rather than GONE, so the shown tags keep their places.
        if (!UiHelper.isListEmpty(tagList)) {
            holder.tagLayout.setVisibility(View.VISIBLE);
            UiHelper.log("tagList.size() ==" + tagList.size());
            if (tagList.size() == 1) {
                TagStr tag1 = tagList.get(0);
                holder.tagText1.setText(tag1.getName());
                // Color.parseColor throws IllegalArgumentException on a malformed string, so each
                // tag color must be a form it accepts, such as "#FF0000".
                holder.tagText1.setBackgroundColor(Color.parseColor(tag1.getColor()));
                holder.tagText1.setVisibility(View.VISIBLE);
                // Slots 2 to 4 are hidden explicitly because a recycled row may still show tags
                // from an item that had more.
                holder.tagText2.setVisibility(View.INVISIBLE);
                holder.tagText3.setVisibility(View.INVISIBLE);
                holder.tagText4.setVisibility(View.INVISIBLE);
            }
            if (tagList.size() == 2) {
                TagStr tag1 = tagList.get(0);
                holder.tagText1.setText(tag1.getName());
                holder.tagText1.setBackgroundColor(Color.parseColor(tag1.getColor()));

                TagStr tag2 = tagList.get(1);
                holder.tagText2.setText(tag2.getName());
                holder.tagText2.setBackgroundColor(Color.parseColor(tag2.getColor()));

                holder.tagText1.setVisibility(View.VISIBLE);
                holder.tagText2.setVisibility(View.VISIBLE);
                holder.tagText3.setVisibility(View.INVISIBLE);
                holder.tagText4.setVisibility(View.INVISIBLE);
            }
            if (tagList.size() == 3) {
                TagStr tag1 = tagList.get(0);
                holder.tagText1.setText(tag1.getName());
                holder.tagText1.setBackgroundColor(Color.parseColor(tag1.getColor()));

                TagStr tag2 = tagList.get(1);
                holder.tagText2.setText(tag2.getName());
                holder.tagText2.setBackgroundColor(Color.parseColor(tag2.getColor()));

                TagStr tag3 = tagList.get(2);
                holder.tagText3.setText(tag3.getName());
                holder.tagText3.setBackgroundColor(Color.parseColor(tag3.getColor()));

                holder.tagText1.setVisibility(View.VISIBLE);
                holder.tagText2.setVisibility(View.VISIBLE);
                holder.tagText3.setVisibility(View.VISIBLE);
                holder.tagText4.setVisibility(View.INVISIBLE);
            }
            if (tagList.size() >= 4) {
                TagStr tag1 = tagList.get(0);
                holder.tagText1.setText(tag1.getName());
                holder.tagText1.setBackgroundColor(Color.parseColor(tag1.getColor()));

                TagStr tag2 = tagList.get(1);
                holder.tagText2.setText(tag2.getName());
                holder.tagText2.setBackgroundColor(Color.parseColor(tag2.getColor()));

                TagStr tag3 = tagList.get(2);
                holder.tagText3.setText(tag3.getName());
                holder.tagText3.setBackgroundColor(Color.parseColor(tag3.getColor()));

                TagStr tag4 = tagList.get(3);
                holder.tagText4.setText(tag4.getName());
                holder.tagText4.setBackgroundColor(Color.parseColor(tag4.getColor()));

                holder.tagText1.setVisibility(View.VISIBLE);
                holder.tagText2.setVisibility(View.VISIBLE);
                holder.tagText3.setVisibility(View.VISIBLE);
                holder.tagText4.setVisibility(View.VISIBLE);
            }

        } else {
            // With no tags, GONE collapses the whole tag row.
            holder.tagLayout.setVisibility(View.GONE);
        }

        // The origin shows "country/area" when both are set, otherwise whichever one is set,
        // otherwise "暂无". For example, "France" and "Bordeaux" give "France/Bordeaux".
        if (!UiHelper.isBlank(item.getCountryName())) {
            if (!UiHelper.isBlank(item.getAreaName())) {
                holder.areaText.setText(item.getCountryName() + "/" + item.getAreaName());
            } else {
                holder.areaText.setText(item.getCountryName());
            }
        } else {
            if (!UiHelper.isBlank(item.getAreaName())) {
                holder.areaText.setText(item.getAreaName());
            } else {
                holder.areaText.setText("暂无");
            }
        }


        // Grade and grape always set some text, so a recycled row never keeps the last item's
        // values.
        if (!UiHelper.isBlank(item.getGrade())) {
            holder.gradeText.setText(item.getGrade());
        } else {
            holder.gradeText.setText("暂无");
        }

        if (!UiHelper.isBlank(item.getGrapeStr())) {
            holder.grapeText.setText(item.getGrapeStr());
        } else {
            holder.grapeText.setText("暂无");
        }

        UiHelper.log("goods.getPrice()==" + item.getPrice());
        // PriceShow 1 shows the domestic price only to logged-in users whose state is 3; everyone
        // else sees "正式用户可见". PriceShow 2 always shows the price. Any other value shows none.
        if (item.getPriceShow() == 1) {
            if (UserPrefs.isLoggedIn()) {
                if (UserPrefs.getState() == 3) {
                    holder.domesticPriceText.setText("￥" + item.getPrice());
                } else {
                    holder.domesticPriceText.setText("正式用户可见");
                }
            } else {
                holder.domesticPriceText.setText("正式用户可见");
            }
        } else if (item.getPriceShow() == 2) {
            holder.domesticPriceText.setText("￥" + item.getPrice());
        } else {
            // Clearing the text matters for recycled rows that showed a price before.
            holder.domesticPriceText.setText("");
        }

        // The foreign price is shown whatever PriceShow or the login state is.
        holder.foreignPriceText.setText("￥" + item.getOutPrice());

        // The ID is converted to a String because GoodsClickListener passes it as the wineId
        // string extra.
        final String wineId = item.getId() + "";
        // A new listener is set on every bind, so a recycled row opens the item it currently
        // shows.
        convertView.setOnClickListener(new GoodsClickListener(GoodsAdapter.this, wineId));
        return convertView;
    }

    class GoodsViewHolder {
        @ViewInject(id = R.id.iv_image)
        private ImageView coverImage;
        @ViewInject(id = R.id.ename_txt)
        private TextView nameText;

        @ViewInject(id = R.id.ll_tag)
        private LinearLayout tagLayout;
        @ViewInject(id = R.id.tagstr_txt1)
        private TextView tagText1;
        @ViewInject(id = R.id.tagstr_txt2)
        private TextView tagText2;
        @ViewInject(id = R.id.tagstr_txt3)
        private TextView tagText3;
        @ViewInject(id = R.id.tagstr_txt4)
        private TextView tagText4;

        @ViewInject(id = R.id.area_txt)
        private TextView areaText;
        @ViewInject(id = R.id.jibie_txt)
        private TextView gradeText;
        @ViewInject(id = R.id.pinzhong_txt)
        private TextView grapeText;

        @ViewInject(id = R.id.jingnei_txt)
        private TextView domesticPriceText;
        @ViewInject(id = R.id.jingwai_txt)
        private TextView foreignPriceText;

        public GoodsViewHolder(View view) {
            ViewInjector.inject(this, view);// 初始化注解
        }
    }
}
