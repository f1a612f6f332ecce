/*
 * Shows a list of recommended room names, one text row each, and passes the tapped name to a click
 * listener. setRecommendRooms replaces the list and redraws every row. getRecommendRooms returns
 * the same list object the adapter reads, so changes made through it appear only after a refresh.
 */
package com.calverex.smart.family.main.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.family.main.view.R;
import com.calverex.smart.theme.ThingTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐房间列表适配器，实现 RecyclerView 推荐房间名列表的渲染：
 * 支持推荐房间名列表、点击事件回调和替换列表后刷新。
 */
public class RoomRecommendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 绑定到 RecyclerView 的上下文 */
    private Context context;

    /** 当前推荐房间名列表 */
    private List<String> recommendRooms = new ArrayList<>();

    /** 房间名点击回调监听器 */
    private OnRecommendRoomClickListener roomClickListener;

    /**
     * 构造适配器
     *
     * @param context 上下文
     */
    public RoomRecommendListAdapter(Context context) {
        this.context = context;
    }

    /**
     * 为文本视图创建按压态颜色选择器
     *
     * @return ColorStateList，按压时为主题色 N2，其他状态为 com.calverex.smart.theme.R.color.f
     */
    private ColorStateList createTextColors() {
        // Colors pair with states by index. The pressed spec comes first because ColorStateList
        // uses the first matching spec; the empty spec matches any state, so if it came first the
        // pressed color would never show.
        int[] colors = new int[]{
                ThingTheme.INSTANCE.getThemeConfig().getColors().getN2(),
                ContextCompat.getColor(this.context, com.calverex.smart.theme.R.color.f)
        };
        int[] states = new int[]{};
        int[] pressed = new int[]{android.R.attr.state_pressed};
        int[][] stateList = new int[][]{pressed, states};
        return new ColorStateList(stateList, colors);
    }

    @Override
    public int getItemCount() {
        return this.recommendRooms.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int index) {
        RecommendHolder holder = (RecommendHolder) viewHolder;
        holder.nameView.setText(this.recommendRooms.get(index));
        // A new ColorStateList is built on every bind, so the theme color is read again each time.
        holder.nameView.setTextColor(this.createTextColors());
        holder.nameView.setOnClickListener(v -> {
            if (roomClickListener != null) {
                // The name is looked up by the holder's position at click time rather than the
                // index captured at bind.
                roomClickListener.onRoomClick(recommendRooms.get(viewHolder.getAdapterPosition()));
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated without a parent, so root layout_ attributes are not resolved
        // against the list.
        View view = View.inflate(this.context, R.layout.N, null);
        return new RecommendHolder(view);
    }

    /** 获取当前推荐房间名列表 */
    public List<String> getRecommendRooms() {
        return this.recommendRooms;
    }

    /**
     * 设置推荐房间名列表并刷新 UI
     *
     * @param newRooms 新的推荐房间名列表
     */
    public void setRecommendRooms(List<String> newRooms) {
        this.recommendRooms = newRooms;
        super.notifyDataSetChanged();
    }

    /** 设置点击监听器 */
    public void setOnRecommendRoomClickListener(OnRecommendRoomClickListener onRecommendRoomClickListener) {
        this.roomClickListener = onRecommendRoomClickListener;
    }

    public interface OnRecommendRoomClickListener {
        /** 点击推荐房间名时回调 */
        void onRoomClick(String roomName);
    }

    public static class RecommendHolder extends RecyclerView.ViewHolder {
        /** 推荐房间名 */
        TextView nameView;

        public RecommendHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.I2);
        }
    }
}
