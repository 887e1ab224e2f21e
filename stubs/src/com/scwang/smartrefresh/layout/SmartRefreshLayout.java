// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh 1.x): a FrameLayout around one content
// view. A drag down with the content at its top asks for a refresh, a drag up with the content at
// its end asks for a load-more; each listener runs once per request, and finishRefresh /
// finishLoadMore end that state (after the given delay in ms).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private View header;
    private boolean refreshing, loading, atTop, atEnd;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** The header sits over the top of the content and shows while a refresh runs. */
    public void setRefreshHeader(View refreshHeader) {
        if (header != null) removeView(header);
        header = refreshHeader;
        addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        header.setVisibility(refreshing ? VISIBLE : GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (content != null && content != header) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = ev.getY();
                atTop = !content.canScrollVertically(-1);
                atEnd = !content.canScrollVertically(1);
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                float dy = ev.getY() - downY, min = 60 * getResources().getDisplayMetrics().density;
                if (dy > min && atTop) autoRefresh();
                else if (-dy > min && atEnd) autoLoadMore();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void autoRefresh() {
        if (refreshing || loading || refreshListener == null) return;
        setRefreshing(true);
        refreshListener.onRefresh(this);
    }

    public void autoLoadMore() {
        if (refreshing || loading || loadMoreListener == null) return;
        loading = true;
        loadMoreListener.onLoadMore(this);
    }

    private void setRefreshing(boolean on) {
        refreshing = on;
        if (header != null) header.setVisibility(on ? VISIBLE : GONE);
    }

    @Override
    public void finishRefresh() {
        finishRefresh(0);
    }

    @Override
    public void finishRefresh(int delayed) {
        postDelayed(() -> setRefreshing(false), delayed);
    }

    @Override
    public void finishLoadMore() {
        finishLoadMore(0);
    }

    @Override
    public void finishLoadMore(int delayed) {
        postDelayed(() -> loading = false, delayed);
    }

    @Override
    public void finishLoadmore(int delayed) {
        finishLoadMore(delayed);
    }
}
