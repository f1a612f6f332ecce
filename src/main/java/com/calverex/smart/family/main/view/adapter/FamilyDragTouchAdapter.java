/*
 * Shows a list of families followed by a single footer row with two buttons, and rounds the card
 * corners of the first and last family rows. When drag mode is on, a touch on a row's handle
 * starts a drag in the supplied SwipeMenuRecyclerView. Data arrives through setFamilies and the
 * drag flag through setDragEnabled, and both rebind every row. Footer taps go to an optional
 * OnFooterItemClickListener. View type 0 is a family row and type 1 is the footer, which always
 * holds the last position.
 */
package com.calverex.smart.family.main.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewClickUtils;

public class FamilyDragTouchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Handed to each family row holder in onCreateViewHolder so that its touch handler can call
     * startDrag on it.
     */
    private final SwipeMenuRecyclerView swipeMenuRecyclerView; // used for drag

    private final Context context;
    /**
     * Label resolved once from resources and shown only on rows whose family status is 1.
     */
    private final String statusText;
    /**
     * Static, so the static nested FamilyItemViewHolder can read it without a reference to the
     * adapter; this also means one value is shared by every instance of this adapter.
     */
    private static boolean dragEnabled;

    public interface OnFooterItemClickListener {
        void onAddFamilyClick();

        void onJoinFamilyClick();
    }

    /**
     * May stay null; both footer handlers check for null, so taps are then ignored.
     */
    private OnFooterItemClickListener footerClickListener;

    public FamilyDragTouchAdapter(Context context, SwipeMenuRecyclerView swipeMenuRecyclerView) {
        this.swipeMenuRecyclerView = swipeMenuRecyclerView;
        this.context = context;
        statusText = context.getString(R.string.Z0);
    }

    private void onFirstFooterClick(View view) {
        if (footerClickListener != null) {
            footerClickListener.onAddFamilyClick();
        }
    }

    private void onSecondFooterClick(View view) {
        if (footerClickListener != null) {
            footerClickListener.onJoinFamilyClick();
        }
    }

    /**
     * setFamilies replaces this reference without copying the list; a null list leaves only the
     * footer row.
     */
    private List<FamilyBean> families = new ArrayList<>();

    public void setOnFooterItemClickListener(OnFooterItemClickListener listener) {
        this.footerClickListener = listener;
    }

    public void setDragEnabled(boolean dragEnabled) {
        FamilyDragTouchAdapter.dragEnabled = dragEnabled;
        // Rebinds every row so that each icon switches between the drag and arrow drawables.
        super.notifyDataSetChanged();
    }

    public void setFamilies(List<FamilyBean> families) {
        this.families = families;
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer, so a null or empty list still shows it; 3 families give 4
        // rows.
        return families != null ? families.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer and every other position is a family row, so only
        // types 0 and 1 ever occur.
        if (position == getItemCount() - 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                FamilyItemViewHolder itemHolder = (FamilyItemViewHolder) holder;
                // Rounding depends on whether the row is first and whether the next row is the
                // footer. With 3 families, position 0 gets the top-rounded background, 1 a plain
                // color and 2 the bottom-rounded one. With a single family, position 0 is followed
                // directly by the footer and gets all corners rounded.
                if (position == 0) {
                    if (getItemViewType(position + 1) == 1) {
                        itemHolder.itemView.setBackgroundResource(R.drawable.family_bg_all_rounded);
                    } else {
                        itemHolder.itemView.setBackgroundResource(R.drawable.family_bg_top_rounded);
                    }
                } else {
                    if (getItemViewType(position + 1) == 1) {
                        itemHolder.itemView.setBackgroundResource(R.drawable.family_bg_bottom_rounded);
                    } else {
                        holder.itemView.setBackgroundResource(com.calverex.smart.theme.R.color.N);
                    }
                }
                // Positions 0 to size-1 map straight to list indexes because the footer comes
                // after them.
                FamilyBean curFamily = families.get(position);
                itemHolder.bindFamily(curFamily);
                itemHolder.iconImage.setImageResource(dragEnabled ? R.drawable.family_drag : R.drawable.family_arrow);
                if (families.get(position).getFamilyStatus() == 1) {
                    itemHolder.statusText.setText(statusText);
                    itemHolder.statusText.setVisibility(View.VISIBLE);
                } else {
                    // Cleared and hidden because holders are recycled and may still carry the
                    // label from an earlier family.
                    itemHolder.statusText.setText("");
                    itemHolder.statusText.setVisibility(View.GONE);
                }
                break;
            case 1:
                FooterViewHolder footerHolder = (FooterViewHolder) holder;
                ViewClickUtils.setOnClickListener(footerHolder.firstButton, this::onFirstFooterClick);
                footerHolder.secondButton.setVisibility(View.VISIBLE);
                ViewClickUtils.setOnClickListener(footerHolder.secondButton, this::onSecondFooterClick);
                break;
        }
    }

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                FamilyItemViewHolder holder = new FamilyItemViewHolder(LayoutInflater.from(context).inflate(R.layout.D, parent, false));
                // Only this branch attaches the drag target; the default branch is never reached
                // here because getItemViewType returns only 0 or 1.
                holder.recyclerView = swipeMenuRecyclerView;
                return holder;
            case 1:
                return new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.G, parent, false));
            default:
                return new FamilyItemViewHolder(LayoutInflater.from(context).inflate(R.layout.D, parent, false));
        }
    }

    /**
     * Holder for a family row; it listens for touches on the drag handle view when the inflated
     * layout contains one.
     */
    static class FamilyItemViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
        TextView nameText;
        ImageView iconImage, homeModeImage;
        TextView statusText;
        SwipeMenuRecyclerView recyclerView; // used for drag
        View dragHandle;

        public FamilyItemViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.h2);
            iconImage = view.findViewById(R.id.s0);
            homeModeImage = view.findViewById(R.id.r0);
            dragHandle = view.findViewById(R.id.h1);
            statusText = view.findViewById(R.id.I);

            if (dragHandle != null) {
                dragHandle.setOnTouchListener(this);
            }
        }

        public void bindFamily(@NonNull FamilyBean family) {
            nameText.setText(family.getFamilyName());
            // Home modes 1 and 2 each show their own badge drawable; any other value hides the
            // badge, so a recycled row doesn't keep an old one.
            switch (family.getHomeMode()) {
                case 1:
                    this.homeModeImage.setVisibility(View.VISIBLE);
                    this.homeModeImage.setImageResource(R.drawable.smart_space);
                    break;
                case 2:
                    this.homeModeImage.setVisibility(View.VISIBLE);
                    this.homeModeImage.setImageResource(R.drawable.smb_space);
                    break;
                default:
                    this.homeModeImage.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            // A drag starts on finger-down only while drag mode is on. Returning false leaves the
            // event unconsumed, so other handlers on the handle still receive it.
            if (dragEnabled && MotionEvent.ACTION_DOWN == action) {
                recyclerView.startDrag(this);
            }
            return false;
        }
    }

    /**
     * Footer row; its two text views act as the add and join buttons that onBindViewHolder wires
     * to the footer listener.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        private final TextView firstButton;
        private final TextView secondButton;

        public FooterViewHolder(View itemView) {
            super(itemView);
            firstButton = itemView.findViewById(R.id.Q1);
            secondButton = itemView.findViewById(R.id.o2);
        }
    }
}
