/*
 * Shows a three-page intro pager with a row of dot indicators below it. For each page it inflates
 * a layout, loads the drawable named "page" plus the page number, creates an indicator ImageView
 * and keeps both in a PageHolder. The pager gets the inflated views through LoadingPagerAdapter,
 * and PageIndicatorListener is given this activity for page changes. The first dot starts with the
 * progress2 image and the rest with progress.
 */
package com.garsatro.findwine.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garsatro.findwine.R;
import com.garsatro.findwine.adapter.LoadingPagerAdapter;
import com.garsatro.findwine.utils.DensityUtils;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;

import java.util.ArrayList;
import java.util.List;

public class LoadingV20Activity extends BaseActivity {

    private ViewPager viewPager;
    private LinearLayout pointLayout;

    /**
     * Drives the loop, so drawables named page1 up to pageN must exist for each page.
     */
    private final int pageCount=3;

    /**
     * Index i - 1 holds the views for pager position i - 1.
     */
    List<PageHolder> pageHolders;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_v20);
        initViews();
    }

    private void initViews() {
        viewPager=(ViewPager)findViewById(R.id.vp);
        pointLayout = (LinearLayout) findViewById(R.id.ll_point);
        List<View> views=new ArrayList<>();
        pageHolders=new ArrayList<>();
        // The loop is 1-based for the drawable names: i = 1 loads "page1" and fills list index 0.
        for(int i=1;i<=pageCount;i++){
            View view= LayoutInflater.from(this).inflate(R.layout.vp_item_loading, null);
            PageHolder holder=new PageHolder(view);
            holder.imageView.setImageResource(ViewInjector.getDrawableId("page"+i));
            views.add(view);
            pageHolders.add(holder);

            ImageView pointImage = new ImageView(this);
            // Each dot is 20dp wide converted to pixels, with height wrapping its image.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dpToPx(this, 20), LinearLayout.LayoutParams.WRAP_CONTENT);
            pointImage.setLayoutParams(params);
            pointImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            pointImage.setImageResource(R.drawable.progress);
            holder.indicator=pointImage;
            pointLayout.addView(holder.indicator);
        }
        viewPager.setAdapter(new LoadingPagerAdapter(activity,views));

        viewPager.setOnPageChangeListener(new PageIndicatorListener(this));
        // Set after the loop because the pager starts at position 0; every other dot keeps the
        // progress image.
        pageHolders.get(0).indicator.setImageResource(R.drawable.progress2);
    }


    static final class PageHolder{
        ImageView indicator;

        @ViewInject(value=R.id.iv)
        private ImageView imageView;
        public PageHolder(View v){
            // Looks up the annotated fields inside the inflated page view, not the activity.
            ViewInjector.inject(this,v);
        }
    }

}
