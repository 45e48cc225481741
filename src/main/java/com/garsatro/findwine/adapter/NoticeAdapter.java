/*
 * Backs a notice list. Each row shows a notice's content and add time, hides the unread flag when
 * IsSee is "true", and opens that notice's details on click through a listener that carries its
 * id. addNotices appends to the list and refreshes the view.
 */
package com.garsatro.findwine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsatro.findwine.R;
import com.garsatro.findwine.bean.NoticeBean;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends BaseAdapter {
	private List<NoticeBean> notices = new ArrayList<>();
	public NoticeAdapter(Context context, List<NoticeBean> notices) {
		// The caller's list is kept by reference and replaces the empty initial list, so
		// addNotices appends into the caller's list.
		this.notices = notices;
		this.context = context;
	}

    public void addNotices(List<NoticeBean> list) {
        this.notices.addAll(list);
        notifyDataSetChanged();
    }
	
	/**
	 * Package-private so NoticeClickListener can start the details screen from it.
	 */
	Context context;

	@Override
	public int getCount() {
		return notices.size();
	}

	@Override
	public Object getItem(int position) {
		return notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, not notice ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when none is recycled, and its holder rides in the view's tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_notice, null);
			convertView.setTag(new NoticeHolder(convertView));
		}
		NoticeHolder holder = (NoticeHolder) convertView.getTag();
		NoticeBean notice = notices.get(position);
		// Any value but the exact "true", null included, shows the flag.
		if("true".equals(notice.getIsSee())){
			holder.flagIcon.setVisibility(View.INVISIBLE);
		}else{
			holder.flagIcon.setVisibility(View.VISIBLE);
		}
        holder.contentText.setText(notice.getContent());
        holder.timeText.setText(notice.getAddTime());
        final int noticeId = notice.getId();
        // A fresh listener on each bind makes a recycled row open the notice it now shows.
        convertView.setOnClickListener(new NoticeClickListener(this, noticeId));
		return convertView;
	}

	class NoticeHolder {
		@ViewInject(R.id.iv_flag)
		private ImageView flagIcon;
		@ViewInject(R.id.tv_title)
		private TextView titleText;
		@ViewInject(R.id.tv_content)
		private TextView contentText;
		@ViewInject(R.id.tv_time)
		private TextView timeText;

		public NoticeHolder(View rootView) {
			ViewInjector.inject(this, rootView);
		}

	}
}
