/*
 * Lists playback time pieces as rows showing a start time and a thumbnail, and keeps one selected
 * piece centered in the RecyclerView. A playback time passed to scrollToTime is located with a
 * binary search, stored as the selected point and scrolled to through the CenterLayoutManager. The
 * adapter also listens to the list's own scroll state. While the user scrolls, automatic centering
 * is held back, and a task scheduled under id 1 re-centers the selection ten seconds after a
 * scroll state change. setData replaces the pieces, tries to keep the same selected piece, and
 * cancels any pending re-center.
 */
package com.calverex.smart.ipc.camera.panel.ui.storage.sdcard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.calverex.drawee.view.DecryptImageView;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.camera.panel.ui.storage.base.adapter.CenterLayoutManager;
import com.calverex.smart.ipc.camera.panel.ui.storage.base.adapter.RecyclerScrollListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.AppContext;
import unnamed.CameraConfigManager;
import unnamed.DelayedTaskScheduler;
import unnamed.FlipMode;
import unnamed.ImageFlipProcessor;
import unnamed.CameraLogger;
import unnamed.TimeUtils;

public class PlaybackEventListAdapter extends RecyclerView.Adapter<PlaybackEventListAdapter.PlaybackEventViewHolder>
    implements RecyclerScrollListener.ScrollStateListener {
    /**
     * Position and piece of the highlighted row; null when nothing is selected or the selected
     * piece dropped out of the list.
     */
    private SelectedPoint selectedPoint;
    private List<TimePieceBean> timePieces;
    private LayoutInflater inflater;
    private Context context;
    private DelayedTaskScheduler scrollDebouncer = new DelayedTaskScheduler();

    /**
     * Width over height of the thumbnail source; adjustThumbnailSize uses it only when the flip
     * mode rotates by 90 or 270 degrees.
     */
    private float aspectRatio = 16f/9;
    private FlipMode flipType = FlipMode.CLOSE;
    private ImageFlipProcessor flipController = new ImageFlipProcessor();
    private String selectedDate;

    private RecyclerView recyclerView;
    /**
     * Anchor position handed to CenterLayoutManager.centerItem; each centering call replaces it
     * with the value centerItem returns.
     */
    int lastVisiblePosition = 0;
    /**
     * While true, scrollToTime still records the new selection but does not scroll to it.
     */
    private boolean touchScrolling = false;
    private String timeFormat;
    private OnItemClickListener itemClickListener;

    class PlaybackEventViewHolder extends RecyclerView.ViewHolder {
        private final TextView timeView;
        private final TextView stateView;
        private final DecryptImageView thumbnailView;
        private final LottieAnimationView loadingView;
        public PlaybackEventViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.l3);
            stateView = itemView.findViewById(R.id.k3);
            thumbnailView = itemView.findViewById(R.id.Z0);
            loadingView = itemView.findViewById(R.id.Y0);
            itemView.findViewById(R.id.X1).setVisibility(View.GONE);
            stateView.setVisibility(View.GONE);
        }

        /**
         * For a quarter-turn rotation the displayed ratio is inverted: with the default 16:9
         * source, realRatio is 0.5625, so the width is 57dp and the height is width / 0.5625,
         * about 1.78 times the width. A realRatio above 1 uses a 102dp width instead. Other flip
         * modes keep the layout size.
         */
        private void adjustThumbnailSize(float ratio,
            FlipMode flipType, View thumbnailView) {
            if(flipType==FlipMode.ROTATE90||flipType==FlipMode.ROTATE270) {
                float realRatio = 1.0f/ratio;
                int width,height;
                if(realRatio>1) {
                    width = DensityUtil.dip2px(102);
                } else {
                    width = DensityUtil.dip2px(57);
                }

                height = (int)(width/realRatio);
                // The cast requires the thumbnail to sit directly in a ConstraintLayout.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) thumbnailView.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                thumbnailView.setLayoutParams(layoutParams);
            }
        }

        public void updateSelection(int position, TextView stateView, TextView timeView) {
            // Only the row whose position equals the selected point's position is drawn selected,
            // so rows must be rebound after the selection moves.
            if(selectedPoint!=null&&position==selectedPoint.position) {
                stateView.setSelected(true);
                timeView.setSelected(true);
            } else {
                stateView.setSelected(false);
                timeView.setSelected(false);
            }
        }

        public void bind(TimePieceBean timePiece, int position, Context context) {
            TimePieceBean item = timePiece;
            try {
                // Start times are in seconds and are scaled to milliseconds for formatting; a
                // formatting failure is printed and leaves the text unchanged.
                String timeStr = TimeUtils.formatTime(item.getStartTime()*1000L,timeFormat);
                timeView.setText(timeStr);
            } catch (Exception e){
                e.printStackTrace();
            }

            adjustThumbnailSize(aspectRatio,flipType,thumbnailView);
            String assetsDecryptPath= "res://"+AppContext.getPackageName()+
                "/"+ com.calverex.smart.camera.sdk.R.drawable.ipc_image;
            CameraConfigManager.loadImage(thumbnailView, assetsDecryptPath, null, flipType,flipController);

            updateSelection(position,stateView,timeView);

            // The tag lets code holding only the row view get back the piece it shows.
            itemView.setTag(timePiece);
            itemView.setContentDescription("thing_ipc_sdcard_list");
            // The click reports the position captured at bind time, which stays correct because
            // any data change rebinds every row.
            itemView.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        if(itemClickListener!=null) {
                            itemClickListener.onItemClick(item, position);
                        }
                    }
                }
            );
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(TimePieceBean data, int position);
    }

    /**
     * Equality and hash use only the position, so two points on the same index are equal even if
     * they hold different pieces.
     */
    public class SelectedPoint {
        public SelectedPoint(int position,
            TimePieceBean timePiece) {
            this.position = position;
            this.timePiece = timePiece;
        }
        public int position;
        public TimePieceBean timePiece;

        @Override
        public boolean equals(Object obj) {
            return obj!=null&&obj instanceof SelectedPoint&&((SelectedPoint)obj).position==this.position;
        }

        @Override
        public int hashCode() {
            return Objects.hash(position);
        }

        @Override
        public String toString() {
            return "SelectedPoint{" +
                "position=" + position +
                ", bean=" + timePiece +
                '}';
        }
    }

    private void scrollToPosition(int position) {
        CameraLogger.e("[PLAYBACK]PlaybackEventListAdapter", "smoothScrollToPosition" + position);
        // Negative positions are ignored. Any pending delayed re-center is cancelled so that it
        // cannot pull the list back after this explicit scroll.
        if(position<0) return;
        scrollDebouncer.cancel(1);
        CenterLayoutManager centerLayoutManager = (CenterLayoutManager)recyclerView.getLayoutManager();
        // centerItem gets the previous anchor and the target position and returns the new anchor.
        // The cast assumes the RecyclerView was given a CenterLayoutManager.
        lastVisiblePosition = centerLayoutManager.centerItem(recyclerView, new RecyclerView.State(), lastVisiblePosition,position);
        // Rebinds every row so the selected highlight moves to the new position.
        notifyDataSetChanged();
    }

    public PlaybackEventListAdapter(Context context, RecyclerView recyclerView, String formatString, OnItemClickListener itemClickListener) {
        this.context = context;
        this.timePieces = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        timeFormat = formatString;
        this.recyclerView = recyclerView;

        // One RecyclerScrollListener receives both scroll and touch events and reports state
        // changes back to onScrollStateChange.
        RecyclerScrollListener scrollListener = new RecyclerScrollListener(this);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setOnTouchListener(scrollListener);
        synchronized (this) {
            this.itemClickListener = itemClickListener;
        }
    }

    @NonNull
    @Override
    public PlaybackEventViewHolder onCreateViewHolder
            (@NonNull ViewGroup parent, int viewType) {
        return new PlaybackEventViewHolder(inflater.inflate(R.layout.t,
            parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlaybackEventViewHolder holder,
                                 int position) {
        holder.bind(timePieces.get(position),position,context);
    }

    @Override
    public int getItemCount() {
        return timePieces.size();
    }

    public void setFlipType(FlipMode flipType) {
        this.flipType = flipType;
        flipController.setFlipMode(flipType);
    }

    /**
     * A null piece is ignored; otherwise its start time is used as the playback time to select.
     */
    public void scrollToTimePiece(TimePieceBean playTimePiece) {
        CameraLogger.e("[PLAYBACK]PlaybackEventListAdapter", "scrollSelectedPotion,playTimePiece="+playTimePiece);
        if(playTimePiece==null) return;
        long playTime = playTimePiece.getStartTime();
        scrollToTime(playTime);
    }

    /**
     * Does nothing when no piece contains the time, or when the match is at the already selected
     * position. During a user scroll the selection is still updated, and the delayed re-center
     * later scrolls to it.
     */
    public void scrollToTime(long playTime) {
        SelectedPoint point = findSelectedPoint(timePieces,playTime);
        if(point==null||point.equals(selectedPoint)) return;

        CameraLogger.e("[PLAYBACK]PlaybackEventListAdapter", "scrollSelectedPotion: "+
            point+" touchScrolling="+touchScrolling);
        selectedPoint = point;
        if(touchScrolling==false) {
            scrollToPosition(point.position);
        }
    }

    /**
     * Selects by index and scrolls there without waiting for touch scrolling to end; the index
     * must be inside the list.
     */
    public void selectPosition(int position) {
        selectedPoint = new SelectedPoint(position, timePieces.get(position));
        CenterLayoutManager centerTagLayoutManager = (CenterLayoutManager)this.recyclerView.getLayoutManager();
        // The anchor is set to the visible edge farther from the target: the last visible row when
        // moving up, the first when moving down.
        if(position<lastVisiblePosition) {
            lastVisiblePosition = centerTagLayoutManager.findLastVisibleItemPosition();
        } else {
            lastVisiblePosition = centerTagLayoutManager.findFirstVisibleItemPosition();
        }
        scrollToPosition(selectedPoint.position);
    }

    /**
     * A null list keeps the current pieces, but the date is still replaced and the selection is
     * still checked again.
     */
    public void setData(List<TimePieceBean> timePieces,  String selectedDate) {
        if(timePieces!=null) {
            this.timePieces.clear();
            this.timePieces.addAll(timePieces);
        }
        this.selectedDate = selectedDate;

        // Keep the selection on the same piece if it is still in the list
        if(selectedPoint!=null) {
            boolean found = false;
            for(int index=0; index<this.timePieces.size(); index++) {
                TimePieceBean item = this.timePieces.get(index);
                // Matching is by reference, so a piece that is equal but newly created counts as
                // gone and clears the selection.
                if(item==selectedPoint.timePiece) {
                    selectedPoint.position = index;
                    found = true;
                    break;
                }
            }
            if(!found) {
                selectedPoint = null;
            }
        }

        // New data ends any touch-scroll hold and drops the pending re-center; no scroll is
        // started here.
        touchScrolling = false;
        scrollDebouncer.cancel(1);
        notifyDataSetChanged();
    }

    @Override
    public void onScrollStateChange(int newState) {
        // A positive state schedules a re-center under task id 1 after 10000 ms. A state of zero
        // or below cancels that task and sets touchScrolling. Apart from this delayed task, only
        // setData clears the flag.
        if(newState>0) {
            // Scroll back to the selected item after a delay
            scrollDebouncer.postDelayed(1, new Runnable(){
                @Override
                public void run() {
                    touchScrolling = false;
                    CenterLayoutManager centerTagLayoutManager = (CenterLayoutManager)PlaybackEventListAdapter.this.recyclerView.getLayoutManager();
                    // The last visible row becomes the anchor before centering on the selection.
                    lastVisiblePosition = centerTagLayoutManager.findLastVisibleItemPosition();
                    if(selectedPoint!=null) {
                        scrollToPosition(selectedPoint.position);
                    }
                }
            }, 10000);
        } else {
            scrollDebouncer.cancel(1);
            touchScrolling  = true;
        }
    }

    // Binary search for the time piece that contains the timestamp
    public SelectedPoint findSelectedPoint(@NonNull List<TimePieceBean> timeIntervals, long timestamp) {
        int low = 0;
        int high = timeIntervals.size() - 1;
        while (low <= high) {
            int mid = (low + high) / 2;
            int start=timeIntervals.get(mid).getStartTime();
            int end=timeIntervals.get(mid).getEndTime();
            if(end<start) {
                end = start;
            }
            if (timestamp >= start&&timestamp<end) {
                return new SelectedPoint(mid, timeIntervals.get(mid));
            } else if (timestamp < end) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }

        return null;
    }
}
