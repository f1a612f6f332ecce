/*
 * Shows a list of checkable labels and keeps their states in the caller's boolean array, which it
 * writes into directly on each tap. The labels and checkedStates arrays are read by the same
 * index, and getItemCount follows labels only, so both must be the same length. A tap toggles that
 * row, reports the new state to the item-click listener and rebinds the row. When no other row is
 * checked, whether or not the tapped one is, the state is left alone and only the only-one
 * listener is told. The row's checkbox is made unclickable, so every tap goes through the row
 * container.
 */
package com.calverex.smart.message.base.adapter.nodisturb;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.message.R;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.CheckBoxWithAnim;

public class MultiCheckAdapter extends RecyclerView.Adapter<MultiCheckAdapter.CheckViewHolder> {

    /**
     * Indexed in step with checkedStates; each entry is the text of one row.
     */
    private String[] labels;
    /**
     * Caller-owned array that the click handler changes in place, so the caller sees every toggle
     * without a copy.
     */
    private boolean[] checkedStates;
    private Context context;
    private OnItemClickListener itemClickListener;
    /**
     * Package-private and optional; it is checked for null before each call.
     */
    OnOnlyOneCheckListener onlyOneCheckListener;


    public MultiCheckAdapter(String[] labels, boolean[] checkedStates, Context context) {

        this.labels = labels;
        this.checkedStates = checkedStates;
        this.context = context;
    }


    // True when no item other than checkedPosition is checked.
    private static boolean isOnlyCheckedAt(boolean[] checkedStates, int checkedPosition){

        // Example: states {true, false, false} with position 0 gives true, while position 1 gives
        // false because index 0 is checked.
        for (int i = 0; i < checkedStates.length;i++){

            if (i != checkedPosition && checkedStates[i]) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    @Override
    public void onBindViewHolder(@NonNull final CheckViewHolder holder, int position) {

        holder.label.setText(labels[position]);

        if (checkedStates[position]){

            holder.label.setTextColor(ThingTheme.INSTANCE.getColor(context, com.calverex.smart.theme.R.color.O));
            holder.checkBox.setChecked(true, false);

        }else{

            holder.label.setTextColor(ThingTheme.INSTANCE.getColor(context, com.calverex.smart.theme.R.color.O));
            holder.checkBox.setChecked(false, false);
        }

        // Example with three rows: row 0 gets the top-rounded background and row 2 the
        // bottom-rounded one. Row 1 gets no call here, so it keeps whatever background its view
        // already has.
        if (position == 0 && position == getItemCount() - 1){

            holder.itemView.setBackgroundResource(R.drawable.bg_all_rounded);

        }else if(position == 0){

            holder.itemView.setBackgroundResource(R.drawable.bg_top_rounded);

        }else if (position == getItemCount() - 1){

            holder.itemView.setBackgroundResource(R.drawable.bg_bottom_rounded);
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's current position instead of the bound one, since rows can
                // shift after binding without being rebound.
                int position = holder.getAdapterPosition();

                // Returns early for a negative position, such as RecyclerView.NO_POSITION (-1)
                // while the row is being removed.
                if (checkedStates.length < position || position < 0){
                    return;
                }

                // The last checked item cannot be unchecked; report it instead.
                if (isOnlyCheckedAt(checkedStates, position)){

                    if (onlyOneCheckListener != null){
                        // Passes the state unchanged, because this branch never writes to the
                        // array.
                        onlyOneCheckListener.onOnlyOneCheckChanged(position, checkedStates[position]);
                    }
                }else{
                    // Toggles the caller's array in place, so the listener below receives the new
                    // value.
                    if (checkedStates[position]) {
                        checkedStates[position] = false;
                    } else {
                        checkedStates[position] = true;
                    }

                    if (itemClickListener != null) {
                        itemClickListener.onItemChecked(v, position, checkedStates[position]);
                    }

                    // Rebinds only this row, so its checkbox shows the new state.
                    notifyItemChanged(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public CheckViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        // Inflated without a parent, so the layout params of the layout's root are not applied.
        view = View.inflate(context, R.layout.J,null);

        return new CheckViewHolder(view);
    }

    public class CheckViewHolder extends RecyclerView.ViewHolder{

        public RelativeLayout container;
        public TextView label;
        public CheckBoxWithAnim checkBox;
        public CheckViewHolder(View itemView) {
            super(itemView);

            container = (RelativeLayout) itemView.findViewById(R.id.k0);
            label = (TextView) itemView.findViewById(R.id.K0);
            checkBox = (CheckBoxWithAnim) itemView.findViewById(R.id.f);

            // With the checkbox unclickable, its taps fall through to the container's listener,
            // which keeps the toggle rules in one place.
            checkBox.setClickable(false);
        }
    }


    public interface OnItemClickListener{
        /**
         * isChecked is the state after the toggle.
         */
        void onItemChecked(View view, int position, boolean isChecked);
    }

    public interface OnOnlyOneCheckListener{
        /**
         * isChecked is the current, unchanged state of the tapped row.
         */
        void onOnlyOneCheckChanged(int position, boolean isChecked);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public void setOnOnlyOneCheckListener(OnOnlyOneCheckListener onlyOneCheckListener){
        this.onlyOneCheckListener = onlyOneCheckListener;
    }

}
