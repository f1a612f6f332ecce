/*
 * Extends the base list adapter so that each run of list rows between DividerItemBean rows looks
 * like one card: the first row of a run gets top corners rounded, the last gets bottom corners
 * rounded, a run of one row is rounded all round, and inner rows get the plain background. The
 * choice for a row comes only from whether its neighbours are dividers or the list ends; divider
 * rows keep whatever the base binding gave them.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.family.main.view.R;

import java.util.List;

public class FamilyListAdapter extends BaseListAdapter {
    public FamilyListAdapter(Context context, View.OnClickListener clickListener) {
        super(context, clickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // The base binding runs first, so the background set below overrides any background it
        // applied.
        super.onBindViewHolder(holder, position, payloads);
        // bottomDivider holds whether the row above is a divider and topDivider1 whether the row
        // below is; either is false at the matching end of the list.
        boolean topDivider = items.get(position) instanceof DividerItemBean;
        boolean bottomDivider = false;
        if (position > 0) {
            bottomDivider = items.get(position - 1) instanceof DividerItemBean;
        }
        boolean topDivider1 = false;
        if (position < items.size() - 1) {
            topDivider1 = items.get(position + 1) instanceof DividerItemBean;
        }
        // Every non-divider row is given some background, so a recycled view never keeps the
        // corners of the row it showed before.
        if (!topDivider) {
            boolean topIsFirst = position == 0;
            boolean bottomIsLast = position == items.size() - 1;

            // Round the corners at the start and end of each group of items between dividers
            if (topIsFirst && bottomIsLast) {
                holder.itemView.setBackgroundResource(R.drawable.family_bg_all_rounded);
            } else if ((topIsFirst || bottomDivider) && topDivider1) {
                holder.itemView.setBackgroundResource(R.drawable.family_bg_all_rounded);
            } else if (bottomDivider && bottomIsLast) {
                holder.itemView.setBackgroundResource(R.drawable.family_bg_all_rounded);
            } else if (topIsFirst || bottomDivider) {
                holder.itemView.setBackgroundResource(R.drawable.family_bg_top_rounded);
            } else if (bottomIsLast || topDivider1) {
                holder.itemView.setBackgroundResource(R.drawable.family_bg_bottom_rounded);
            } else {
                holder.itemView.setBackgroundResource(com.calverex.smart.theme.R.color.list_item_background);
            }
        }
    }
}
