/*
 * Binds service entries to RecyclerView rows, each with a title, an icon and a discount badge, and
 * reports row taps through OnItemClickListener. The holder aligns the title by layout direction
 * once, when it is created. bind fills a row from one SingleServiceBean and decides from the icon
 * string how to load the image. setServices replaces the list as a whole and does not notify the
 * RecyclerView itself.
 */
package com.calverex.smart.personal_third_service.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.personal_third_service.R;
import com.calverex.smart.personal_third_service.bean.SingleServiceBean;

import java.util.ArrayList;
import java.util.List;

public class MoreServiceAdapter extends RecyclerView.Adapter<MoreServiceAdapter.ServiceViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before the first setServices.
     */
    private List<SingleServiceBean> services = new ArrayList<>();
    private OnItemClickListener listener;

    /**
     * Stores the given list itself, not a copy. The caller must notify the adapter afterwards, as
     * the activity does.
     */
    public void setServices(List<SingleServiceBean> mServices) {
        this.services = mServices;
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceViewHolder view, int positon) {
        // The listener is passed in on each bind, so a listener set after binding reaches a row
        // only when that row is bound again.
        view.bind(positon, services.get(positon), listener);
    }

    @NonNull
    @Override
    public ServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ServiceViewHolder.create(parent);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    static class

    ServiceViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        SimpleDraweeView iconView;
        TextView dicountsView;

        public ServiceViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.h);
            iconView = itemView.findViewById(R.id.a);
            dicountsView = itemView.findViewById(R.id.f);
            // Right alignment for right-to-left layouts, left otherwise; this is fixed once per
            // holder.
            titleView.setGravity(isRtl(itemView.getContext()) ? Gravity.RIGHT : Gravity.LEFT);
        }

        static ServiceViewHolder create(ViewGroup parent) {
            return new ServiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.b, parent, false));
        }

        void bind(final int position, final SingleServiceBean item, final OnItemClickListener listener) {
            titleView.setText(item.getTitle());

            // A null icon clears the image with resource 0. A string containing "http" is loaded
            // as a URI by the drawee view. Any other string is treated as a drawable resource name
            // in the app package.
            if (item.getIcon() == null) {
                iconView.setImageResource(0);
            } else if (item.getIcon().contains("http")) {
                iconView.setImageURI(item.getIcon());
            } else {
                iconView.setImageResource(getIconResId(itemView.getContext(), item.getIcon()));
            }

            if (item.isDiscounts()) {
                dicountsView.setVisibility(View.VISIBLE);
            } else {
                dicountsView.setVisibility(View.GONE);
            }

            // The position captured is the one at bind time, and the click is dropped when no
            // listener is set.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(position, item);
                    }
                }
            });
        }

        int getIconResId(Context context, String key) {
            // getIdentifier returns 0 when no drawable of that name exists, and
            // setImageResource(0) then clears the image.
            return context.getResources().getIdentifier(key, "drawable", context.getPackageName());
        }

        public boolean isRtl(Context context) {
            return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        }
    }

    public interface OnItemClickListener {

        void onItemClick(int position, SingleServiceBean bean);
    }
}
