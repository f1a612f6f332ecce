/*
 * Feeds a mixed grid of category titles and selectable icons into a RecyclerView. setItems copies
 * ChooseIconGridData entries into a list the adapter owns. Each entry's type picks its view type
 * and, through getSpanSize, how many grid spans it takes. Title rows show the entry's value as
 * text, while icon rows load the value as an image URI into a SimpleDraweeView and show a mark
 * when the entry is selected. Tapping an icon passes its value string to the ItemClickListener, if
 * one is set.
 */
package com.calverex.device.base.info.adapter;

import com.calverex.device.base.info.R;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.device.base.info.bean.ChooseIconGridData;
import com.calverex.smart.android.common.utils.L;

import java.util.ArrayList;
import java.util.List;

public class IconChooseAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Owned by the adapter and never reassigned; setItems copies into it, so later edits to the
     * caller's list are not seen here.
     */
    private List<ChooseIconGridData> items = new ArrayList<>();

    private ItemClickListener itemClickListener;

    public IconChooseAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null argument just clears the grid; notifyDataSetChanged then rebinds every visible row.
     */
    public void setItems(List<ChooseIconGridData> items) {
        this.items.clear();
        if (null != items) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's type doubles as the view type, so onCreateViewHolder and onBindViewHolder
        // branch on the same values, 1 or 2.
        ChooseIconGridData gridData = items.get(position);
        return gridData.getType();
    }

    // type 1 is a category title, type 2 is a selectable icon
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ChooseIconGridData item = items.get(position);
        if (item.getType() == 1) {
            IconChooseAdapter.TitleViewHolder viewHolder = (IconChooseAdapter.TitleViewHolder) holder;
            viewHolder.titleView.setText(item.getValue());
            L.i("tvCategory", item.getValue());
        } else if (item.getType() == 2) {
            IconChooseAdapter.IconViewHolder viewHolder = (IconChooseAdapter.IconViewHolder) holder;
            Uri uri = Uri.parse(item.getValue());
            viewHolder.iconView.setImageURI(uri);
            viewHolder.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The listener field is read at tap time, so a listener set after binding
                        // still receives the click.
                        itemClickListener.onIconClick(item.getValue());
                    }
                }
            });
            // Visibility is set both ways because holders are reused across icons with different
            // selection states.
            viewHolder.selectedMarkView.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new IconChooseAdapter.TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.titleItemLayout, null));
        } else if (viewType == 2) {
            return new IconChooseAdapter.IconViewHolder(LayoutInflater.from(context).inflate(R.layout.iconItemLayout, null));
        }
        return null;
    }

    /**
     * Titles take 5 spans and icons 1, and any other type gives 0. With a 5-span grid, a title at
     * position 0 followed by seven icons lays out as one title row, then a row of five icons, then
     * a row of two.
     */
    public int getSpanSize(int position) {
        ChooseIconGridData data = items.get(position);
        if (data.getType() == 1) {
            return 5;
        } else if (data.getType() == 2) {
            return 1;
        }
        return 0;
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.categoryTitle);
        }
    }

    public class IconViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView iconView;
        private ImageView selectedMarkView;

        public IconViewHolder(View itemView) {
            super(itemView);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.iconImage);
            selectedMarkView = (ImageView) itemView.findViewById(R.id.selectedMark);
        }
    }

    public interface ItemClickListener {
        void onIconClick(String iconUrl);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
