/*
 * Opens NoticeDetailsActivity from the notice adapter's context and passes the notice id, captured
 * when the row was bound, as the int extra "noticeId".
 */
package com.garsatro.findwine.adapter;

import android.content.Intent;
import android.view.View;

import com.garsatro.findwine.activity.message.NoticeDetailsActivity;

class NoticeClickListener implements View.OnClickListener {
    final NoticeAdapter adapter;
    private final int noticeId;

    NoticeClickListener(NoticeAdapter adapter, final int noticeId) {
        this.adapter = adapter;
        this.noticeId = noticeId;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context,
                NoticeDetailsActivity.class);
        intent.putExtra("noticeId", noticeId);
        adapter.context.startActivity(intent);
    }
}
