/*
 * Shows a list of names, each with a check mark, and toggles a shared boolean array when a row is
 * tapped. The array is stored by reference, so toggles are visible to whoever passed it in, and
 * each toggle rebinds only that row. Before toggling, the click handler checks whether every other
 * entry is unchecked. In that case, if an only-one listener is set, that listener is told instead
 * and nothing changes, so the last checked entry cannot be cleared by tapping it.
 */
package com.calverex.smart.ipc.panelmore.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.uiview.utils.ViewUtils;
import com.calverex.smart.ipc.camera.ui.R;

public class CameraReceiverNoDisturbMultiCheckAdapter extends RecyclerView.Adapter<CameraReceiverNoDisturbMultiCheckAdapter.CheckViewHolder> {

    private final String[] names;
    /**
     * Must be at least as long as names, since binding indexes it with the same position.
     */
    private final boolean[] checked;
    private final Context context;

    public CameraReceiverNoDisturbMultiCheckAdapter(String[] names, boolean[] checked, Context context) {
        this.names = names;
        this.checked = checked;
        this.context = context;
    }

    // True when no item other than the given position is checked
    private static boolean isOnlyChecked(boolean[] checked, int position) {
        // Skips the clicked position, so the result is true both when that position is the one
        // checked entry and when nothing is checked. Example: {true,false,false} gives true for
        // position 0 and false for position 1, because index 0 is checked.
        for (int i = 0; i < checked.length; i++) {
            if (i == position) {
                continue;
            }
            if (checked[i]) {
                return false;
            }
        }
        return true;
    }

    private void onItemClicked(CheckViewHolder holder, View v) {
        int position = holder.getBindingAdapterPosition();
        if (checked.length < position || position < 0) {
            return;
        }
        // When there is no only-one listener, the toggle goes ahead even for the last checked
        // entry.
        if (isOnlyChecked(checked, position) && onlyOneCheckListener != null) {
            onlyOneCheckListener.onCheckChanged(position, checked[position]);
            return;
        }
        // Changes the caller's array in place, before the click listener is told the new value.
        checked[position] = !checked[position];
        if (clickListener != null) {
            clickListener.onItemClick(v, position, checked[position]);
        }
        // Refreshes only this row so its check icon matches the new value.
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return names == null ? 0 : names.length;
    }

    @Override
    public void onBindViewHolder(@NonNull CheckViewHolder holder, int position) {

        holder.nameView.setText(names[position]);

        if (checked[position]) {
            ViewUtils.setViewVisible(holder.checkIcon);
        } else {
            ViewUtils.setViewInvisible(holder.checkIcon);
        }

        holder.itemView.setOnClickListener((View v) -> onItemClicked(holder, v));
    }

    @NonNull
    @Override
    public CheckViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CheckViewHolder(View.inflate(context, R.layout.g1, null));
    }

    public static class CheckViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;

        ImageView checkIcon;

        public CheckViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.B6);

            checkIcon = view.findViewById(R.id.t4);
        }
    }

    private OnItemClickListener clickListener;

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, boolean checked);
    }

    /**
     * While this is null, the guard in onItemClicked never blocks a toggle.
     */
    OnOnlyOneCheckListener onlyOneCheckListener;

    public interface OnOnlyOneCheckListener {
        void onCheckChanged(int position, boolean checked);
    }
}
