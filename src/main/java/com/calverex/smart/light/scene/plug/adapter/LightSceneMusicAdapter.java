/*
 * Shows a list of music options for a light scene and tracks which one is selected. The
 * constructor groups the bean's items by music icon display type 1, 2, 3 and the rest, pads groups
 * 2 and 3 to an even size with type -1 placeholders, and joins the groups in that order. Each
 * display type is used directly as the view type that chooses a layout. A row click passes through
 * holderListener to notifyItemSelected, which informs the outside listener, stores the item's id
 * and rebinds every row so that only the matching one looks selected.
 */
package com.calverex.smart.light.scene.plug.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.light.android.scene.bean.ThingLightSceneMusicItem;
import com.calverex.smart.light.scene.api.bean.LightSceneMusicBean;
import com.calverex.smart.light.scene.plug.R;

import java.util.ArrayList;
import java.util.List;

public class LightSceneMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Filled only in the constructor; no method shown reassigns it or adds to it later.
     */
    private List<ThingLightSceneMusicItem> items;
    /**
     * Compared with each item's getId in bind. It starts at 0, so before any selection an item
     * whose id is 0 is shown as selected.
     */
    private long selectedMusicId;
    private LightSceneMusicAdapter.OnItemClickListener itemClickListener;

    /**
     * One callback shared by every music view holder, which sends clicks to notifyItemSelected.
     */
    private final LightSceneMusicAdapter.ViewHolderListener holderListener = (item) -> {
        this.notifyItemSelected(item);
    };

    public LightSceneMusicAdapter(Context context, LightSceneMusicBean bean) {
        this.context = context;
        this.items = new ArrayList<>();
        List<ThingLightSceneMusicItem> typeOneItems = new ArrayList<>();
        List<ThingLightSceneMusicItem> typeTwoItems = new ArrayList<>();
        List<ThingLightSceneMusicItem> typeThreeItems = new ArrayList<>();
        List<ThingLightSceneMusicItem> otherItems = new ArrayList<>();

        // Items keep their incoming order within each group.
        for (ThingLightSceneMusicItem item : bean.getData()) {
            if (item.getMusicIconDisplayType() == 1) {
                typeOneItems.add(item);
            } else if (item.getMusicIconDisplayType() == 2) {
                typeTwoItems.add(item);
            } else if (item.getMusicIconDisplayType() == 3) {
                typeThreeItems.add(item);
            } else {
                // Every other value ends up here, including 0 and -1. An incoming item typed -1 is
                // therefore drawn as a placeholder.
                otherItems.add(item);
            }
        }

        // Pad odd-sized groups with a placeholder item (display type -1)
        if (typeTwoItems.size() % 2 == 1) {
            ThingLightSceneMusicItem padding = new ThingLightSceneMusicItem();
            padding.setMusicIconDisplayType(-1);
            typeTwoItems.add(padding);
        }

        if (typeThreeItems.size() % 2 == 1) {
            ThingLightSceneMusicItem padding = new ThingLightSceneMusicItem();
            padding.setMusicIconDisplayType(-1);
            typeThreeItems.add(padding);
        }

        // The final order is group 1, then 2, then 3, then the rest, independent of the order in
        // the bean.
        this.items.addAll(typeOneItems);
        this.items.addAll(typeTwoItems);
        this.items.addAll(typeThreeItems);
        this.items.addAll(otherItems);
    }

    /**
     * The outside listener is called before selectedMusicId is updated. The full refresh then
     * clears the old highlight and draws the new one.
     */
    private void notifyItemSelected(ThingLightSceneMusicItem item) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(item);
        }

        this.selectedMusicId = item.getId();
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The display type is returned unchanged, so unknown values each form their own view type
        // but all inflate the default layout.
        return this.items.get(position).getMusicIconDisplayType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows are skipped here, because they have no item to show.
        if (holder instanceof LightSceneMusicAdapter.MusicItemViewHolder) {
            ((MusicItemViewHolder) holder).bind(this.context, this.items.get(position), this.selectedMusicId);
        }

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // -1 is the padding type that the constructor creates.
        if (viewType == -1) {
            return new LightSceneMusicAdapter.PlaceholderViewHolder(View.inflate(this.context, R.layout.light_scene_item_placeholder, null));
        } else {
            return viewType == 1 ? new LightSceneMusicAdapter.MusicItemViewHolder(View.inflate(this.context, R.layout.light_scene_item_display_type_1, null), this.holderListener) : (viewType == 2 ? new LightSceneMusicAdapter.MusicItemViewHolder(View.inflate(this.context, R.layout.light_scene_item_display_type_2, null), this.holderListener) : (viewType == 3 ? new LightSceneMusicAdapter.MusicItemViewHolder(View.inflate(this.context, R.layout.light_scene_item_display_type_3, null), this.holderListener) : new LightSceneMusicAdapter.MusicItemViewHolder(View.inflate(this.context, R.layout.light_scene_item_display_default, null), this.holderListener)));
        }
    }

    public void setOnItemClickListener(LightSceneMusicAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Changes the highlighted item without notifying the item click listener.
     */
    public void setSelectedMusicId(long musicId) {
        this.selectedMusicId = musicId;
        this.notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(ThingLightSceneMusicItem item);
    }

    public static class MusicItemViewHolder extends RecyclerView.ViewHolder {
        private final SimpleDraweeView iconImage;
        private final LottieAnimationView lottieIcon;
        private final TextView nameText;
        private final View selectedIndicator;
        private final LightSceneMusicAdapter.ViewHolderListener listener;
        private ThingLightSceneMusicItem item;

        public MusicItemViewHolder(@NonNull View itemView, LightSceneMusicAdapter.ViewHolderListener listener) {
            super(itemView);
            this.iconImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_scene_icon);
            this.lottieIcon = (LottieAnimationView) itemView.findViewById(R.id.lav_scene_icon);
            // -1 sets the Lottie animation to repeat forever.
            this.lottieIcon.setRepeatCount(-1);
            this.nameText = (TextView) itemView.findViewById(R.id.tv_scene_name);
            this.selectedIndicator = itemView.findViewById(R.id.v_scene_selected);
            this.listener = listener;
            // Set once per holder; the handler reads the item field when tapped, so it reports the
            // item bound most recently.
            itemView.setOnClickListener((clicked) -> {
                this.onItemClicked(clicked);
            });
        }

        private void onItemClicked(View view) {
            if (this.listener != null) {
                this.listener.onItemSelected(this.item);
            }

        }

        /**
         * Every view state is set on each bind, because recycled holders would otherwise keep the
         * previous item's look.
         */
        public void bind(Context context, ThingLightSceneMusicItem item, long selectedId) {
            this.item = item;
            if (selectedId == item.getId()) {
                this.selectedIndicator.setVisibility(View.VISIBLE);
                this.nameText.setTextColor(context.getResources().getColor(com.calverex.smart.theme.R.color.theme_text_selected));
            } else {
                this.selectedIndicator.setVisibility(View.GONE);
                this.nameText.setTextColor(context.getResources().getColor(com.calverex.smart.theme.R.color.theme_text_normal));
            }

            this.nameText.setText(item.getName());
            if (item.getMusicIconUrl() != null && !item.getMusicIconUrl().isEmpty()) {
                // Lottie animation for JSON icons, plain image otherwise
                if (item.getMusicIconUrl().endsWith("json")) {
                    this.lottieIcon.setVisibility(View.VISIBLE);
                    this.iconImage.setVisibility(View.GONE);
                    // The item id, as a string, serves as the cache key for the animation fetched
                    // from the URL.
                    this.lottieIcon.setAnimationFromUrl(item.getMusicIconUrl(), String.valueOf(item.getId()));
                    this.lottieIcon.playAnimation();
                } else {
                    this.lottieIcon.setVisibility(View.GONE);
                    this.iconImage.setVisibility(View.VISIBLE);
                    this.iconImage.setImageURI(Uri.parse(item.getMusicIconUrl()));
                }
            } else {
                // With no icon URL, the bundled drawable is shown and the Lottie view is hidden.
                this.iconImage.setImageResource(R.drawable.light_scene_icon_music_data);
                this.iconImage.setVisibility(View.VISIBLE);
                this.lottieIcon.setVisibility(View.GONE);
            }

        }
    }

    public static class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface ViewHolderListener {
        void onItemSelected(ThingLightSceneMusicItem item);
    }
}
