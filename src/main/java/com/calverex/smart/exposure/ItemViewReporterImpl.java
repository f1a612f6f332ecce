/*
 * A scroll listener is attached in the constructor, so check runs each time scrolling settles to
 * idle, and onResume posts another check. Both paths share the set of rows seen in the last check.
 * check replaces that set each time. onResume and reset empty it, so rows still on screen are
 * reported again, and reset also zeroes the per-position counts. release detaches the listener and
 * drops the callback.
 */
package com.calverex.smart.exposure;

import android.graphics.Rect;
import android.os.SystemClock;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.widget.exposure.api.ItemViewReporterApi;
import com.calverex.smart.widget.exposure.api.OnExposeCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reports the rows of a linear or grid list that the user has seen: a row counts as exposed when at
 * least half of it is on screen once the list comes to rest. A row is reported once until it
 * leaves the screen; resume or touch checks closer together than their interval are skipped.
 */
class ItemViewReporterImpl implements ItemViewReporterApi {

    private final RecyclerView recyclerView;
    /**
     * Times each position has been reported. A missing position reads as 0, and the increment in
     * check relies on that.
     */
    private final SparseIntArray exposeCounts = new SparseIntArray();
    /**
     * Positions counted as exposed in the last check. A row is not reported again while it stays
     * in this set.
     */
    private final Set<Integer> visible = new HashSet<>();
    private OnExposeCallback callback;
    /**
     * Both intervals start at 0, which turns throttling off.
     */
    private long resumeInterval;
    private long touchInterval;
    private long lastResume;
    private long lastTouch;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                long now = SystemClock.elapsedRealtime();
                // A settle that comes within touchInterval of the last counted one is dropped, not
                // deferred. Rows it brought on screen wait for the next check.
                if (now - lastTouch < touchInterval) return;
                lastTouch = now;
                check();
            }
        }
    };

    ItemViewReporterImpl(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void setResumeInterval(long interval) {
        resumeInterval = interval;
    }

    @Override
    public void setTouchInterval(long interval) {
        touchInterval = interval;
    }

    @Override
    public void setExposeCallback(OnExposeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResume() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastResume < resumeInterval) return;
        lastResume = now;
        // Clearing first makes every row still on screen count as a new exposure. Posting runs the
        // check after pending layout.
        visible.clear();
        recyclerView.post(this::check);
    }

    @Override
    public void reset() {
        visible.clear();
        exposeCounts.clear();
    }

    @Override
    public void release() {
        recyclerView.removeOnScrollListener(scrollListener);
        callback = null;
        reset();
    }

    @Override
    public int getViewPositionExposeCount(int position) {
        return exposeCounts.get(position);
    }

    private void check() {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids pass. Other layout managers
        // never get reports.
        if (!(lm instanceof LinearLayoutManager)) return;
        LinearLayoutManager layout = (LinearLayoutManager) lm;
        int first = layout.findFirstVisibleItemPosition();
        int last = layout.findLastVisibleItemPosition();
        Set<Integer> now = new HashSet<>();
        List<Integer> positions = new ArrayList<>();
        List<View> views = new ArrayList<>();
        Rect rect = new Rect();
        // On an empty list first is -1 (NO_POSITION), and the p >= 0 test stops the loop at once.
        for (int p = first; p >= 0 && p <= last; p++) {
            View view = layout.findViewByPosition(p);
            if (view == null || !view.getLocalVisibleRect(rect)) continue;
            // Areas are multiplied as long so large views cannot overflow int. Exactly half
            // counts: a 100x200 view showing 100x100 gives 10000*2 = 20000, which is not below
            // 20000, so it is exposed.
            long shown = (long) rect.width() * rect.height();
            long area = (long) view.getWidth() * view.getHeight();
            if (area == 0 || shown * 2 < area) continue;
            now.add(p);
            if (!visible.contains(p)) {
                exposeCounts.put(p, exposeCounts.get(p) + 1);
                positions.add(p);
                views.add(view);
            }
        }
        // Rows that fell below half or left the screen drop out here, so they can be reported
        // again later.
        visible.clear();
        visible.addAll(now);
        // Only newly exposed rows are sent, with positions and views at matching indices. Nothing
        // is sent when no row is new.
        if (!positions.isEmpty() && callback != null) callback.onExpose(positions, views);
    }
}
