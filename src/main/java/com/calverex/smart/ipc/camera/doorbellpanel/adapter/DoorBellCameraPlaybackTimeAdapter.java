/*
 * Lists recorded time pieces for playback, one row each showing a start time and a length, and
 * keeps at most one row marked as selected. The selection lives in selectedPosition: setItems
 * resets it, each row click moves it, and binding compares a row's position with it to set the
 * row's selected state. A click also hands the chosen TimePieceBean to the OnItemOperateListener
 * given at construction.
 */
package com.calverex.smart.ipc.camera.doorbellpanel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.uiview.adapter.CommonRecycleAdapter;

import java.util.List;

import unnamed.TimeUtils;
import unnamed.AppContext;

public class DoorBellCameraPlaybackTimeAdapter extends CommonRecycleAdapter<DoorBellCameraPlaybackTimeAdapter.PlaybackTimeViewHolder> {

    private LayoutInflater mLayoutInflate;
    private OnItemOperateListener listener;

    /**
     * Index of the highlighted row; -5 matches no row, so nothing is selected until a click.
     */
    private int selectedPosition = -5;


    public DoorBellCameraPlaybackTimeAdapter(Context context, OnItemOperateListener listener) {
        mLayoutInflate = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public void setItems(List mItems) {
        // A new list drops the old selection, so a highlight cannot carry over to a different
        // entry at the same index. No change notification is raised here.
        selectedPosition = -5;
        this.mItems = mItems;
    }

    @Override
    public void onBindViewHolder(PlaybackTimeViewHolder holder, int position) {
        // Items are cast to TimePieceBean, so the list must hold only that type.
        TimePieceBean timePieceBean = (TimePieceBean) mItems.get(position);
        holder.itemView.setSelected(selectedPosition == position);
        holder.bind(timePieceBean);
    }

    @Override
    public PlaybackTimeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mLayoutInflate.inflate(com.calverex.smart.ipc.camera.ui.R.layout.M1, viewGroup, false);
        return new PlaybackTimeViewHolder(view);
    }

    class PlaybackTimeViewHolder extends RecyclerView.ViewHolder {
        ImageView typeIcon;
        TextView timeView;
        TextView titleView;
        TextView durationView;

        public PlaybackTimeViewHolder(View itemView) {
            super(itemView);
            typeIcon = itemView.findViewById(com.calverex.smart.ipc.camera.ui.R.id.I5);
            timeView = itemView.findViewById(com.calverex.smart.ipc.camera.ui.R.id.gb);
            titleView = itemView.findViewById(com.calverex.smart.ipc.camera.ui.R.id.pb);
            durationView = itemView.findViewById(com.calverex.smart.ipc.camera.ui.R.id.ob);

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Rebinds the previously selected row so its highlight clears, then rebinds
                    // the clicked row so it gains one.
                    notifyItemChanged(selectedPosition);
                    selectedPosition = getAdapterPosition();
                    notifyItemChanged(selectedPosition);
                    // getAdapterPosition gives -1 when the holder has no current position, and in
                    // that case no item is read and the listener is not called.
                    if (selectedPosition >= 0) {
                        TimePieceBean timePieceBean = (TimePieceBean) mItems.get(getAdapterPosition());
                        listener.onItemOperate(itemView.getId(), timePieceBean);
                    }
                }
            });

        }

        public void bind(TimePieceBean timePieceBean) {
            // Icon and title are the same for every row; only the time and duration texts vary.
            typeIcon.setImageResource(com.calverex.smart.ipc.camera.ui.R.drawable.camera_playback_type_custom);
            titleView.setText(com.calverex.smart.ipc.camera.ui.R.string.U5);
            long time = timePieceBean.getStartTime();
            // The start time is scaled by 1000 before formatting, so 1700 becomes 1700000.
            time = time * 1000;
            timeView.setText(TimeUtils.formatTime(time));
            // Duration is end minus start in the bean's own units, so start 100 and end 160 give
            // 60, shown after the Q5 label and a colon.
            int duration = timePieceBean.getEndTime() - timePieceBean.getStartTime();
            durationView.setText(AppContext.getContext().getString(com.calverex.smart.ipc.camera.ui.R.string.Q5) + ": " + TimeUtils.formatDuration(duration));
        }
    }

    public interface OnItemOperateListener {
        void onItemOperate(@IdRes int operateId, Object data);
    }
}
