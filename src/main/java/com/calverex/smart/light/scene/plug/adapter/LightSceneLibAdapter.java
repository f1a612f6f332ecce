/*
 * Shows a list of light scenes and tracks which one is selected. The constructor sorts the bean's
 * items into display types 1, 2, 3 and the rest, pads groups 2 and 3 to an even size with type -1
 * placeholders, and joins the groups in that order. Each item's display type also serves as its
 * RecyclerView view type, which picks the layout in onCreateViewHolder. A click on a scene row
 * goes through holderListener to notifyItemSelected, which tells the outside listener, records the
 * scene id and rebinds every row so that only the matching one looks selected.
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
import com.calverex.light.android.scene.bean.ThingLightSceneCustomItem;
import com.calverex.smart.light.scene.api.bean.LightSceneLibBean;
import com.calverex.smart.light.scene.plug.R;

import java.util.ArrayList;
import java.util.List;

public class LightSceneLibAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Filled only in the constructor and never changed afterwards, so positions stay stable for
     * the adapter's lifetime.
     */
    private final List<ThingLightSceneCustomItem> items;
    /**
     * Compared with each item's getSceneId in bind. It starts at 0, so before any selection a
     * scene whose id is 0 is shown as selected.
     */
    private long selectedSceneId;
    private LightSceneLibAdapter.OnItemClickListener itemClickListener;

    /**
     * A single callback shared by every scene view holder, so that clicks reach notifyItemSelected
     * on this adapter.
     */
    private final LightSceneLibAdapter.ViewHolderListener holderListener = (item) -> {
        this.notifyItemSelected(item);
    };

    public LightSceneLibAdapter(Context context, LightSceneLibBean bean) {
        this.context = context;
        this.items = new ArrayList<>();
        List<ThingLightSceneCustomItem> typeOneItems = new ArrayList<>();
        List<ThingLightSceneCustomItem> typeTwoItems = new ArrayList<>();
        List<ThingLightSceneCustomItem> typeThreeItems = new ArrayList<>();
        List<ThingLightSceneCustomItem> otherItems = new ArrayList<>();

        // Iteration keeps the incoming order inside each group; only the order of the groups
        // changes.
        for (ThingLightSceneCustomItem item : bean.getData()) {
            if (item.getSceneIconDisplayType() == 1) {
                typeOneItems.add(item);
            } else if (item.getSceneIconDisplayType() == 2) {
                typeTwoItems.add(item);
            } else if (item.getSceneIconDisplayType() == 3) {
                typeThreeItems.add(item);
            } else {
                // Any other value, including 0 or -1, lands here. An incoming item already typed
                // -1 is later rendered as a placeholder.
                otherItems.add(item);
            }
        }

        // Pad odd-sized groups with a placeholder item (display type -1)
        if (typeTwoItems.size() % 2 == 1) {
            ThingLightSceneCustomItem padding = new ThingLightSceneCustomItem();
            padding.setSceneIconDisplayType(-1);
            typeTwoItems.add(padding);
        }

        if (typeThreeItems.size() % 2 == 1) {
            ThingLightSceneCustomItem padding = new ThingLightSceneCustomItem();
            padding.setSceneIconDisplayType(-1);
            typeThreeItems.add(padding);
        }

        // On screen the order is type 1, then 2, then 3, then everything else, whatever the order
        // in the bean.
        this.items.addAll(typeOneItems);
        this.items.addAll(typeTwoItems);
        this.items.addAll(typeThreeItems);
        this.items.addAll(otherItems);
    }

    /**
     * The outside listener sees the item before selectedSceneId changes. notifyDataSetChanged then
     * rebinds all rows, which moves the highlight from the old row to the new one.
     */
    private void notifyItemSelected(ThingLightSceneCustomItem item) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(item);
        }

        this.selectedSceneId = item.getSceneId();
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The raw display type is returned, so each distinct unknown value gets its own view type,
        // but all of them share the default layout.
        return this.items.get(position).getSceneIconDisplayType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Placeholder holders are never bound; they carry no item and show only their own layout.
        if (holder instanceof LightSceneLibAdapter.SceneItemViewHolder) {
            ((LightSceneLibAdapter.SceneItemViewHolder) holder).bind(this.context, this.items.get(position), this.selectedSceneId);
        }

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // -1 is the padding type that the constructor assigns.
        if (viewType == -1) {
            return new LightSceneLibAdapter.PlaceholderViewHolder(View.inflate(this.context, R.layout.light_scene_item_placeholder, null));
        } else {
            return viewType == 1 ? new LightSceneLibAdapter.SceneItemViewHolder(View.inflate(this.context, R.layout.light_scene_item_display_type_1, null), this.holderListener) : (viewType == 2 ? new LightSceneLibAdapter.SceneItemViewHolder(View.inflate(this.context, R.layout.light_scene_item_display_type_2, null), this.holderListener) : (viewType == 3 ? new LightSceneLibAdapter.SceneItemViewHolder(View.inflate(this.context, R.layout.light_scene_item_display_type_3, null), this.holderListener) : new LightSceneLibAdapter.SceneItemViewHolder(View.inflate(this.context, R.layout.light_scene_item_display_default, null), this.holderListener)));
        }
    }

    public void setOnItemClickListener(LightSceneLibAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Sets the highlighted scene from outside without calling the item click listener.
     */
    public void setSelectedSceneId(long sceneId) {
        this.selectedSceneId = sceneId;
        this.notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(ThingLightSceneCustomItem item);
    }

    public static class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface ViewHolderListener {
        void onItemSelected(ThingLightSceneCustomItem item);
    }

    public static class SceneItemViewHolder extends RecyclerView.ViewHolder {
        private final SimpleDraweeView iconImage;
        private final LottieAnimationView lottieIcon;
        private final TextView nameText;
        private final View selectedIndicator;
        private ThingLightSceneCustomItem item;
        private final LightSceneLibAdapter.ViewHolderListener listener;

        public SceneItemViewHolder(@NonNull View itemView, LightSceneLibAdapter.ViewHolderListener listener) {
            super(itemView);
            this.iconImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_scene_icon);
            this.lottieIcon = (LottieAnimationView) itemView.findViewById(R.id.lav_scene_icon);
            // -1 makes the Lottie animation loop without end.
            this.lottieIcon.setRepeatCount(-1);
            this.nameText = (TextView) itemView.findViewById(R.id.tv_scene_name);
            this.selectedIndicator = itemView.findViewById(R.id.v_scene_selected);
            this.listener = listener;
            // The listener is attached once per holder and reads the item field at click time, so
            // it reports whatever bind stored last.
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
         * Both branches set visibility, colour and icon state, because a recycled holder keeps
         * whatever the previous item left behind.
         */
        public void bind(Context context, ThingLightSceneCustomItem item, long selectedId) {
            this.item = item;
            if (selectedId == item.getSceneId()) {
                this.selectedIndicator.setVisibility(View.VISIBLE);
                this.nameText.setTextColor(context.getResources().getColor(com.calverex.smart.theme.R.color.theme_text_selected));
            } else {
                this.selectedIndicator.setVisibility(View.GONE);
                this.nameText.setTextColor(context.getResources().getColor(com.calverex.smart.theme.R.color.theme_text_normal));
            }

            this.nameText.setText(item.getSceneName());
            if (item.getIcon() != null && !item.getIcon().isEmpty()) {
                // Lottie animation for JSON icons, plain image otherwise
                if (item.getIcon().endsWith("json")) {
                    this.lottieIcon.setVisibility(View.VISIBLE);
                    this.iconImage.setVisibility(View.GONE);
                    // The scene id, as a string, is the cache key for the animation loaded from
                    // the URL.
                    this.lottieIcon.setAnimationFromUrl(item.getIcon(), String.valueOf(item.getSceneId()));
                    this.lottieIcon.playAnimation();
                } else {
                    this.lottieIcon.setVisibility(View.GONE);
                    this.iconImage.setVisibility(View.VISIBLE);
                    this.iconImage.setImageURI(Uri.parse(item.getIcon()));
                }
            } else {
                // A null or empty icon falls back to the bundled drawable and hides the Lottie
                // view.
                this.iconImage.setImageResource(R.drawable.light_scene_icon_music_data);
                this.iconImage.setVisibility(View.VISIBLE);
                this.lottieIcon.setVisibility(View.GONE);
            }

        }
    }
}
