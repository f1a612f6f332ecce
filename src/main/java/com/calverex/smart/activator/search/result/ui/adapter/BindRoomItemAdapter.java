/*
 * Shows rooms as selectable text chips and stores their selection in the RoomItem objects it was
 * given. onBindViewHolder paints each row from its item's selected flag and installs a click
 * handler. That handler rewrites the flags across the whole list, refreshes every row, and then
 * reports the clicked room to the optional listener. The multiSelectEnabled boolean resource
 * decides whether a click toggles the clicked item or only sets it.
 */
package com.calverex.smart.activator.search.result.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.activator.search.result.R;
import com.calverex.smart.theme.ThingTheme;

import java.util.List;

import unnamed.RoomItem;

public class BindRoomItemAdapter extends RecyclerView.Adapter<BindRoomItemAdapter.RoomViewHolder> {

    private Context context;
    /**
     * Kept as passed in; the click handler changes selection flags on these items, so the caller's
     * objects hold the current selection. It must not be null, because getItemCount reads its
     * size.
     */
    private List<RoomItem> rooms;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(RoomItem room);
    }

    public BindRoomItemAdapter(Context context, List<RoomItem> rooms) {
        this.context = context;
        this.rooms = rooms;
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    public class RoomViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;

        public RoomViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.roomNameText);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RoomViewHolder holder, int position) {

        // Reads the holder's current adapter position rather than the position argument; a null
        // item returns early, skipping the text, colours and click listener for that row.
        final RoomItem room = rooms.get(holder.getAdapterPosition());
        if (room == null){
            return;
        }
        holder.nameView.setText(room.getRoom().getName());

        // Selected rows get the choose background with the N1 colour of the theme's B4 N2 palette;
        // unselected rows get the unchoose background with B4's N2 colour.
        if (room.isSelected()) {
            holder.nameView.setBackgroundResource(R.drawable.activator_room_choose);
            holder.nameView.setTextColor(ThingTheme.INSTANCE.B4().N2().getN1());
        } else {
            holder.nameView.setBackgroundResource(R.drawable.activator_room_unchoose);
            holder.nameView.setTextColor(ThingTheme.INSTANCE.B4().getN2());
        }

        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read again at click time because the row may have moved since it
                // was bound; the size check ignores a click on a row past the end of the current
                // list.
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= rooms.size()) {
                    return;
                }
                // When multi-select is enabled a click toggles the item, otherwise it selects it
                final boolean b = context.getResources().getBoolean(R.bool.multiSelectEnabled);
                // Every item other than the clicked one is cleared in both modes, so after a click
                // at most one item is selected. Example with three rooms, multi-select on and room
                // 1 selected: clicking room 1 clears it and leaves none selected; clicking room 2
                // selects it and clears room 1.
                for (int i = 0; i < rooms.size(); i++) {
                    if (position == i) {

                      if (b) {
                            if (rooms.get(position).isSelected()) {
                                rooms.get(position).setSelected(false);
                            } else {
                                rooms.get(position).setSelected(true);
                            }
                        } else {
                            rooms.get(position).setSelected(true);
                        }

                    } else {
                        rooms.get(i).setSelected(false);
                    }

                }
                // Refreshes every row because one click can change the selection of any item, not
                // only the clicked one.
                notifyDataSetChanged();
                // The listener gets the clicked room after its flag is updated, so isSelected
                // tells whether the click selected it or cleared it.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(rooms.get(position));
                }
            }
        });

    }

    @Override
    @NonNull
    public RoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout params declared on the XML root are not
        // applied to the row.
        View view = LayoutInflater.from(context).inflate(R.layout.bindRoomItem, null);
        return new RoomViewHolder(view);
    }

    /**
     * Can be set at any time; clicks made before it is set, or after null is passed, only update
     * the selection.
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }
}
