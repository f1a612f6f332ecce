/*
 * A RecyclerView adapter for the overlay audio list that keeps one selected row, highlights it and
 * reports selection through OnOverlayAudioItemListener. Tapping a row or calling selectAt goes
 * through selectItem, which refreshes the old and new rows and then calls onSelected. If the
 * item's local file exists it is applied at once; otherwise onDownload is asked to fetch it and
 * onApply runs when the download reports the latest wanted path. wantedPath is shared between
 * selectItem and the download callbacks so results for an older selection are dropped.
 */
package com.calverex.smart.ipc.camera.panel.ui.videoedit.view;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.panel.api.videoedit.VideoEditOperationCallback;

import java.io.File;
import java.util.List;

import unnamed.CameraLogger;

public class OverlayAudioListAdapter extends RecyclerView.Adapter<OverlayAudioListAdapter.ViewHolder> {
    private List<OverlayAudioListAssist.OverlayAudioItem> items;
    private final OnOverlayAudioItemListener listener;
    /**
     * Index of the highlighted row, or NO_POSITION when nothing is selected.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    /**
     * Path of the most recent selection; download results for other paths are ignored.
     */
    private String wantedPath = "";

    public void setItems(List<OverlayAudioListAssist.OverlayAudioItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OverlayAudioListAssist.OverlayAudioItem item = items.get(position);
        holder.indexView.setText(item.index + ".");
        holder.nameView.setText(item.name);

        // The selected row uses the accent colour and a marquee name so long names scroll; others
        // are black and end with an ellipsis.
        if (selectedPosition == position) {
            holder.itemView.setSelected(true);
            holder.indexView.setTextColor(Color.parseColor("#FF592A"));
            holder.nameView.setTextColor(Color.parseColor("#FF592A"));
            holder.nameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.nameView.setSingleLine();
        } else {
            holder.itemView.setSelected(false);
            holder.indexView.setTextColor(Color.BLACK);
            holder.nameView.setTextColor(Color.BLACK);
            holder.nameView.setSingleLine();
            holder.nameView.setEllipsize(TextUtils.TruncateAt.END);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position and item captured at bind time; rows are rebound through
                // notifyItemChanged when the selection moves.
                selectItem(position, item);
            }
        });
    }

    @NonNull
    @Override
    public OverlayAudioListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_overlay_audio, parent, false);
        return new ViewHolder(itemView);
    }


    public void selectItem(int currentPosition, OverlayAudioListAssist.OverlayAudioItem item) {
        CameraLogger.info("OverlayAudioListAdapter", "onItemClick,currentPosition=" + currentPosition + ",previousPosition=" + selectedPosition);
        // Selecting the current row again does nothing, so no repeat apply or download is started.
        if (selectedPosition == currentPosition) {
            return;
        }

        int previousPosition = selectedPosition;
        selectedPosition = currentPosition;
        if (RecyclerView.NO_POSITION != previousPosition) {
            notifyItemChanged(previousPosition);
        }
        if (RecyclerView.NO_POSITION != selectedPosition) {
            notifyItemChanged(selectedPosition);
        }

        // With NO_POSITION the highlight is cleared but no listener call is made, so the null item
        // passed by selectAt is never read.
        if (listener != null && selectedPosition != RecyclerView.NO_POSITION) {
            wantedPath = item.path;
            CameraLogger.info("OverlayAudioListAdapter", "onItemClick，selectOverlayAudio, wanted=" + wantedPath);
            listener.onSelected(item);
            // A file already at the item's local path is applied directly; otherwise it is
            // downloaded first and applied in the callback.
            if (new File(item.path).exists()) {
                listener.onApply(item);
            } else {
                listener.onDownload(item, new VideoEditOperationCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // Drops a result whose path differs from the latest selection, ignoring
                        // case; e.g. picking A then B while A downloads ignores A's result because
                        // wantedPath is now B's path.
                        if (data != null && !((String) data).equalsIgnoreCase(wantedPath)) {
                            CameraLogger.warn("OverlayAudioListAdapter", "onItemClick，selectOverlayAudio, "
                                    + "not wanted, data=" + data + ",item=" + wantedPath);
                            return;
                        }
                        listener.onApply(item);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage, Object data) {
                    }
                });
            }
        }
    }

    /**
     * @param position item position in list
     * @return true if success otherwise false
     */
    public boolean selectAt(int position) {
        if (items == null) {
            return false;
        }
        //position 有效性判断
        if (position > items.size() - 1) {
            CameraLogger.error("OverlayAudioListAdapter", "position > data length, position=" + position
                    + ",data len=" + items.size());
            return false;
        }
        // NO_POSITION passes the bound check and is forwarded with a null item, which clears the
        // selection.
        selectItem(position, RecyclerView.NO_POSITION != position ? items.get(position) : null);
        return true;
    }

    public OverlayAudioListAdapter(OnOverlayAudioItemListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView indexView;
        public TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            indexView = itemView.findViewById(R.id.tv_audio_index);
            nameView = itemView.findViewById(R.id.tv_audio_name);
        }
    }

    /**
     * onSelected runs for every new real selection, onApply once the item's file is available, and
     * onDownload when the file must be fetched with a callback.
     */
    public interface OnOverlayAudioItemListener {
        void onSelected(OverlayAudioListAssist.OverlayAudioItem item);

        void onApply(OverlayAudioListAssist.OverlayAudioItem item);

        void onDownload(OverlayAudioListAssist.OverlayAudioItem item, VideoEditOperationCallback callback);
    }
}
