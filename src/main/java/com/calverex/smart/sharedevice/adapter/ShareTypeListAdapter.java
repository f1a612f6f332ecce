/*
 * Shows share channels as icon-and-title tiles. Position 0 acts as an add entry and reports
 * onAddClicked, while any other position reports its channel through onChannelSelected. Each bind
 * tints the icon backdrop lightly against the theme background and sets the channel's drawable as
 * the icon's view background. It then sizes the icon to the drawable's aspect ratio and tints it
 * with a theme colour when the channel asks for that. The channel list is held by reference, not
 * copied.
 */
package com.calverex.smart.sharedevice.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.api.bean.BaseShareChannel;
import com.calverex.smart.theme.ThingTheme;

import java.util.ArrayList;

import unnamed.ArgbColorUtils;

public class ShareTypeListAdapter extends RecyclerView.Adapter<ShareTypeListAdapter.ShareTypeViewHolder> {
    private ArrayList<BaseShareChannel> channels;

    public ShareTypeListAdapter(ArrayList<BaseShareChannel> channels) {
        this.channels = channels;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.channels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ShareTypeViewHolder holder, int position) {
        BaseShareChannel applicationInfo = this.channels.get(position);
        int color = 0;
        // On a dark theme background the backdrop is opaque white (-1 is 0xFFFFFFFF) with a 0.1
        // alpha factor; otherwise it is opaque black (0xFF000000) with 0.05.
        if (ThingTheme.INSTANCE.isDarkColor(ThingTheme.INSTANCE.getB1())) {
            color = ArgbColorUtils.INSTANCE.withAlpha(-1, 0.1F);
        } else {
            color = ArgbColorUtils.INSTANCE.withAlpha(-16777216, 0.05F);
        }
        holder.iconBackground.setBackgroundTintList(ColorStateList.valueOf(color));

        holder.titleView.setText(applicationInfo.getTitle());
        // getIconRes must name an existing drawable, because the result is dereferenced below for
        // its intrinsic size.
        Drawable drawable = ContextCompat.getDrawable(holder.itemRoot.getContext(), applicationInfo.getIconRes());
        holder.icon.setBackground(drawable);
        // The controller is built with no image request and replaces the holder's old one, so the
        // view loads no image and only the background drawable is visible.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(holder.icon.getController())
                .build();
        holder.icon.setController(controller);

        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // A 96 by 48 drawable gives a ratio of 2.0; a drawable without intrinsic size reports -1
        // for both sides and gives 1.0.
        float rat = (float)drawableWidth / (float)drawableHeight;
        holder.icon.setAspectRatio(rat);

        if (applicationInfo.isFollowByTheme()) {
            holder.icon.setBackgroundTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(holder.itemRoot.getContext(), com.calverex.smart.theme.R.color.D)
                )
            );
        } else {
            // Clearing the tint stops a recycled holder from keeping the theme tint of a
            // previously bound channel.
            holder.icon.setBackgroundTintList(null);
        }
    }

    @NonNull
    @Override
    public ShareTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.d, parent, false);
        final ShareTypeViewHolder holder = new ShareTypeViewHolder(itemView);

        // One listener is created per holder rather than per bind, so it reads the adapter
        // position at click time.
        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                ShareTypeListAdapter.onApplicationItemClickCallback callback = ShareTypeListAdapter.this.callback;
                // Taps are ignored when no callback is set or when the holder no longer maps to an
                // adapter position.
                if (callback != null && position != RecyclerView.NO_POSITION) {
                    // Position 0 always means add, so the channel stored at index 0 is never
                    // passed to onChannelSelected.
                    if (position == 0) {
                        callback.onAddClicked();
                    } else {
                        BaseShareChannel channel = ShareTypeListAdapter.this.channels.get(holder.getAdapterPosition());
                        callback.onChannelSelected(channel);
                    }
                }

            }
        };
        holder.itemRoot.setOnClickListener(clickListener);
        return holder;
    }

    public void setCallback(onApplicationItemClickCallback callback) {
        this.callback = callback;
    }

    static final class ShareTypeViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public SimpleDraweeView icon;

        public ImageView iconBackground;
        public View itemRoot;


        public ShareTypeViewHolder( @NonNull View itemView) {
            super(itemView);

            // The icon and its backdrop are looked up inside the icon frame, not the whole item.
            View iconFrame = itemView.findViewById(R.id.J);

            this.icon = iconFrame.findViewById(R.id.I);
            this.iconBackground = iconFrame.findViewById(R.id.A);
            this.titleView = itemView.findViewById(R.id.b1);
            this.itemRoot = itemView;
        }

    }

    private ShareTypeListAdapter.onApplicationItemClickCallback callback;

    public interface onApplicationItemClickCallback {

        public void onChannelSelected(BaseShareChannel applicationInfo);

        public void onAddClicked();
    }
}
