/*
 * Full-screen popup with a room list that slides down from above over a dimmed background. Row 0
 * stands for no room (null), and one row per room follows it; the check mark follows the selected
 * room. showAtRoom shows the window and then animates the list in. dismiss animates the list out
 * and closes the window only when that animation ends, while dismissImmediately closes it at once.
 * The list height is fixed at construction from the room count, clamped to between 3 and 6 rows.
 */
package com.calverex.smart.ipc.camera.multi.windows;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.home.sdk.bean.RoomBean;

import java.util.List;

import unnamed.CameraLogger;

public class MultiRoomPopupWindow extends PopupWindow {

    private static final String logTag = "MultiRoomPopupWindow";
    private OnItemClickListener itemClickListener;
    private RecyclerView roomList;
    private RoomAdapter roomAdapter;
    private List<RoomBean> rooms;
    private int itemHeight;
    private int totalHeight;

    private ValueAnimator animator;

    /**
     * The running animation loses its listeners before it is cancelled, so a pending close-on-end
     * cannot fire when a show reverses a hide. The new animation starts from the current
     * translation, so a reversal half-way through carries on smoothly.
     */
    private void animateTranslation(boolean toShow) {
        if (animator != null && animator.isRunning()) {
            animator.removeAllListeners();
            animator.cancel();
        }
        int curY = (int)roomList.getTranslationY();
        animator = ValueAnimator.ofInt(curY, toShow ? 0 : - totalHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                int value = (int)animation.getAnimatedValue();
                roomList.setTranslationY(value);
                // The background opacity follows the slide. With totalHeight 480, the value 0
                // gives 1.0, -240 gives 0.5 and -480 gives 0.
                float alpha = 1.0f * (totalHeight + value) / totalHeight;
                CameraLogger.log(logTag, "onAnimationUpdate: value: " + value +" alpha: " + alpha);
                backgroundView.setAlpha(alpha);
            }
        });
        if (!toShow) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Calls PopupWindow's own dismiss, because this class's dismiss would only
                    // start another slide-out.
                    MultiRoomPopupWindow.super.dismiss();
                }
            });
        }
        animator.setDuration(300);
        animator.start();
    }

    /**
     * 不带动画的dismiss
     */
    public void dismissImmediately() {
        // The list keeps its current translation, and the next showAtRoom animates from that
        // position.
        super.dismiss();
    }

    @Override
    public void dismiss() {
        animateTranslation(false);
    }

    /**
     * The selection is handed to the adapter before showing. The window sits at (0,0) over the
     * parent.
     */
    public void showAtRoom(RoomBean room, View parent) {
        roomAdapter.setSelectedRoom(room);
        showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        animateTranslation(true);
        // pos is the index in rooms; the adapter position is one higher, because row 0 is the
        // no-room row.
        int pos = rooms == null ? -1 : rooms.indexOf(room);
        if (pos != -1) {
            // 确保pos+5个item展示出来
            int finalPos = pos;
            roomList.post(new Runnable() {
                @Override
                public void run() {
                    // For example, with 10 rooms and index 7 the target is min(12, 10) = 10, the
                    // last adapter position, since the adapter has 11 rows. The scroll is posted
                    // so that it runs after layout.
                    int target = Math.min(finalPos + 5, rooms.size());
                    roomList.scrollToPosition(target);
                }
            });
        }
    }

    public MultiRoomPopupWindow(Context context, List<RoomBean> rooms, OnItemClickListener itemClickListener) {
        this.rooms = rooms;
        this.itemClickListener = itemClickListener;
        this.itemHeight = (int) context.getResources().getDimension(com.calverex.dimencompat.R.dimen.I);
        // A null or empty list still reserves 3 rows, and 10 rooms are capped at 6 rows.
        this.totalHeight = Math.min(Math.max(this.rooms == null? 0 : this.rooms.size(), 3), 6) * itemHeight;
        View layout = LayoutInflater.from(context).inflate(com.calverex.smart.ipc.camera.ui.R.layout.e2, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(layout);
        initViews(layout);
        initRoomList(context);
    }

    /**
     * The background's alpha is tied to the list's slide, and a tap on it starts the animated
     * dismiss.
     */
    private View backgroundView;

    private void initViews(View rootView) {
        backgroundView = rootView.findViewById(com.calverex.smart.ipc.camera.ui.R.id.Lb);
        roomList = rootView.findViewById(com.calverex.smart.ipc.camera.ui.R.id.v8);
    }

    private void initRoomList(Context context) {
        roomAdapter = new RoomAdapter(context, rooms, itemClickListener);
        roomList.setLayoutManager(new LinearLayoutManager(context));
        roomList.setAdapter(roomAdapter);
        // The list starts fully above its place, so the first show slides it in.
        roomList.setTranslationY(-totalHeight);
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The height is fixed at the clamped row count; with more than 6 rooms the list scrolls
        // inside this height.
        ViewGroup.LayoutParams lp = roomList.getLayoutParams();
        lp.height = totalHeight;
        roomList.setLayoutParams(lp);
    }

    public interface OnItemClickListener {
        void onRoomClick(RoomBean room);
    }

    static class RoomAdapter extends RecyclerView.Adapter<RoomAdapter.RoomViewHolder> {
        private final Context context;
        private final List<RoomBean> rooms;
        private final OnItemClickListener clickListener;
        private RoomBean selectedRoom;

        public RoomAdapter(Context context, List<RoomBean> rooms, OnItemClickListener clickListener) {
            this.context = context;
            this.rooms = rooms;
            this.clickListener = clickListener;
        }

        @Override
        public int getItemCount() {
            // The extra row is the no-room entry at position 0.
            return rooms == null? 1 : 1 + rooms.size();
        }

        public void setSelectedRoom(RoomBean room) {
            this.selectedRoom = room;
        }

        @Override
        public void onBindViewHolder(@NonNull RoomViewHolder holder, int position) {
            RoomBean room = null;
            if (position == 0) {
                // Row 0 is checked when no room is selected.
                holder.checkIcon.setVisibility(selectedRoom == null? View.VISIBLE : View.INVISIBLE);
                holder.nameText.setText(context.getString(com.calverex.smart.ipc.camera.ui.R.string.N4));
            } else {
                room = rooms.get(position - 1);
                // Rooms are compared by reference, so only the same instance as the selected room
                // shows the check.
                holder.checkIcon.setVisibility(room == selectedRoom? View.VISIBLE : View.INVISIBLE);
                holder.nameText.setText(room.getName());
            }
            // A click on row 0 reports null.
            final RoomBean clicked = room;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onRoomClick(clicked);
                    }
                    // The selection is changed locally after the listener runs, and every row is
                    // rebound so the check mark moves.
                    selectedRoom = clicked;
                    notifyDataSetChanged();
                }
            });
        }

        @NonNull
        @Override
        public RoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(com.calverex.smart.ipc.camera.ui.R.layout.d2, parent, false);
            RoomViewHolder holder = new RoomViewHolder(view);
            return holder;
        }

        static class RoomViewHolder extends RecyclerView.ViewHolder {
            ImageView checkIcon;
            TextView nameText;

            public RoomViewHolder(@NonNull View itemView) {
                super(itemView);
                checkIcon = itemView.findViewById(com.calverex.smart.ipc.camera.ui.R.id.t4);
                nameText = itemView.findViewById(com.calverex.smart.ipc.camera.ui.R.id.Ba);
            }
        }
    }
}
