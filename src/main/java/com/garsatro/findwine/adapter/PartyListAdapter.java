/*
 * Feeds a list view with parties, one row per party. Each bind fills the image, start time, title,
 * address and price and attaches a listener that opens the detail screen. The list passed in is
 * used as given, so addParties appends to the caller's list and then redraws.
 */
package com.garsatro.findwine.adapter;

import static com.garsatro.findwine.utils.UiHelper.isBlank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsatro.findwine.R;
import com.garsatro.findwine.bean.PartyBean;
import com.garsatro.findwine.utils.DateUtils;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;

import java.util.ArrayList;
import java.util.List;

public class PartyListAdapter extends BaseAdapter {
    private List<PartyBean> parties = new ArrayList<PartyBean>();
    Context context;
    
    public PartyListAdapter(List<PartyBean> parties, Context context) {
        this.parties = parties;
        this.context = context;
    }
    
    /**
     * Appends in place and redraws; an empty list only redraws.
     */
    public void addParties(List<PartyBean> parties) {
        this.parties.addAll(parties);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return parties.size();
    }

    @Override
    public Object getItem(int position) {
        return parties.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PartyHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.list_zhanhui_item, null);
            holder = new PartyHolder(convertView);
            convertView.setTag(holder);
        }
        // The holder comes from the tag whether the row is new or recycled, so both are bound by
        // the same code.
        holder = (PartyHolder) convertView.getTag();
        PartyBean item = parties.get(position);
        // Loads the image only when the URL ends in JPEG, JPG or PNG, in any letter case. Blank or
        // other URLs load nothing and leave no picture of the last party.
        NetAide.clearImage(holder.image);
        if (!isBlank(item.getImageUrl())&&(item.getImageUrl().toUpperCase().endsWith("JPEG") || item.getImageUrl().toUpperCase().endsWith("JPG") || item.getImageUrl().toUpperCase().endsWith("PNG"))) {
            NetAide.loadImage(holder.image, item.getImageUrl());
        }
        holder.time.setText("时间：" + DateUtils.formatDate(item.getStartTime()));
        holder.title.setText(item.getTitle());
        holder.description.setText(item.getIntroduction());
        // The introduction is set, but the view is hidden in every row, so it never shows.
        holder.description.setVisibility(View.GONE);
        holder.address.setText("地址：" + item.getPartyAddr());
        // Shows the cost as yuan per person.
        holder.price.setText("价格:" + item.getCost() + "元/人");
        // A new listener on each bind, so a recycled row opens the party it now shows, not the one
        // it showed before.
        convertView.setOnClickListener(new PartyItemClickListener(this, item));
        return convertView;
    }

    class PartyHolder {
        @ViewInject(id=R.id.iv_image)
        private ImageView image;
        @ViewInject(id=R.id.title_txt)
        private TextView title;
        @ViewInject(id=R.id.time_txt)
        private TextView time;
        @ViewInject(id=R.id.addr_txt)
        private TextView address;
        @ViewInject(id=R.id.pinzhong_txt)
        private TextView variety;
        @ViewInject(id=R.id.des_txt)
        private TextView description;
        @ViewInject(id=R.id.jiage_txt)
        private TextView price;

        public PartyHolder(View v) {
            ViewInjector.inject(this, v);
        }
    }
}
