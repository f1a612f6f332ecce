/*
 * Shows cloud recording time ranges in a RecyclerView, one row per TimeRangeBean with its start
 * time, description, snapshot and a horizontal strip of AI event icons, and keeps one row marked
 * as selected. A playback time passed to selectAtTime is mapped to a row by binary search, and
 * that row is centered through the CenterLayoutManager unless the user is touch-scrolling. Scroll
 * state changes reported by CloudRecyclerScrollListener switch touchScrolling on or off and
 * schedule task 1. After ten seconds, task 1 re-centers the selected row. setData replaces the
 * rows and the decrypt key, tries to keep the current selection and cancels any pending
 * re-centering.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.drawee.view.DecryptImageView;
import com.calverex.smart.camera.middleware.cloud.bean.AIEventBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.ipc.camera.panel.ui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.CameraConfigManager;
import unnamed.DelayedTaskScheduler;
import unnamed.FlipMode;
import unnamed.ImageFlipProcessor;
import unnamed.CameraLogger;
import unnamed.TimeUtils;

public class TimeRangeListAdapter extends RecyclerView.Adapter<TimeRangeListAdapter.TimeRangeViewHolder>
        implements CloudRecyclerScrollListener.ScrollStateListener {

    /**
     * Receives the bound bean and the adapter position captured when the row was last bound.
     */
    public interface OnItemClickListener {
        void onClick(TimeRangeBean bean, int position);
    }

    private LayoutInflater inflater;
    /**
     * Owned list; setData copies into it rather than keeping the caller's list.
     */
    private List<TimeRangeBean> timeRanges;
    private Context context;

    private OnItemClickListener itemClickListener;

    /**
     * Currently highlighted row; null when nothing is selected or when the selected bean
     * disappeared in setData.
     */
    private SelectedPoint selectedPoint;

    private RecyclerView recyclerView;

    /**
     * Only task id 1 is used: the delayed snap-back posted in onScrollStateChange and cancelled by
     * scrollToPosition, setData or a new touch scroll.
     */
    private DelayedTaskScheduler taskScheduler = new DelayedTaskScheduler();


    /**
     * Width over height of the snapshot; only used when the flip mode rotates by 90 or 270
     * degrees.
     */
    private float aspectRatio = 16f / 9;
    private FlipMode rotateType = FlipMode.CLOSE;


    /**
     * Used as the image key only for beans whose getV() is 2; set in setData.
     */
    private String decryptKey;

    /**
     * Pairs a row index with its bean. Equality and hash use the position only, so in selectAtTime
     * a new point at the same index counts as unchanged even if the bean differs.
     */
    public class SelectedPoint {
        public int position;
        public TimeRangeBean bean;

        public SelectedPoint(int position, TimeRangeBean bean) {
            this.position = position;
            this.bean = bean;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null || (!(obj instanceof TimeRangeListAdapter.SelectedPoint))) {
                return false;
            }
            return ((SelectedPoint) obj).position == this.position;

        }

        @Override
        public int hashCode() {
            return Objects.hash(this.position);
        }

        @Override
        public String toString() {
            return "SelectedPoint{" +
                    "position=" + position +
                    ", bean=" + bean +
                    '}';
        }
    }

    /**
     * Binary search for the range that contains scrollStartTime, with both ends inclusive. The
     * search moves to higher indices when the time is before a range, so it works only if the list
     * runs from latest to earliest. Example: with ranges [(200,300),(100,150)] and time 120, mid 0
     * misses and 120 < 300 makes low 1; mid 1 contains 120, so SelectedPoint(1, second bean) is
     * returned. A time in a gap between ranges, or an empty list, gives null.
     */
    public SelectedPoint findPointAt(@NonNull List<TimeRangeBean> list, long scrollStartTime) {
        SelectedPoint selectedPoint = null;
        int high = list.size() - 1;
        int low = 0;
        int mid;
        while (low <= high) {
            mid = (low + high) / 2;
            int startTime = list.get(mid).getStartTime();
            int endTime = list.get(mid).getEndTime();

            // A range whose end precedes its start is treated as a single instant at its start.
            if (endTime < startTime) {
                endTime = startTime;
            }

            if (scrollStartTime >= startTime && scrollStartTime
                    <= endTime) {
                selectedPoint = new SelectedPoint(mid, list.get(mid));
                return selectedPoint;
            }

            // Outside the range exactly one of these two tests holds: the time is either before
            // the start (look later in the list) or after the end (look earlier).
            if (scrollStartTime < endTime) {
                low = mid + 1;
            }
            if (scrollStartTime > startTime) {
                high = mid - 1;
            }
        }
        return null;
    }

    public TimeRangeListAdapter(Context context,RecyclerView recyclerView, String timeZone, OnItemClickListener listener) {
        this.context = context;
        this.timeRanges = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.timeZone = timeZone;

        this.recyclerView = recyclerView;

        // One listener serves as both scroll and touch listener and reports state changes back
        // through onScrollStateChange.
        CloudRecyclerScrollListener scrollListener = new CloudRecyclerScrollListener(this);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setOnTouchListener(scrollListener);
        synchronized (this) {
            this.itemClickListener = listener;
        }
    }

    /**
     * Anchor passed to scrollToCenterPosition and replaced by its return value; selectPosition and
     * the delayed task first reset it from the visible range.
     */
    int visiblePosition = 0;

    /**
     * Negative positions are ignored. Any pending snap-back is cancelled because this call already
     * scrolls. The layout manager must be a CenterLayoutManager or the cast fails. The full
     * refresh afterwards redraws each row's highlight for the new selection.
     */
    private void scrollToPosition(int position) {
        CameraLogger.debug("TimeRangeListAdapter", "smoothScrollToPosition" + position);
        if (position < 0) {
            return;
        }
        taskScheduler.cancel(1);

        CenterLayoutManager layoutManager = (CenterLayoutManager) recyclerView.getLayoutManager();

        visiblePosition = layoutManager.scrollToCenterPosition(recyclerView, new RecyclerView.State(), visiblePosition, position);

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull TimeRangeViewHolder holder, int position) {
        TimeRangeBean bean = timeRanges.get(position);
        holder.bind(bean,position,this.context);
    }

    @Override
    public int getItemCount() {
        return timeRanges.size();
    }

    /**
     * Stored for the size adjustment in bind and forwarded to rotateHelper, which loadImage
     * receives. Rows already bound keep their look until they are bound again.
     */
    public void setFlipType(FlipMode mode) {
        rotateType = mode;
        rotateHelper.setFlipMode(mode);
    }

    @NonNull
    @Override
    public TimeRangeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.p, parent, false);

        return new TimeRangeViewHolder(itemView);
    }

    class TimeRangeViewHolder extends RecyclerView.ViewHolder {
        private final ImageView coverImage;
        private final TextView startTimeText;
        private final TextView descriptionText;
        private final DecryptImageView snapshotImage;
        private RecyclerView aiRecyclerView;

        public TimeRangeViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.a1);
            startTimeText = itemView.findViewById(R.id.l3);
            descriptionText = itemView.findViewById(R.id.k3);
            snapshotImage = itemView.findViewById(R.id.Z0);
            initAiList();
        }

        private AiEventAdapter aiAdapter;

        private void initAiList() {
            aiRecyclerView = itemView.findViewById(R.id.X1);
            // Each row owns its own horizontal AI icon list and adapter, created once per holder
            // and refilled on every bind.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            aiRecyclerView.setLayoutManager(layoutManager);
            aiAdapter = new AiEventAdapter();
            aiRecyclerView.setAdapter(aiAdapter);
        }

        /**
         * Resizes only for 90 or 270 degree rotations; other modes leave the view's params
         * untouched. The ratio is inverted. The width is 102dp when the inverted ratio is above 1
         * and 57dp otherwise, and height = width / ratio. Example: 16/9 becomes 0.5625, so the
         * width is 57dp in pixels and the height about 1.78 times that. The view's params must be
         * RelativeLayout.LayoutParams.
         */
        private void adjustCoverSize(float aspectRatio, FlipMode rotateType, View image) {
            if (rotateType == FlipMode.ROTATE90 || rotateType == FlipMode.ROTATE270) {
                aspectRatio =  1 / aspectRatio;
                int width, height;
                if (aspectRatio > 1) {
                    width = DensityUtil.dip2px(102f);
                } else {
                    width = DensityUtil.dip2px(57f);
                }

                height = (int) (width / aspectRatio);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                image.setLayoutParams(layoutParams);
            }
        }

        private void bindAiEvents(List<AIEventBean> list) {
            aiAdapter.setEvents(list);
        }

        public void bind(TimeRangeBean bean, int position, Context context) {
            try {
                // Start times are in seconds; multiplying by 1000L gives milliseconds in long
                // arithmetic. A formatting failure is only printed, and the text from the previous
                // bind stays.
                startTimeText.setText(TimeUtils.formatTime(bean.getStartTime() * 1000L, timeZone));
            } catch (Exception e) {
                e.printStackTrace();
            }
            descriptionText.setText(bean.getDescribe());

            adjustCoverSize(aspectRatio, rotateType, snapshotImage);
            adjustCoverSize(aspectRatio, rotateType, coverImage);
            // 设置封面
            byte[] secKey = bean.getV() == 2 && !TextUtils.isEmpty(decryptKey)? decryptKey.getBytes() : null;
            // Key bytes go in only for version-2 beans with a non-empty key; otherwise loadImage
            // gets null.
            CameraConfigManager.loadImage(snapshotImage, bean.getSnapshotUrl(), secKey, rotateType, rotateHelper);

            // Cover visibility and text selection depend on whether this position matches
            // selectedPoint.
            updateItemSelection(position, coverImage, descriptionText, startTimeText, bean.getStatus());

            // 设置点击事件
            itemView.setTag(bean);
            itemView.setContentDescription("thing_ipc_cloud_list");
            // The lambda captures the position at bind time, so the listener receives that index
            // even if rows shift before the next rebind.
            itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onClick(bean, position);
                }
            });

            bindAiEvents(bean.getAiDetectList());
        }

        class AiEventAdapter extends RecyclerView.Adapter<AiEventAdapter.AiEventViewHolder> {
            private List<AIEventBean> events = new ArrayList<>();

            @Override
            public void onBindViewHolder(@NonNull AiEventViewHolder holder, int position) {
                AIEventBean event = events.get(position);
                holder.bind(event);
            }

            @Override
            public int getItemCount() {
                return events.size();
            }

            @NonNull
            @Override
            public AiEventAdapter.AiEventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View itemView = inflater.inflate(R.layout.l, parent, false);
                return new AiEventAdapter.AiEventViewHolder(itemView);
            }

            /**
             * Copies the list; null leaves the strip empty. All icons are redrawn afterwards.
             */
            public void setEvents(List<AIEventBean> list) {
                events.clear();
                if (list != null) {
                    events.addAll(list);
                }
                notifyDataSetChanged();
            }

            class AiEventViewHolder extends RecyclerView.ViewHolder {

                SimpleDraweeView iconView;

                public AiEventViewHolder(@NonNull View itemView) {
                    super(itemView);
                    iconView = itemView.findViewById(R.id.X0);
                }

                public void bind(AIEventBean aiEvent) {

                    iconView.setImageURI(aiEvent.getAiCodeIcon());

                    String colorStr;
                    // Active codes are tinted green and the rest gray; a code is active when it
                    // occurs as a substring of selectedAiCodes.
                    if (selectedAiCodes.contains(aiEvent.getAiCode())) {
                        colorStr = "#57bc4a";
                    } else {
                        colorStr = "#767676";
                    }
                    iconView.setColorFilter(Color.parseColor(colorStr));
                }
            }
        }
    }

    private String timeZone;

    private String selectedAiCodes = "";

    /**
     * Does not refresh the list; icons pick up the new filter when their rows are next bound.
     */
    public void setAiCodeFilter(String aiCodes) {
        selectedAiCodes = aiCodes;
    }

    /**
     * Selection is matched by position only.
     */
    public void updateItemSelection(int position, ImageView coverImage, TextView descriptionText, TextView startTimeText, TimeRangeBean.STATUS status) {
        if (selectedPoint != null && position == selectedPoint.position) {
            descriptionText.setSelected(true);
            startTimeText.setSelected(true);
            coverImage.setVisibility(View.VISIBLE);
        } else {
            descriptionText.setSelected(false);
            startTimeText.setSelected(false);
            coverImage.setVisibility(View.GONE);
        }
    }

    private ImageFlipProcessor rotateHelper = new ImageFlipProcessor();

    /**
     * Times that fall in no range, and positions equal to the current selection, are ignored.
     * While touchScrolling is true the selection still changes but the list is not moved, and the
     * delayed task re-centers it later.
     */
    public void selectAtTime(long timeInSec) {
        SelectedPoint newSelection = findPointAt(timeRanges, timeInSec);
        if (newSelection != null) {
            CameraLogger.debug("TimeRangeListAdapter", "scrollSelectedPotion: " + newSelection + " touchScrolling=" + touchScrolling);
            if (!newSelection.equals(selectedPoint)) {
                selectedPoint = newSelection;
                if (!touchScrolling) {
                    scrollToPosition(newSelection.position);
                }
            }
        }
    }

    /**
     * Throws if position is outside the list. The anchor becomes the last visible row when the
     * target lies before the current anchor, and the first visible row otherwise, before scrolling
     * to the target.
     */
    public void selectPosition(int position) {
        selectedPoint = new SelectedPoint(position, timeRanges.get(position));

        CenterLayoutManager layoutManager = (CenterLayoutManager) recyclerView.getLayoutManager();
        if (position < visiblePosition) {
            visiblePosition = layoutManager.findLastVisibleItemPosition();
        } else {
            visiblePosition = layoutManager.findFirstVisibleItemPosition();
        }
        scrollToPosition(selectedPoint.position);
    }

    /**
     * A null list keeps the current rows but still updates the key, the selection and the view.
     * The old selection survives only if the very same bean object is in the new list (compared
     * with ==), and then its position is updated; otherwise it is cleared. Touch scrolling is
     * reset and the pending snap-back cancelled.
     */
    public void setData(List<TimeRangeBean> newData, String decryptKey) {
        if (newData != null) {
            timeRanges.clear();
            timeRanges.addAll(newData);
        }

        this.decryptKey = decryptKey;

        if (selectedPoint != null) {
            int position = 0;
            for (; position < timeRanges.size(); position++) {
                if (timeRanges.get(position) == selectedPoint.bean) {
                    selectedPoint.position = position;
                    break;
                }
            }
            // the selected bean is no longer in the list
            if (position >= timeRanges.size()) {
                selectedPoint = null;
            }
        }
        touchScrolling = false;
        taskScheduler.cancel(1);

        notifyDataSetChanged();
    }

    private boolean touchScrolling = false;

    @Override
    public void onScrollStateChange(int scrollState) {
        // A positive state posts task 1 to run after 10000 ms. That task clears touchScrolling,
        // resets the anchor to the last visible row and re-centers the selection. Zero or a
        // negative state cancels the task and marks touch scrolling, which stops selectAtTime from
        // moving the list.
        if (scrollState > 0) {
            taskScheduler.postDelayed(1, new Runnable() {
                @Override
                public void run() {
                    touchScrolling = false;

                    CenterLayoutManager layoutManager = (CenterLayoutManager) recyclerView.getLayoutManager();
                    visiblePosition = layoutManager.findLastVisibleItemPosition();

                    if (selectedPoint != null) {
                        scrollToPosition(selectedPoint.position);
                    }
                }
            }, 10000L);
        } else {
            taskScheduler.cancel(1);
            touchScrolling = true;
        }
    }
}
