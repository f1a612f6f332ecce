/*
 * Lists one room's scenes in a LightSwipeMenuRecyclerView, starts a drag when a row's handle is
 * pressed, and reports taps on a scene row to a SortListener along with this adapter. updateData
 * keeps the caller's list object, so reordering that list elsewhere, as LightSceneSortAdapter does
 * during a drag, is what the rows then show.
 */
package com.calverex.smart.light.scene.plug.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.light.scene.api.bean.LightSceneDetailBean;
import com.calverex.smart.light.scene.plug.R;
import com.calverex.smart.uispecs.component.recyclerView.swipe.LightSwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewClickUtils;

public class LightSceneSortItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The drag handle calls startDrag on this view.
     */
    private final LightSwipeMenuRecyclerView recyclerView;
    private final LayoutInflater inflater;
    private SortListener listener;
    /**
     * Starts empty. updateData swaps in the caller's list instead of copying it.
     */
    private List<LightSceneDetailBean> scenes;

    public LightSceneSortItemAdapter(Context context, LightSwipeMenuRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        inflater = LayoutInflater.from(context);
        scenes = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return scenes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates SceneViewHolder, so this cast holds.
        SceneViewHolder sceneViewHolder = (SceneViewHolder) holder;
        sceneViewHolder.bind(scenes.get(position));
    }

    /**
     * Declared as an inner class so it can reach the adapter's listener and recyclerView.
     */
    public class SceneViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {

        private final TextView nameView;
        private final SimpleDraweeView iconView;
        private final View itemContainer;

        @SuppressLint("ClickableViewAccessibility")
        public SceneViewHolder(View itemView, LightSceneSortItemAdapter adapter) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_scene_name);
            ImageView dragView = itemView.findViewById(R.id.iv_scene_drag);
            iconView = itemView.findViewById(R.id.sdv_scene_icon);
            itemContainer = itemView.findViewById(R.id.scene_content);
            dragView.setOnTouchListener(this);
            ViewClickUtils.setOnClickListener(itemContainer, v -> this.onContentClick(adapter, v));
            iconView.setColorFilter(ContextCompat.getColor(itemView.getContext(), com.calverex.smart.theme.R.color.scene_icon_tint));
        }

        private void onContentClick(LightSceneSortItemAdapter adapter, View v) {
            if (v.getId() == R.id.scene_content) {
                if (listener != null) {
                    // The scene comes from the tag set in bind, so after recycling it is the row's
                    // current scene.
                    listener.onSceneClick((LightSceneDetailBean) v.getTag(), adapter);
                }
            }
        }

        public void bind(LightSceneDetailBean detailBean) {
            nameView.setText(detailBean.getName());
            itemContainer.setTag(detailBean);
            iconView.setImageURI(detailBean.getIcon());
        }

        // 按下拖拽手柄时开始拖拽
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves the touch unconsumed, so the handle's other touch handling
            // still runs.
            if (MotionEvent.ACTION_DOWN == event.getAction()) {
                recyclerView.startDrag(this);
            }
            return false;
        }
    }

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row's layout_ attributes take
        // effect.
        View view = inflater.inflate(R.layout.light_scene_sort_scene_item, parent, false);
        return new SceneViewHolder(view, this);
    }

    public void setListener(SortListener listener) {
        this.listener = listener;
    }

    public void updateData(List<LightSceneDetailBean> scenes) {
        this.scenes = scenes;
        notifyDataSetChanged();
    }

    public interface SortListener {
        void onSceneClick(LightSceneDetailBean model, LightSceneSortItemAdapter adapter);
    }

}
