/*
 * Shows scene types as a list, with an optional FAQ header row at position 0, and keeps a single
 * selected type. When the header is on, type positions are shifted by one. selectType clears every
 * item's flag, marks the chosen item, tells the select listener and redraws. updateTypes replaces
 * the list and fires the select listener for each item already flagged as selected. Type rows
 * style themselves by type code, and taps on a row or its FAQ icon are forwarded with the item
 * read from view tags set in onBindViewHolder.
 */
package com.calverex.smart.light.scene.plug.adapter;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.light.scene.plug.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.LightSceneTypeItem;
import unnamed.LightSceneTypeItemBinding;

public class LightSceneTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<LightSceneTypeItem> types = new ArrayList<>();
    private onItemSelectListener selectListener;
    private OnItemClickListener clickListener;
    private OnItemFAQListener faqListener;
    /**
     * Set only by showFaqHeader and never cleared.
     */
    private boolean hasHeader = false;

    /**
     * The select listener fires before the redraw, once for each selected item, so two selected
     * items mean two calls.
     */
    public void updateTypes(List<LightSceneTypeItem> types) {
        this.types.clear();
        this.types.addAll(types);

        for (LightSceneTypeItem item : this.types) {
            if (item.isSelected() && selectListener != null) {
                selectListener.onTypeSelected(item);
            }
        }
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        if (hasHeader) {
            return types.size() + 1;
        }
        return types.size();
    }

    // 有 FAQ 头部时，第一项为头部
    @Override
    public int getItemViewType(int position) {
        // View type 1 marks the header; every other position uses the default type from super.
        if (position == 0 && hasHeader) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TypeViewHolder) {
            LightSceneTypeItem item;
            if (hasHeader) {
                // Example: with the header on, position 3 shows types.get(2).
                item = types.get(position - 1);
            } else {
                item = types.get(position);
            }
            // These tags are how selectClickListener and faqClickListener find the item when
            // tapped.
            holder.itemView.setTag(item);
            ((TypeViewHolder) holder).binding.ivFaq.setTag(item);
            ((TypeViewHolder) holder).bind(item);
        }
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View faq = LayoutInflater.from(parent.getContext()).inflate(R.layout.light_scene_type_faq_header, parent, false);
            return new FaqViewHolder(faq);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.light_scene_type_item, parent, false);
        // Holders keep the listeners they are given here, so set the listeners before rows are
        // created.
        return new TypeViewHolder(view, clickListener, faqListener);
    }

    /**
     * Keeps scanning after a match, so it returns the last selected item, or null when none is
     * selected.
     */
    public LightSceneTypeItem getSelectedType() {
        LightSceneTypeItem result = null;
        for (LightSceneTypeItem item : types) {
            if (item.isSelected()) {
                result = item;
            }
        }
        return result;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnItemFAQListener(OnItemFAQListener listener) {
        this.faqListener = listener;
    }

    public void setOnItemSelectListener(onItemSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * No notify call is made, so the extra header row appears at the next redraw.
     */
    public void showFaqHeader() {
        hasHeader = true;
    }

    /**
     * The item is marked and reported even if it is not in the list.
     */
    public void selectType(LightSceneTypeItem item) {
        for (LightSceneTypeItem i : types) {
            i.setSelected(false);
        }
        item.setSelected(true);
        if (selectListener != null) {
            selectListener.onTypeSelected(item);
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onTypeClick(LightSceneTypeItem item);
    }

    public interface OnItemFAQListener {
        void onFaqClick(LightSceneTypeItem item);
    }

    static class TypeViewHolder extends RecyclerView.ViewHolder {
        private final OnItemClickListener clickListener;
        private final OnItemFAQListener faqListener;
        private final LightSceneTypeItemBinding binding;

        private final View.OnClickListener faqClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LightSceneTypeItem item = (LightSceneTypeItem) v.getTag();
                if (faqListener != null) {
                    faqListener.onFaqClick(item);
                }
            }
        };


        private final View.OnClickListener selectClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LightSceneTypeItem item = (LightSceneTypeItem) v.getTag();
                if (clickListener != null) {
                    clickListener.onTypeClick(item);
                }
            }
        };

        public TypeViewHolder(@NonNull View itemView,
                              OnItemClickListener clickListener,
                              OnItemFAQListener faqListener) {
            super(itemView);
            this.clickListener = clickListener;
            this.faqListener = faqListener;
            binding = LightSceneTypeItemBinding.bind(itemView);
        }

        /**
         * The FAQ icon is reset to hidden each time because holders are reused for different
         * types.
         */
        public void bind(LightSceneTypeItem item) {
            itemView.setOnClickListener(selectClickListener);
            binding.ivFaq.setVisibility(View.GONE);

            // The indicator is first given the default tint, which the branches below override for
            // enabled items of some codes.
            GradientDrawable gd = (GradientDrawable) ContextCompat.getDrawable(itemView.getContext(), R.drawable.light_scene_type_item_selected);
            if (gd != null) {
                gd.setColorFilter(new PorterDuffColorFilter(itemView.getContext().getColor(R.color.light_scene_type_diy), PorterDuff.Mode.SRC_ATOP));
            }
            // Example: type 6 disabled gets the gray background, keeps the default tint, and still
            // shows the FAQ icon. Type 999 is never checked for being enabled.
            if (item.getType() == 999) {
                binding.ivTypeBg.setActualImageResource(R.drawable.light_scene_type_preset_bg);
                if (gd != null) {
                    gd.setColorFilter(new PorterDuffColorFilter(itemView.getContext().getColor(R.color.light_scene_type_preset), PorterDuff.Mode.SRC_ATOP));
                }
                binding.ivFaq.setVisibility(View.VISIBLE);
            } else if (item.getType() == 4) {
                if (item.isEnabled()) {
                    binding.ivTypeBg.setActualImageResource(R.drawable.light_scene_type_rhythm_scene_bg_normal);
                    if (gd != null) {
                        gd.setColorFilter(new PorterDuffColorFilter(itemView.getContext().getColor(R.color.light_scene_type_rhythm), PorterDuff.Mode.SRC_ATOP));
                    }
                } else {
                    binding.ivTypeBg.setActualImageResource(R.drawable.light_scene_type_rhythm_scene_bg_gray);
                }
                binding.ivFaq.setVisibility(View.VISIBLE);
            } else if (item.getType() == 6) {
                if (item.isEnabled()) {
                    binding.ivTypeBg.setActualImageResource(R.drawable.light_scene_type_distributed_bluetooth_bg);
                    if (gd != null) {
                        gd.setColorFilter(new PorterDuffColorFilter(itemView.getContext().getColor(R.color.light_scene_type_bluetooth), PorterDuff.Mode.SRC_ATOP));
                    }
                } else {
                    binding.ivTypeBg.setActualImageResource(R.drawable.light_scene_type_distributed_bluetooth_bg_gray);
                }
                binding.ivFaq.setVisibility(View.VISIBLE);
            } else if (item.getType() == 7) {
                if (item.isEnabled()) {
                    binding.ivTypeBg.setActualImageResource(R.drawable.light_scene_type_distributed_zigbee_bg);
                    if (gd != null) {
                        gd.setColorFilter(new PorterDuffColorFilter(itemView.getContext().getColor(R.color.light_scene_type_zigbee), PorterDuff.Mode.SRC_ATOP));
                    }
                } else {
                    binding.ivTypeBg.setActualImageResource(R.drawable.light_scene_type_distributed_zigbee_bg_gray);
                }
                binding.ivFaq.setVisibility(View.VISIBLE);
            } else {
                binding.ivTypeBg.setActualImageResource(R.drawable.light_scene_type_diy_scene_bg_normal);
            }
            binding.tvTypeName.setText(item.getName());
            // INVISIBLE rather than GONE keeps the indicator's space, so row layout does not
            // change with selection.
            binding.viewSelected.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
            binding.viewSelected.setBackgroundDrawable(gd);
            binding.ivFaq.setOnClickListener(faqClickListener);
        }
    }

    static class FaqViewHolder extends RecyclerView.ViewHolder {

        /**
         * The header only shows a fixed string and has no click handling.
         */
        public FaqViewHolder(@NonNull View itemView) {
            super(itemView);
            TextView faqView = itemView.findViewById(R.id.tv_faq_header);
            faqView.setText(R.string.light_scene_type_faq_header);
        }
    }


    public interface onItemSelectListener {
        void onTypeSelected(LightSceneTypeItem item);
    }


}
