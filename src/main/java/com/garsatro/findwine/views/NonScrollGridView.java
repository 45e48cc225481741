/*
 * Changes measuring so the grid reports its full content height instead of a scrollable window.
 */
package com.garsatro.findwine.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that measures to the height of all its rows, so it does not scroll itself. It sits in
 * the scrolling filter panel, which scrolls it as a whole.
 */
public class NonScrollGridView extends GridView {

    public NonScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * AT_MOST with a huge bound lets GridView size itself to all its rows; the value is shifted
     * right by 2 because a MeasureSpec keeps its mode in the top two bits.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度不设上限，所有行都显示
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
