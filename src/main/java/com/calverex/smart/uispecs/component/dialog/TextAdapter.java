/*
 * Turns an array of strings into tappable text rows for a list dialog. The first row has no
 * divider and can get a top-corner background. The array is copied at construction, so later
 * changes to the caller's array do not reach the list. Taps report the row index to an ItemClick
 * listener set after construction.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.ViewClickUtils;

public class TextAdapter extends RecyclerView.Adapter<TextAdapter.TextItemHolder> {
    private String[] items;
    private Context context;
    private ItemClick itemClickListener;
    /**
     * Used as a color resource id, not a color value; the 0 left by the shorter constructors and
     * any negative value select the default color resource.
     */
    private int textColor;
    private boolean showTopCorner = false;

    public TextAdapter(String[] items, Context context) {
        // Cloned so the adapter keeps its own copy; a null array throws here.
        this.items = items.clone();
        this.context = context;
    }

    public TextAdapter(String[] items, Context context, int textColor) {
        this(items, context);
        this.textColor = textColor;
    }

    public TextAdapter(String[] items, Context context, int textColor, boolean showTopCorner) {
        this(items, context, textColor);
        this.showTopCorner = showTopCorner;
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public void onBindViewHolder(@NonNull TextItemHolder holder, int position) {
        // Divider and background are reset on every bind before the first-row case, because a
        // recycled holder may carry the row-0 look to another position.
        holder.divider.setVisibility(View.VISIBLE);
        holder.textView.setBackground(holder.defaultBackground);
        if (position == 0) {
            holder.divider.setVisibility(View.INVISIBLE);

            if (showTopCorner) {
                holder.textView.setBackgroundResource(com.calverex.smart.uispecs.R.drawable.uispecs_dialog_select_top_corner_bg);
            }
        }
        holder.textView.setText(items[position]);
        // A non-positive color falls back to the default text color
        holder.textView.setTextColor(context.getResources().getColor(textColor <= 0 ? com.calverex.smart.uispecs.R.color.y : textColor));
        ViewClickUtils.setOnClickListener(holder.textView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    // Reports the position captured when this row was bound.
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public TextItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextItemHolder(View.inflate(context, com.calverex.smart.uispecs.R.layout.l, null));
    }

    static class TextItemHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private View divider;
        private android.graphics.drawable.Drawable defaultBackground;

        public TextItemHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(com.calverex.smart.uispecs.R.id.j1);
            divider = itemView.findViewById(com.calverex.smart.uispecs.R.id.f);
            // Saved at creation so each bind can restore the layout's own background after a row-0
            // top-corner background.
            defaultBackground = textView.getBackground();
        }
    }

    public void setItemClickListener(ItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public interface ItemClick {
        void onItemClick(int position);
    }
}
