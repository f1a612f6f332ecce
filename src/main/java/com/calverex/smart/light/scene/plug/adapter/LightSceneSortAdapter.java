/*
 * Shows rooms as collapsible headers, each holding a nested, drag-sortable list of that room's
 * scenes, with at most one room expanded at a time. updateRooms copies the room list and refills a
 * map from room id to expanded state. The adapter and every RoomViewHolder share that one map: a
 * header tap rewrites it, and bind reads it to show or hide a room's scene list. The header tap
 * calls no notify method itself, so any rebind is left to whoever handles onRoomToggled. Dragging
 * a scene swaps it inside the room's own scene list and reports the room through onRoomSorted,
 * while scene taps travel up from LightSceneSortItemAdapter to the same LightingSortListener.
 */
package com.calverex.smart.light.scene.plug.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.light.scene.api.bean.LightSceneDetailBean;
import com.calverex.smart.light.scene.api.bean.LightSceneRoomBean;
import com.calverex.smart.light.scene.core.data.LightSceneDataManager;
import com.calverex.smart.light.scene.plug.R;
import com.calverex.smart.uispecs.component.recyclerView.swipe.LightSwipeMenuRecyclerView;
import com.calverex.smart.uispecs.component.recyclerView.swipe.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LightSceneSortAdapter extends RecyclerView.Adapter<LightSceneSortAdapter.RoomViewHolder> {
    /**
     * updateRooms replaces the contents of this list, but each room's scene list is still the
     * caller's object, so drag swaps and removeScene change the caller's data.
     */
    private final List<LightSceneRoomBean> rooms;
    private final Context context;
    /**
     * Each holder receives this value when it is created and keeps it, so a listener set later
     * reaches only holders created after that point.
     */
    private LightingSortListener listener;
    /**
     * Each holder gets this map when it is created and reads and writes it directly. updateRooms
     * clears and refills it in place.
     */
    private Map<Long, Boolean> selectedMap = new HashMap<>();

    public LightSceneSortAdapter(Context context) {
        this.context = context;
        rooms = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RoomViewHolder holder, int position) {
        LightSceneRoomBean lightRoomModel = rooms.get(position);
        holder.bind(lightRoomModel);
    }

    @Override
    public @NonNull
    RoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated with no parent, so the root's layout_ attributes are not applied
        // and the layout manager supplies default layout params.
        View view = View.inflate(context, R.layout.light_scene_sort_room_item, null);
        return new RoomViewHolder(view, context, selectedMap, listener);
    }

    /**
     * Removes the scene from every room whose id, as a string, equals the scene's parent region
     * id, using the scene list's equals. No notify call is made here, so rows keep showing the old
     * list until they are rebound.
     */
    public void removeScene(LightSceneDetailBean bean) {

        for (LightSceneRoomBean model : rooms) {
            if (TextUtils.equals(String.valueOf(model.getRoomBean().getRoomId()), bean.getParentRegionId())) {
                model.getSceneList().remove(bean);
            }
        }

    }

    /**
     * Example: with selectRoomId 0 and rooms A, B, C, only A is expanded. With selectRoomId 5,
     * when room 5 is unknown or has no scenes and the rooms are A (empty), B (2 scenes), C (1),
     * only B is expanded. Otherwise only the room whose id is 5 is expanded, and none is if 5 is
     * absent from this list.
     */
    public void updateRooms(List<LightSceneRoomBean> lightRoomModels, long selectRoomId) {
        rooms.clear();
        rooms.addAll(lightRoomModels);
        selectedMap.clear();

        boolean selectedSet = false;
        for (int i = 0; i < lightRoomModels.size(); i++) {
            LightSceneRoomBean lightRoomModel = lightRoomModels.get(i);
            if (selectRoomId == 0) {
                // 当是 all 的时候，只有第一个展开
                if (i == 0) {
                    selectedMap.put(lightRoomModel.getRoomBean().getRoomId(), true);
                } else {
                    selectedMap.put(lightRoomModel.getRoomBean().getRoomId(), false);
                }
            } else {

                // The lookup depends only on selectRoomId, so every pass of the loop gets the same
                // answer.
                LightSceneRoomBean selectRoom = LightSceneDataManager.getInstance().getRoomById(String.valueOf(selectRoomId));

                if (selectRoom == null || selectRoom.getSceneList().isEmpty()) {
                    // 所选 room 不存在或没有场景时，展开第一个有场景的 room
                    if (!selectedSet && !lightRoomModel.getSceneList().isEmpty()) {
                        selectedMap.put(lightRoomModel.getRoomBean().getRoomId(), true);
                        selectedSet = true;
                    } else {
                        selectedMap.put(lightRoomModel.getRoomBean().getRoomId(), false);
                    }

                } else {
                    // 当是具体 room 的时候，只有选择的 room 展开
                    if (lightRoomModel.getRoomBean().getRoomId() == selectRoomId) {
                        selectedMap.put(lightRoomModel.getRoomBean().getRoomId(), true);
                    } else {
                        selectedMap.put(lightRoomModel.getRoomBean().getRoomId(), false);

                    }
                }
            }
        }

        // A full refresh is needed because both the list and every expanded flag may have changed.
        notifyDataSetChanged();
    }

    public void setListener(LightingSortListener listener) {
        this.listener = listener;
    }


    public static class RoomViewHolder extends RecyclerView.ViewHolder {
        private final LightingSortListener listener;
        private final Context context;
        /**
         * The constructor replaces this with the adapter's map, so writes here are seen by every
         * other holder and by updateRooms.
         */
        private Map<Long, Boolean> selectedMap = new HashMap<>();
        TextView titleView;
        ImageView arrowView;
        LightSwipeMenuRecyclerView sceneRecycler;
        View expandTrigger;

        public RoomViewHolder(@NonNull View itemView, Context context, Map<Long, Boolean> selectedMap,
                              LightingSortListener listener) {
            super(itemView);
            this.listener = listener;
            this.selectedMap = selectedMap;
            this.context = context;
            expandTrigger = itemView.findViewById(R.id.room_header);
            titleView = itemView.findViewById(R.id.tv_room_name);
            arrowView = itemView.findViewById(R.id.iv_room_arrow);
            sceneRecycler = itemView.findViewById(R.id.rv_room_scenes);
            sceneRecycler.setLayoutManager(new LinearLayoutManager(context));

            // onRoomClick finds its room through the tag that bind puts on this header view.
            expandTrigger.setOnClickListener(this::onRoomClick);
        }

        /**
         * A room missing from the map counts as collapsed. The method collapses every room, then
         * expands the tapped one only if it was collapsed before. Example: with {1:true, 2:false},
         * tapping 1 gives all false, and tapping 2 gives {1:false, 2:true}.
         */
        private void onRoomClick(View view) {
            LightSceneRoomBean model = (LightSceneRoomBean) view.getTag();
            Boolean selected = selectedMap.get(model.getRoomBean().getRoomId());
            if (selected == null) {
                selected = false;
            }
            // put on keys that already exist does not change the map's structure, so changing
            // values while iterating keySet throws no ConcurrentModificationException.
            for (Long roomId : selectedMap.keySet()) {
                selectedMap.put(roomId, false);
            }
            if (!selected) {
                selectedMap.put(model.getRoomBean().getRoomId(), true);
            }
            if (listener != null) {
                listener.onRoomToggled();
            }
        }

        public void bind(LightSceneRoomBean lightRoomModel) {
            expandTrigger.setTag(lightRoomModel);
            titleView.setText(lightRoomModel.getRoomBean().getName());
            List<LightSceneDetailBean> lightSceneDetailBeans = lightRoomModel.getSceneList();
            // A null or empty scene list hides both the nested list and the arrow, whatever the
            // map says.
            if (lightSceneDetailBeans == null || lightSceneDetailBeans.isEmpty()) {
                sceneRecycler.setVisibility(View.GONE);
                arrowView.setVisibility(View.GONE);
            } else {

                // A new nested adapter is made on every bind, and updateData keeps this room's
                // scene list object itself.
                LightSceneSortItemAdapter lightSortItemAdapter = new LightSceneSortItemAdapter(context, sceneRecycler);
                sceneRecycler.setAdapter(lightSortItemAdapter);
                lightSortItemAdapter.updateData(lightRoomModel.getSceneList());

                sceneRecycler.setOnItemMoveListener(new OnItemMoveListener() {
                    @Override
                    public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                        int from = srcHolder.getAdapterPosition();
                        int to = targetHolder.getAdapterPosition();
                        // The nested adapter holds this same list object, so swapping here keeps
                        // the rows and the data in step.
                        Collections.swap(lightRoomModel.getSceneList(), from, to);
                        lightSortItemAdapter.notifyItemMoved(from, to);

                        if (listener != null) {
                            // This fires once per single swap, so dragging a scene across three
                            // rows reports the room three times.
                            listener.onRoomSorted(lightRoomModel);
                        }
                        return true;
                    }

                    @Override
                    public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

                    }


                });
                lightSortItemAdapter.setListener(sortItemListener);
                // A room with no entry in the map is drawn collapsed.
                Boolean expand = selectedMap.get(lightRoomModel.getRoomBean().getRoomId());
                if (expand == null) {
                    expand = false;
                }
                sceneRecycler.setVisibility(expand ? View.VISIBLE : View.GONE);
                arrowView.setVisibility(View.VISIBLE);
                arrowView.setImageResource(expand ? R.drawable.scene_lighting_sort_item_open : R.drawable.scene_lighting_sort_item_close);
                arrowView.setVisibility(lightRoomModel.getSceneList() == null || lightRoomModel.getSceneList().isEmpty() ? View.INVISIBLE : View.VISIBLE);
            }
        }


        /**
         * The holder's listener is read at click time, and a null listener makes the click do
         * nothing.
         */
        private final LightSceneSortItemAdapter.SortListener sortItemListener = new LightSceneSortItemAdapter.SortListener() {
            @Override
            public void onSceneClick(LightSceneDetailBean model, LightSceneSortItemAdapter adapter) {
                if (listener != null) {
                    listener.onSceneClick(model, adapter);
                }
            }
        };

    }

    /**
     * Gives every item the same left and right inset plus a bottom gap, and no top gap.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private final int horizontalSpacing;
        private final int bottomSpacing;

        public SpaceItemDecoration(int horizontalSpacing, int bottomSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            this.bottomSpacing = bottomSpacing;
        }


        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = horizontalSpacing;
            outRect.right = horizontalSpacing;
            outRect.bottom = bottomSpacing;
        }

    }

    public interface LightingSortListener {
        void onSceneClick(LightSceneDetailBean model, LightSceneSortItemAdapter adapter);

        void onRoomToggled();

        void onRoomSorted(LightSceneRoomBean lightRoomModel);
    }
}
