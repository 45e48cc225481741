/*
 * Turns vertical drags at the grid's ends into refresh requests by moving a single top margin.
 * onInterceptTouchEvent records the down position and takes over the gesture once startPull sees a
 * drag past the slop at an end that has a listener. onTouchEvent then tracks half the drag as pull
 * and shifts the header margin, and release decides whether to refresh or reset. While state is
 * REFRESHING no new pull can start, until the caller's complete method resets it. The header is
 * added in the constructor, and the footer and grid are set up in onFinishInflate, so the view
 * must be inflated from XML with the grid as a child.
 */
package com.garsatro.findwine.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garsatro.findwine.R;

/**
 * Vertical LinearLayout around one AdapterView (the grid), with a header above it and a footer
 * below it, both hidden. Pulling down while the grid shows its first row reveals the header;
 * released past the header's height it calls OnHeaderRefreshListener. Pulling up while the grid
 * shows its last row does the same with the footer and OnFooterRefreshListener. The header's top
 * margin moves the whole content. The caller ends a refresh with onHeaderRefreshComplete() or
 * onFooterRefreshComplete().
 */
public class PullToRefreshView extends LinearLayout {

    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;
    /**
     * Set only by release; startPull ignores drags until reset brings the state back to IDLE.
     */
    private static final int REFRESHING = 3;

    private final View header;
    private final TextView headerText;
    private final ProgressBar headerProgress;
    private TextView footerText;
    private ProgressBar footerProgress;
    private AdapterView<?> adapterView;

    /** Height of header and footer, from their layouts. */
    private final int barHeight;
    /**
     * Smallest drag in pixels that starts a pull, so taps and small jitters still reach the grid.
     */
    private final int touchSlop;
    private int state = IDLE;
    /**
     * Y of the last ACTION_DOWN; every dy is measured from it.
     */
    private float downY;
    /** Current pull distance: positive down, negative up. */
    private int pull;

    private OnHeaderRefreshListener onHeaderRefreshListener;
    private OnFooterRefreshListener onFooterRefreshListener;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = LayoutInflater.from(context).inflate(R.layout.refresh_header, this, false);
        headerText = (TextView) header.findViewById(R.id.pull_to_refresh_text);
        headerProgress = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);
        // The header layout must give an exact height, since it is read from the layout params
        // before any measure.
        barHeight = header.getLayoutParams().height;
        ((LayoutParams) header.getLayoutParams()).topMargin = -barHeight;// 头部藏在上方
        // Index 0 puts the header before the XML children, so its negative margin lifts all of
        // them by barHeight.
        addView(header, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The XML children are in place now: the footer goes after them.
        View footer = LayoutInflater.from(getContext()).inflate(R.layout.refresh_footer, this, false);
        footerText = (TextView) footer.findViewById(R.id.pull_to_load_text);
        footerProgress = (ProgressBar) footer.findViewById(R.id.pull_to_load_progress);
        addView(footer);
        // If there are several AdapterView children, the last one found is used.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AdapterView) {
                adapterView = (AdapterView<?>) getChildAt(i);
            }
        }
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        onHeaderRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        onFooterRefreshListener = listener;
    }

    /** Hides the header after a pull-down refresh. */
    public void onHeaderRefreshComplete() {
        reset();
    }

    /** Hides the footer after a pull-up load. */
    public void onFooterRefreshComplete() {
        // reset restores both bars, so either call also clears the other one.
        reset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returns true only once a pull has begun, so ordinary scrolls and taps go to the grid.
        // After that, the moves go to onTouchEvent, which gets no ACTION_DOWN and relies on the
        // downY stored here.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return startPull(e.getY() - downY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Positive dy is a drag downward from the down point.
        float dy = e.getY() - downY;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The grid took no touch (e.g. empty): this view follows the gesture itself.
                downY = e.getY();
                // Returning true claims the gesture, so the later moves come here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startPull(dy)) {
                    // 拉动距离减半，有阻力感
                    pull = state == PULL_DOWN ? Math.max((int) dy / 2, 0) : Math.min((int) dy / 2, 0);
                    // The one margin moves all the content: pull 40 gives −barHeight + 40, showing
                    // 40 px of header; a negative pull puts the margin below −barHeight and lifts
                    // the content, bringing the footer into view.
                    setHeaderMargin(-barHeight + pull);
                    // past uses the halved distance: with barHeight 100, the finger must travel
                    // 200 px.
                    boolean past = Math.abs(pull) >= barHeight;
                    if (state == PULL_DOWN) {
                        headerText.setText(past ? R.string.pull_to_refresh_header_release_label : R.string.pull_to_refresh_header_pull_label);
                    } else {
                        footerText.setText(past ? R.string.pull_to_refresh_footer_release_label : R.string.pull_to_refresh_footer_pull_label);
                    }
                }
                // Moves that start no pull are still consumed here.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    /** Starts a pull once the finger has moved past the slop at the matching end of the grid. */
    private boolean startPull(float dy) {
        // Only an IDLE view can start a pull, and the direction then stays fixed for the rest of
        // the gesture; during REFRESHING this returns false and drags have no effect.
        if (state == IDLE) {
            if (dy > touchSlop && onHeaderRefreshListener != null && atTop()) {
                state = PULL_DOWN;
            } else if (dy < -touchSlop && onFooterRefreshListener != null && atBottom()) {
                state = PULL_UP;
            }
        }
        return state == PULL_DOWN || state == PULL_UP;
    }

    private void release() {
        // past is read before pull is cleared.
        boolean past = Math.abs(pull) >= barHeight;
        pull = 0;
        if (state == PULL_DOWN && past) {
            state = REFRESHING;
            setHeaderMargin(0);// 头部完全显示
            headerText.setText(R.string.pull_to_refresh_header_refreshing_label);
            headerProgress.setVisibility(View.VISIBLE);
            // startPull only allowed PULL_DOWN with a listener set, so the call cannot see null
            // here; the header stays shown until onHeaderRefreshComplete.
            onHeaderRefreshListener.onHeaderRefresh(this);
        } else if (state == PULL_UP && past) {
            state = REFRESHING;
            // One barHeight past the hidden position lifts the content so that the footer at the
            // bottom is fully on screen.
            setHeaderMargin(-2 * barHeight);// 底部完全显示
            footerText.setText(R.string.pull_to_refresh_footer_refreshing_label);
            footerProgress.setVisibility(View.VISIBLE);
            onFooterRefreshListener.onFooterRefresh(this);
        } else if (state != REFRESHING) {
            reset();
        }
    }

    private void reset() {
        state = IDLE;
        setHeaderMargin(-barHeight);
        headerText.setText(R.string.pull_to_refresh_header_pull_label);
        headerProgress.setVisibility(View.GONE);
        footerText.setText(R.string.pull_to_refresh_footer_pull_label);
        footerProgress.setVisibility(View.GONE);
    }

    private void setHeaderMargin(int margin) {
        LayoutParams params = (LayoutParams) header.getLayoutParams();
        params.topMargin = margin;
        // Setting the params again asks for a new layout, so the margin takes effect.
        header.setLayoutParams(params);
    }

    /** True when the grid is empty or its first row is fully shown. */
    private boolean atTop() {
        View first = adapterView.getChildAt(0);
        // The first child is the first visible row; a top at or below the padding means it is not
        // scrolled partly out of view.
        return first == null
                || adapterView.getFirstVisiblePosition() == 0 && first.getTop() >= adapterView.getPaddingTop();
    }

    /** True when the grid is empty or its last row is fully shown. */
    private boolean atBottom() {
        // The last child must be the adapter's last item and must end inside the bottom padding.
        View last = adapterView.getChildAt(adapterView.getChildCount() - 1);
        return last == null
                || adapterView.getLastVisiblePosition() == adapterView.getCount() - 1
                && last.getBottom() <= adapterView.getHeight() - adapterView.getPaddingBottom();
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }
}
