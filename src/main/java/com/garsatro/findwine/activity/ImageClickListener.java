/*
 * Opens SingleImageDetailsActivity when the goods image is tapped. The image URL list goes under
 * "imgs" with start index 0, passed as a new ArrayList copy.
 */
package com.garsatro.findwine.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class ImageClickListener implements View.OnClickListener {
    final GoodDetailsHandler handler;
    private final ArrayList imageUrls;

    ImageClickListener(GoodDetailsHandler goodDetailsHandler, ArrayList imageUrls) {
        this.handler = goodDetailsHandler;
        this.imageUrls = imageUrls;
    }

    @Override
    public void onClick(View view) {
        this.handler.activity.activity.startActivity(new Intent(this.handler.activity.activity, SingleImageDetailsActivity.class).putExtra("imgs", new ArrayList(this.imageUrls)).putExtra("index", 0));
    }
}
