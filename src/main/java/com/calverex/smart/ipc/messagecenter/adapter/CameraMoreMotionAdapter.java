/*
 * Holds its own copy of the messages; updateData replaces it and redraws every row, and removeItem
 * takes one row out by id. Each bind sizes the picture from the screen width and aspect ratio,
 * turns it for the flip mode and formats the time in the camera's zone. The setters for select
 * mode, screen size, ratio and flip only store values and do not redraw, so they take effect on
 * the next bind or refresh.
 */
package com.calverex.smart.ipc.messagecenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.smarthome.R;
import com.calverex.smart.ipc.messagecenter.bean.AITagBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.FlipMode;
import unnamed.TimeUtils;

/**
 * The camera's messages: a row each with its picture (turned as the camera's picture is), time,
 * title and text. A tap opens the message, a long press deletes it; in the select mode a tap
 * chooses it (its box checked).
 */
public class CameraMoreMotionAdapter extends RecyclerView.Adapter<CameraMoreMotionAdapter.Holder> {

    public interface OnItemClickListener {
        void onDeleteClick(CameraMessageBean cameraMessageBean);

        void onItemClick(CameraMessageBean cameraMessageBean);

        void onItemSelect(CameraMessageBean cameraMessageBean);
    }

    private final Context context;
    private final String devId;
    private final OnItemClickListener listener;
    /**
     * A private copy, so changes to the list passed to updateData do not reach the rows until it
     * is called again.
     */
    private final List<CameraMessageBean> data = new ArrayList<>();
    private boolean selectMode;
    private int screenWidth;
    /**
     * Width divided by height of the picture, 16:9 until set.
     */
    private float aspectRatio = 16f / 9f;
    private FlipMode flipType = FlipMode.CLOSE;

    public CameraMoreMotionAdapter(Context context, String devId, OnItemClickListener listener, boolean hasMore) {
        this.context = context;
        this.devId = devId;
        this.listener = listener;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setEditable(boolean editable) {
        selectMode = editable;
    }

    /**
     * While screenWidth stays 0, each picture keeps the width its layout gives it.
     */
    public void setScreenSize(int width, int height) {
        screenWidth = width;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setFlipType(FlipMode flipType) {
        // A null mode is stored as CLOSE, so binding never turns the picture for a null.
        this.flipType = flipType == null ? FlipMode.CLOSE : flipType;
    }

    /** The tags the camera's messages may carry, and those the list is filtered by: the rows show no tags. */
    public void setAiTags(List<AITagBean> tags) {
    }

    public void setSelectedAiTags(List<AITagBean> tags) {
    }

    public void updateData(List<CameraMessageBean> messages) {
        // When the adapter's own list comes back in, clearing it first would empty the source
        // before addAll, leaving no rows.
        if (messages != data) {
            data.clear();
            data.addAll(messages);
        }
        notifyDataSetChanged();
    }

    /** Takes the message with the id out of the list (its media page deleted it). */
    public void removeItem(String id) {
        // Only the first message with the id is removed; if no message matches, nothing changes.
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).getId(), id)) {
                data.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.camera_message_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CameraMessageBean bean = data.get(position);
        // With a 1080 px screen the picture is 360 wide and, at 16:9, 360 / 1.777… = 202.5, cut to
        // 202 high.
        int width = screenWidth > 0 ? screenWidth / 3 : holder.picture.getLayoutParams().width;
        ViewGroup.LayoutParams lp = holder.picture.getLayoutParams();
        lp.width = width;
        lp.height = (int) (width / aspectRatio);
        holder.picture.setLayoutParams(lp);
        // Only ROTATE180 turns the picture; every other mode shows it upright, even on a recycled
        // row.
        holder.picture.setRotation(flipType == FlipMode.ROTATE180 ? 180 : 0);
        if (!TextUtils.isEmpty(bean.getAttachPics())) holder.picture.setImageURI(bean.getAttachPics());
        else holder.picture.setImageURI((String) null);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        format.setTimeZone(TimeUtils.getTimeZone(devId));
        // The message time is in seconds, hence the ×1000; it is shown as a 24-hour clock in the
        // camera's time zone, whatever the phone's setting.
        holder.time.setText(format.format(new Date(bean.getTime() * 1000)));
        holder.title.setText(bean.getMsgTitle());
        holder.content.setText(bean.getMsgContent());
        holder.check.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        // The box follows the message's own flag, so choices survive scrolling and stay set when
        // select mode is left.
        holder.check.setChecked(bean.isSelected());
        holder.itemView.setOnClickListener(v -> {
            // Select mode is read at tap time, so a mode change takes effect on rows bound before
            // it.
            if (selectMode) listener.onItemSelect(bean);
            else listener.onItemClick(bean);
        });
        holder.itemView.setOnLongClickListener(v -> {
            // A long press reports a delete in either mode, and returning true keeps the tap's
            // handler from also running.
            listener.onDeleteClick(bean);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final SimpleDraweeView picture;
        final TextView time;
        final TextView title;
        final TextView content;
        final CheckBox check;

        Holder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.camera_mc_item_picture);
            time = itemView.findViewById(R.id.camera_mc_item_time);
            title = itemView.findViewById(R.id.camera_mc_item_title);
            content = itemView.findViewById(R.id.camera_mc_item_content);
            check = itemView.findViewById(R.id.camera_mc_item_check);
        }
    }
}
