/*
 * Shows a camera's quick operations as centred text cells built in code, one per item. setData
 * swaps in the camera and its items and redraws every cell. Each bind hangs click, long-press and
 * touch handlers on the cell that read the listener fields only when fired, so listeners set after
 * binding still take effect. A cell is selected while its item talks or records, and every
 * callback gets the item together with the camera passed to setData.
 */
package com.calverex.smart.homearmed.camera.adapter;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.homearmed.camera.bean.CameraQuickOperaItem;
import com.calverex.smart.homearmed.camera.bean.HomeCameraBean;

import java.util.ArrayList;
import java.util.List;

/** The quick operations under a camera's picture, one cell each; taps, long presses and touches go to the listeners. */
public class HomeCameraItemQuickOperaAdapter extends RecyclerView.Adapter<HomeCameraItemQuickOperaAdapter.Holder> {
    public interface OnItemClickListener {
        void onClick(CameraQuickOperaItem operaItem, HomeCameraBean cameraBean);

        void onLongClick(CameraQuickOperaItem operaItem, HomeCameraBean cameraBean);
    }

    public interface OnItemTouchListener {
        boolean onTouch(CameraQuickOperaItem operaItem, HomeCameraBean cameraBean, View v, MotionEvent event);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }

    /**
     * The adapter's own list: setData clears and refills it, so later changes to the caller's list
     * do not show; null data leaves it empty.
     */
    private final List<CameraQuickOperaItem> items = new ArrayList<>();
    /**
     * Camera passed with every callback; null until setData runs.
     */
    private HomeCameraBean cameraBean;
    private OnItemClickListener clickListener;
    private OnItemTouchListener touchListener;

    @SuppressLint("NotifyDataSetChanged")
    public void setData(HomeCameraBean cameraBean, List<CameraQuickOperaItem> data) {
        this.cameraBean = cameraBean;
        items.clear();
        if (data != null) items.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnItemTouchListener(OnItemTouchListener listener) {
        touchListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView cell = new TextView(parent.getContext());
        cell.setGravity(Gravity.CENTER);
        // 8 dp in pixels, truncated by the cast; e.g. at density 2.75 that is 22 px.
        int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
        cell.setPadding(pad, pad, pad, pad);
        return new Holder(cell);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CameraQuickOperaItem item = items.get(position);
        TextView cell = (TextView) holder.itemView;
        cell.setText(item.getItemId());
        cell.setSelected(item.isTalking() || item.isVideoRecording());
        cell.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onClick(item, cameraBean);
        });
        cell.setOnLongClickListener(v -> {
            if (clickListener != null) clickListener.onLongClick(item, cameraBean);
            // True only with a listener, so the long press is consumed; without one it reports
            // unhandled and lifting the finger still counts as a click.
            return clickListener != null;
        });
        // Returning true consumes the event, so the cell's own click and long-press handling never
        // sees it; with no touch listener this returns false and those run as usual.
        cell.setOnTouchListener((v, event) -> touchListener != null && touchListener.onTouch(item, cameraBean, v, event));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
