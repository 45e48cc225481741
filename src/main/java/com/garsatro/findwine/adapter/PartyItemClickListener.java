/*
 * Opens the party detail screen when a party row is tapped, passing the party's id under the extra
 * key "ID" and starting it from the adapter's context.
 */
package com.garsatro.findwine.adapter;

import android.content.Intent;
import android.view.View;

import com.garsatro.findwine.activity.meeting.ZhanhuiDetailActivity;
import com.garsatro.findwine.bean.PartyBean;

class PartyItemClickListener implements View.OnClickListener {
	final PartyListAdapter adapter;
	private final PartyBean party;
	
    PartyItemClickListener(PartyListAdapter adapter, PartyBean party) {
		this.adapter = adapter;
		this.party = party;
	}

	@Override
    public void onClick(View v) {
        Intent i = new Intent(adapter.context, ZhanhuiDetailActivity.class);
        i.putExtra("ID", party.getId());
        adapter.context.startActivity(i);
    }
}
