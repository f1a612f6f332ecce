/*
 * Keeps the caller's tag list by reference and its own copy of the chosen tags, marking a row
 * chosen when that copy contains its tag. In collapsed mode one extra row sits at position
 * tags.size() and reports onMoreClick instead of a tag. setSelectedTags and setExpanded only
 * change state and do not refresh the rows, so the caller has to notify the adapter afterwards.
 */
package com.calverex.smart.ipc.messagecenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.smarthome.R;
import com.calverex.smart.ipc.messagecenter.bean.AITagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The AI tags, chosen ones marked: collapsed (the strip) they end with a "more" item that opens
 * the panel; expanded (the panel) they are listed alone.
 */
public class AiTagsFlowLayoutAdapter extends RecyclerView.Adapter<AiTagsFlowLayoutAdapter.Holder> {

    public interface OnAiTagItemClickListener {
        void onTagClick(View view, AITagBean aITagBean);

        void onMoreClick();
    }

    private final Context context;
    /**
     * Not copied: adding to or removing from the caller's list changes the rows and the count at
     * the next refresh.
     */
    private final List<AITagBean> tags;
    private final List<AITagBean> selected = new ArrayList<>();
    private boolean expanded;
    private OnAiTagItemClickListener listener;

    public AiTagsFlowLayoutAdapter(Context context, List<AITagBean> tags) {
        this.context = context;
        this.tags = tags;
    }

    public void setOnAiTagItemClickListener(OnAiTagItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null list clears the choice; the tags are copied, so later changes to the caller's list do
     * not change the choice.
     */
    public void setSelectedTags(List<AITagBean> tags) {
        selected.clear();
        if (tags != null) selected.addAll(tags);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.camera_message_ai_tag_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // This position exists only when collapsed with at least one tag; its text and unmarked
        // state are set again because recycled rows may still hold a tag's.
        if (position == tags.size()) {
            holder.name.setText(R.string.camera_mc_ai_more);
            holder.name.setSelected(false);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) listener.onMoreClick();
            });
            return;
        }
        AITagBean tag = tags.get(position);
        holder.name.setText(tag.getDesc());
        // A tag is chosen when the copy's contains finds it, so it is matched by the bean's
        // equals, not by its position.
        holder.name.setSelected(selected.contains(tag));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onTagClick(v, tag);
        });
    }

    @Override
    public int getItemCount() {
        // With 5 tags collapsed the count is 6 (tags at 0 to 4, "more" at 5); expanded it is 5;
        // with no tags it is 0 in either mode, so no lone "more" shows.
        return tags.isEmpty() || expanded ? tags.size() : tags.size() + 1;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.camera_mc_ai_tag_name);
        }
    }
}
