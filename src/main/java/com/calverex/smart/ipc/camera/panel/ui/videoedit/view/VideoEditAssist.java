/*
 * Builds a horizontal strip of video effect choices (none, pet, person) inside a given
 * RecyclerView and passes the user's choice to an IVideoEditPresenter. VideoEditAssist owns the
 * adapter and an internal listener. The listener turns a selection into
 * presenter.selectVideoEffect and a clear into presenter.removeVideoEffect. VideoEffectAdapter
 * keeps the selected position. Whenever the selected row is bound at a non-zero position, it shows
 * a popup anchored to that row's icon, and tapping the popup text clears the effect back to
 * position 0. List positions double as VideoEffectType values, so the order of the items must
 * match those values.
 */
package com.calverex.smart.ipc.camera.panel.ui.videoedit.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.panel.api.videoedit.IVideoEditPresenter;
import com.calverex.smart.ipc.panel.api.videoedit.VideoEffectType;

import java.util.ArrayList;
import java.util.List;

public class VideoEditAssist {

    /**
     * One cell of the strip: a drawable resource id for the icon and the text shown in the popup
     * while the cell is selected.
     */
    public static class EffectItem {

        int icon;

        String label;

        public EffectItem(int icon, String text) {
            this.icon = icon;
            this.label = text;
        }
    }

    /**
     * Callbacks from the adapter: onEffectSelected after a tap on a different cell,
     * onEffectCleared after a tap on the popup text.
     */
    public interface OnVideoEffectSetListener {
        void onEffectCleared(VideoEffectType type);

        void onEffectSelected(VideoEffectType type);
    }

    private Context context;

    private RecyclerView recyclerView;

    private OnVideoEffectSetListener listener;

    IVideoEditPresenter presenter;

    private VideoEffectAdapter adapter;

    /**
     * Sets up the RecyclerView once: horizontal layout, a new adapter holding the three items, and
     * a listener that forwards to the presenter; the strip starts on position 0.
     */
    public VideoEditAssist(Context context, RecyclerView rv, IVideoEditPresenter iPresenter) {
        this.context = context;
        this.recyclerView = rv;
        presenter = iPresenter;

        // 监听
        listener = new OnVideoEffectSetListener() {
            @Override
            public void onEffectCleared(VideoEffectType type) {
                // The type argument is ignored here; a clear always removes whatever effect is
                // current.
                presenter.removeVideoEffect();
            }

            @Override
            public void onEffectSelected(VideoEffectType type) {
                presenter.selectVideoEffect(context, type);
            }
        };

        // 初始化 recyclerview
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new VideoEffectAdapter(context, createItems());
        adapter.setListener(listener);
        rv.setAdapter(adapter);
    }

    /**
     * Order matters: a position is turned into a type with VideoEffectType.fromValue and back with
     * getValue, so position 0 must stay the no-effect entry. Its label is empty because no popup
     * is ever shown for position 0.
     */
    private List<EffectItem> createItems() {
        List<EffectItem> items = new ArrayList<>();
        items.add(new EffectItem(R.drawable.video_edit_video_effect_item_none, ""));
        items.add(new EffectItem(R.drawable.video_edit_video_effect_item_pet, context.getString(R.string.video_edit_effect_pet)));
        items.add(new EffectItem(R.drawable.video_edit_video_effect_item_person, context.getString(R.string.video_edit_effect_person)));
        return items;
    }

    /**
     * Switches the strip between shown and gone. The popup lives in its own window, so hiding the
     * RecyclerView alone would leave it on screen. Showing again rebinds the selected row so its
     * popup comes back.
     */
    public void toggle() {
        if (recyclerView.getVisibility() == View.VISIBLE) {
            recyclerView.setVisibility(View.GONE);
            adapter.dismissPopup();
        } else {
            adapter.refreshSelected();
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as the hiding half of toggle; does nothing when the strip is already hidden.
     */
    public void hide() {
        if (recyclerView.getVisibility() == View.VISIBLE) {
            recyclerView.setVisibility(View.GONE);
            adapter.dismissPopup();
        }
    }

    /**
     * Moves the highlight to match an effect chosen elsewhere; the listener is not called, so the
     * presenter is not told again.
     */
    public void setVideoEffect(VideoEffectType type) {
        adapter.setSelectedEffect(type);
    }

    public static class VideoEffectAdapter extends RecyclerView.Adapter<VideoEffectAdapter.EffectViewHolder> {

        private final List<EffectItem> items;

        private Context context;

        /**
         * Adapter position of the highlighted cell; 0 means no effect.
         */
        private int selectedIndex = 0;

        private OnVideoEffectSetListener listener;

        public VideoEffectAdapter(Context context, List<EffectItem> items) {
            this.items = items;
            this.context = context;
        }

        @NonNull
        @Override
        public EffectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_effect_item, parent, false);
            return new EffectViewHolder(itemView);
        }

        /**
         * Taps on the current cell are ignored. Otherwise the old and new rows are rebound so
         * their selected state updates, and then the listener is told. Position 0 is reported
         * through onEffectSelected as well, with fromValue(0); only the popup handling differs.
         */
        private void onItemClick(int position, EffectViewHolder holder, EffectItem item, View v) {
            if (selectedIndex == position) {
                return;
            }

            int lastSelectedIndex = selectedIndex;
            selectedIndex = position; //选择

            notifyItemChanged(lastSelectedIndex); //反选
            notifyItemChanged(selectedIndex);

            if (null != listener) {
                listener.onEffectSelected(VideoEffectType.fromValue(selectedIndex));
            }

            if (selectedIndex != 0) {
                showPopup(holder.imageView, item.label); // 选中后弹出悬浮窗
            } else {
                dismissPopup(); // 主动销毁悬浮窗
            }
        }

        /**
         * Handles a tap on the popup text: it clears the effect through the listener and returns
         * the highlight to position 0. Rebinding row 0 calls dismissPopup again, which returns at
         * once because popupWindow is already null.
         */
        private void onPopupClick(View v) {
            dismissPopup();

            if (null != listener) {
                listener.onEffectCleared(VideoEffectType.VIDEO_EFFECT_TYPE_NONE);
            }

            int lastIndex = selectedIndex;
            selectedIndex = 0; //归零

            notifyItemChanged(lastIndex); // 反选
            notifyItemChanged(selectedIndex); // 归零
        }

        /**
         * Popup created by showPopup, or null after it has been dismissed while showing.
         */
        PopupWindow popupWindow;

        /**
         * The layout must be measured before the PopupWindow is built, because the window is given
         * that measured width and height explicitly.
         */
        private void showPopup(View anchor, String text) {
            // 悬浮窗先销毁
            dismissPopup();

            // 先inflate帮助测量
            View view = LayoutInflater.from(context).inflate(R.layout.video_edit_bottom_disable_popup_window, null);
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            // The natural width is kept for centering the popup on the cell. With a 200 px popup
            // and a 120 px item width the difference is 80, so showAsDropDown gets an x offset of
            // -40 and the overhang is split evenly on both sides. dy is a fixed vertical offset
            // from a dimension resource.
            int initialWidth = view.getMeasuredWidth();

            // 悬浮窗
            popupWindow = new PopupWindow(view, view.getMeasuredWidth(), view.getMeasuredHeight(), false);

            // 添加 text 内容
            TextView textView = view.findViewById(R.id.tv_popup_text);
            textView.setText(text);
            // Only the text reacts to taps, and a tap clears the effect through onPopupClick.
            textView.setOnClickListener(this::onPopupClick);

            // 计算 dy 、 偏移量
            int dy = context.getResources().getDimensionPixelSize(R.dimen.video_effect_popup_offset_y);

            // 计算真实宽度差，为了居中
            int deltaWidth = initialWidth - context.getResources().getDimensionPixelSize(R.dimen.video_effect_item_width);

            // 展示悬浮窗
            popupWindow.showAsDropDown(anchor, -deltaWidth / 2, dy);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Binding the selected row also shows or removes the popup, so any notifyItemChanged on
         * the selected position redraws it. refreshSelected and the selection methods rely on
         * this.
         */
        @Override
        public void onBindViewHolder(@NonNull EffectViewHolder holder, int position) {
            // 绑定数据
            EffectItem item = items.get(position);

            holder.imageView.setImageResource(item.icon);
            boolean selected = selectedIndex == position;
            holder.imageView.setSelected(selected);

            if (selected) {
                if (selectedIndex != 0) {
                    showPopup(holder.imageView, item.label); // 选中后弹出悬浮窗
                } else {
                    dismissPopup(); // 主动销毁悬浮窗
                }
            }

            // The handler is set again on each bind, so a recycled holder picks up the handler for
            // the position it now shows.
            holder.imageView.setOnClickListener(v -> onItemClick(position, holder, item, v));
        }

        public static class EffectViewHolder extends RecyclerView.ViewHolder {

            ImageView imageView;

            public EffectViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.iv_video_effect);
            }
        }

        /**
         * type.getValue() is used directly as the adapter position, so it must fall within the
         * three items. Rebinding the old and new rows also shows or removes the popup.
         */
        public void setSelectedEffect(VideoEffectType type) {
            int value = type.getValue();
            int last = this.selectedIndex;
            this.selectedIndex = value;

            // 刷新
            notifyItemChanged(last);
            notifyItemChanged(selectedIndex);
        }

        public void setListener(OnVideoEffectSetListener i) {
            this.listener = i;
        }

        /**
         * Dismisses and forgets the popup only while it is showing; a null field makes this a
         * no-op.
         */
        public void dismissPopup() {
            if (null == popupWindow) {
                return;
            }

            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        }

        /**
         * Rebinds the selected row so onBindViewHolder shows its popup again; position 0 is
         * skipped because it has no popup.
         */
        public void refreshSelected() {
            int last = this.selectedIndex;
            if (last != 0) {
                notifyItemChanged(last);
            }
        }
    }
}
