/*
 * Shows cloud recordings grouped by hour. Each group has a header with its hour text, and each
 * child cell shows a snapshot and a start time, sized so three cells fit across the screen width.
 * A selection is made either by selectByTime from a playback time or by selectChild. The selected
 * cell is marked, and the list is smooth-scrolled to it through TimeRangeGroupLayoutManager, which
 * must be the RecyclerView's layout manager. While the user drags the list, automatic scrolling
 * pauses, and ten seconds after a drag ends the list returns to the selection.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.drawee.view.DecryptImageView;
import com.calverex.smart.camera.base.adapter.group.adapter.GroupedRecyclerViewAdapter;
import com.calverex.smart.camera.base.adapter.group.holder.BaseViewHolder;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudTimeRangeGroupBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.DelayedTaskScheduler;
import unnamed.DensityUtils;
import unnamed.CameraLogger;
import unnamed.TimeUtils;

/**
 * 云存的adapter
 */
public class TimeRangeGroupListAdapter extends GroupedRecyclerViewAdapter implements
        GroupedRecyclerViewAdapter.OnChildClickListener,
        CloudRecyclerScrollListener.ScrollStateListener {
    private String logTag = "TimeRangeGroupListAdapter";
    private RecyclerView recyclerView;
    private SelectedPoint selectedPoint;
    /**
     * Flat position of the last automatic scroll. It becomes the start point used to set the speed
     * of the next scroll.
     */
    private int lastScrollPosition;
    private String decryptKey;
    private ChildClickListener<TimeRangeBean> childClickListener;
    private List<CloudTimeRangeGroupBean> groups = new ArrayList<>();
    private boolean enabled = true;
    private boolean touchScrolling = false;   //true:手指在滑动
    /**
     * Task id 1 on this scheduler is the delayed return to the selection after a drag.
     */
    private DelayedTaskScheduler scheduler = new DelayedTaskScheduler();
    private int screenWidth;// 手机屏幕宽度
    /**
     * Both sizes are computed once from screenWidth and reused for every cell. They are recomputed
     * only while the value is not positive.
     */
    private int cachedItemWidth; // 缓存条目宽度
    private int cachedItemHeight; // 缓存条目高度
    private String timeZone;

    /**
     * One CloudRecyclerScrollListener serves as both the scroll listener and the touch listener,
     * so scrolls that start with a drag reach onScrollStateChange. setOnTouchListener replaces any
     * touch listener already set on the RecyclerView.
     */
    public TimeRangeGroupListAdapter(Context context, RecyclerView recyclerView, int screenWidth, String timeZone) {
        super(context);
        this.recyclerView = recyclerView;
        this.screenWidth = screenWidth;
        this.timeZone = timeZone;
        setOnChildClickListener(this);
        CloudRecyclerScrollListener scrollListener = new CloudRecyclerScrollListener(this);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setOnTouchListener(scrollListener);
    }

    @Override
    public int getChildLayout(int groupPosition) {
        return R.layout.B;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<TimeRangeBean> list = groups.get(groupPosition).getTimeRangeBeans();
        // A group whose bean list is null shows only its header.
        return list != null ? list.size() : 0;
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        return 0;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getHeaderLayout(int groupPosition) {
        return R.layout.A;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, final int childPosition) {
        // Every child cell is given the computed size, overriding the size from its layout.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.width = getItemWidth();
        params.height = getItemHeight();
        holder.itemView.setLayoutParams(params);
        DecryptImageView snapshot = (DecryptImageView) holder.get(R.id.Z0);
        ImageView chooseView = (ImageView) holder.get(R.id.a1);
        TextView textView = holder.get(R.id.s2);
        List<TimeRangeBean> list = groups.get(groupPosition).getTimeRangeBeans();
        if (list != null) {
            TimeRangeBean timeRangeBean = list.get(childPosition);
            // Version 2 snapshots with a non-empty key are loaded encrypted, using the key's bytes
            // in the platform default charset. Every other snapshot is loaded as a plain URI.
            if (timeRangeBean.getV() == 2 && !TextUtils.isEmpty(decryptKey)) {
                snapshot.loadEncrypted(timeRangeBean.getSnapshotUrl(), decryptKey.getBytes());
            } else {
                snapshot.setImageURI(timeRangeBean.getSnapshotUrl());
            }
            // Start times are in seconds and are converted to milliseconds for formatting in the
            // device time zone.
            textView.setText(TimeUtils.formatTime(timeRangeBean.getStartTime() * 1000l,timeZone));
        }
        // The marker follows group and child positions only, so after the data changes it marks
        // whatever cell is now at those positions.
        if (selectedPoint != null && selectedPoint.groupPosition == groupPosition && selectedPoint.childPosition == childPosition) {
            chooseView.setVisibility(View.VISIBLE);
        } else {
            chooseView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        TextView textView = holder.get(R.id.p3);
        textView.setText(groups.get(groupPosition).getHour());
    }

    @Override
    public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
        if (childClickListener != null) {
            // Unlike getChildrenCount, this line assumes the group's bean list is not null.
            TimeRangeBean bean = groups.get(groupPosition).getTimeRangeBeans().get(childPosition);
            childClickListener.onChildClick2(adapter, holder, groupPosition, childPosition, bean);
        }
    }

    /**
     * A negative group is ignored. Otherwise any pending return-to-selection task is cancelled,
     * the scroll is started, and the whole list is redrawn so the selection marker moves to the
     * new cell.
     */
    private void scrollToPosition(int groupPosition, int childPosition) {
        CameraLogger.info(logTag, "smoothScrollToPosition" + groupPosition);
        if (groupPosition >= 0) {
            scheduler.cancel(1);
            TimeRangeGroupLayoutManager manager = (TimeRangeGroupLayoutManager) recyclerView.getLayoutManager();
            lastScrollPosition = manager.scrollToGroupItem(recyclerView, new RecyclerView.State(), lastScrollPosition, groupPosition, childPosition);
            notifyDataSetChanged();
        }
    }

    /**
     * This is a binary search over time ranges ordered from latest to earliest. A time before a
     * range moves the search right, and a time after a range moves it left. For ranges [300,400],
     * [200,250], [100,150], time 120 checks index 1, moves right and returns 2. Time 275 falls in
     * a gap and returns -1.
     */
    public int findPositionByTime(@NonNull List<TimeRangeBean> list, long time) {
        int L = 0, R = list.size() - 1, mid;
        while (L <= R) {
            mid = (L + R) / 2;
            int startTime = list.get(mid).getStartTime();
            int endTime = list.get(mid).getEndTime();
            // A range whose end comes before its start is treated as the single instant startTime.
            if (endTime < startTime) {
                //endTime不正常
                endTime = startTime;
            }
            if (time >= startTime && time <= endTime) {
                return mid;
            } else {
                if (time < endTime) {
                    L = mid + 1;
                }
                if (time > startTime) {
                    R = mid - 1;
                }
            }
        }
        return -1;
    }

    /**
     * Two points are equal when their group and child positions match; the bean is ignored, so
     * reselecting the same cell counts as no change.
     */
    public class SelectedPoint {
        public int groupPosition;
        public int childPosition;
        public TimeRangeBean bean;

        public SelectedPoint(int groupPosition, int childPosition, TimeRangeBean bean) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            this.bean = bean;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (obj instanceof TimeRangeGroupListAdapter.SelectedPoint) {
                TimeRangeGroupListAdapter.SelectedPoint o = (TimeRangeGroupListAdapter.SelectedPoint) obj;
                return o.groupPosition == this.groupPosition && o.childPosition == this.childPosition;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hash(groupPosition, childPosition);
        }

        @Override
        public String toString() {
            return "SelectedPoint{" +
                    "groupPosition=" + groupPosition +
                    ", childPosition=" + childPosition +
                    ", bean=" + bean +
                    '}';
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * recordTime is in seconds. Only the first group whose hour text matches the formatted hour is
     * searched. If no group matches, or the time falls between ranges, the current selection is
     * kept. A new point is always stored, but the list scrolls to it only when no drag is in
     * progress.
     */
    public void selectByTime(long recordTime) {
        String hour = TimeUtils.formatDeviceHour(recordTime * 1000,timeZone);
        SelectedPoint point = null;
        for (int i = 0; i < groups.size(); i++) {
            if (TextUtils.equals(groups.get(i).getHour(), hour)) {
                List<TimeRangeBean> beans = groups.get(i).getTimeRangeBeans();
                int index = findPositionByTime(beans, recordTime);
                if (index >= 0) {
                    point = new SelectedPoint(i, index, beans.get(index));
                }
                break;
            }
        }
        if (point != null) {
            CameraLogger.info(logTag, "scrollSelectedPotion: " + point + " touchScrolling=" + touchScrolling);
            //非手指触摸时，才进行自动滚动
            if (!point.equals(selectedPoint)) {
                selectedPoint = point;
                if (!touchScrolling) {
                    scrollToPosition(point.groupPosition, point.childPosition);
                }
            }
        }
    }

    /**
     * Scales the 57dp design height by the ratio of the real cell width to the 102dp design width.
     * At density 3 on a 1080 px screen, the cell width is (1080 - 168) / 3 = 304 with integer
     * division, and the height is 171 * 304 / 306 = 169.
     */
    private int getItemHeight() {
        if (cachedItemHeight <= 0) {
            int itemHeight = DensityUtils.dp2px(57);
            int standardItemWidth = DensityUtils.dp2px(102);
            int standardScreenWidth = DensityUtils.dp2px(12 * 3) + DensityUtils.dp2px(20);
            // 根据设计基准值 (102dp 宽 x 57dp 高) 和屏幕宽度真实的比例来适配条目尺寸
            cachedItemHeight = (int) ((itemHeight * 1.0f) *
                    ((screenWidth - standardScreenWidth) / 3 / (standardItemWidth * 1.0f)));
        }
        return cachedItemHeight;
    }

    private int getItemWidth() {
        if (cachedItemWidth <= 0) {
            // 36dp plus 20dp is subtracted from the screen width before splitting it into three
            // cells.
            int standardScreenWidth = DensityUtils.dp2px(12 * 3) + DensityUtils.dp2px(20);
            cachedItemWidth = (screenWidth - standardScreenWidth) / 3;
        }
        return cachedItemWidth;
    }

    public interface ChildClickListener<T> {
        void onChildClick2(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition, T item);
    }

    public void setChildClickListener(ChildClickListener<TimeRangeBean> listener) {
        this.childClickListener = listener;
    }

    public void setEnabled(boolean enabled) {
        // 空实现
    }

    /**
     * A null or empty group list keeps the current groups. The key, selection, drag flag and
     * pending return task are reset in every case, and the adapter is refreshed.
     */
    public void setData(List<CloudTimeRangeGroupBean> groups, String decryptKey) {
        if (groups != null && !groups.isEmpty()) {
            this.groups.clear();
            this.groups.addAll(groups);
        }
        this.decryptKey = decryptKey;
        this.selectedPoint = null;
        this.touchScrolling = false;
        this.scheduler.cancel(1);
        notifyDataChanged();
    }

    /**
     * @param state 1：滚动已停止；0：手指拖动后仍在滚动
     */
    @Override
    public void onScrollStateChange(int state) {
        if(state > 0){
            scheduler.postDelayed(1, new Runnable() {
                @Override
                public void run() {
                    touchScrolling = false;
                    if (selectedPoint != null) {
                        scrollToPosition(selectedPoint.groupPosition, selectedPoint.childPosition);
                    }
                }
            }, 10000l);
        } else {
            scheduler.cancel(1);
            touchScrolling = true;
        }
    }

    /**
     * Clears the drag flag and the pending return first, so the scroll to the chosen cell runs at
     * once even during a drag. In selectByTime, by contrast, a drag suppresses the scroll.
     */
    public void selectChild(int groupPosition, int childPosition) {
        touchScrolling = false;
        scheduler.cancel(1);
        selectedPoint = new SelectedPoint(groupPosition, childPosition, groups.get(groupPosition).getTimeRangeBeans().get(childPosition));
        scrollToPosition(groupPosition, childPosition);
    }
}
