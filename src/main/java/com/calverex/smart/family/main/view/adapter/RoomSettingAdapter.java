/*
 * Lays out one flat list from two device lists. Position 0 is the room header, positions 1 to n
 * are the room's n devices, position n+1 is the second header, and the home's other devices
 * follow. getItemViewType derives each row's type from the two sizes, and onBindViewHolder turns a
 * position back into an index in the right list. The action button reports the raw adapter
 * position to OnAddRemoveListener, so the listener has to map it back itself. Touching a room
 * device's handle starts a drag in the SwipeMenuRecyclerView. setData replaces both lists and
 * redraws everything.
 */
package com.calverex.smart.family.main.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.family.bean.DeviceInRoomBean;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;
import com.example.smarthome.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A room's device page list: a header, the devices in the room (each with a remove button and a
 * handle that drags it to another place in the room), a second header, then the home's other
 * devices (each with an add button and the room it is in now). For 3 devices in the room, rows 1
 * to 3 are the room's devices, row 4 the second header and row 5 the first other device.
 */
public class RoomSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_ROOM_HEADER = 0;
    public static final int TYPE_ROOM_DEVICE = 1;
    public static final int TYPE_OTHER_HEADER = 2;
    public static final int TYPE_OTHER_DEVICE = 3;

    private final Context context;
    private final SwipeMenuRecyclerView recyclerView;
    private final String roomName;
    /**
     * Both lists start empty, so the count and the types are valid before setData is first called.
     */
    private List<DeviceInRoomBean> roomDevices = new ArrayList<>();
    private List<DeviceInRoomBean> otherDevices = new ArrayList<>();
    private OnAddRemoveListener listener;

    public RoomSettingAdapter(Context context, SwipeMenuRecyclerView recyclerView, String roomName) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.roomName = roomName;
    }

    public void setData(List<DeviceInRoomBean> roomDevices, List<DeviceInRoomBean> otherDevices) {
        // A null list becomes empty. A non-null list is kept by reference, not copied, so the
        // caller's later edits show after the next notify.
        this.roomDevices = roomDevices == null ? new ArrayList<>() : roomDevices;
        this.otherDevices = otherDevices == null ? new ArrayList<>() : otherDevices;
        notifyDataSetChanged();
    }

    public void setOnAddRemoveListener(OnAddRemoveListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Both headers are always counted, so two empty lists still give 2 rows.
        return 2 + roomDevices.size() + otherDevices.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_ROOM_HEADER;
        }
        if (position <= roomDevices.size()) {
            return TYPE_ROOM_DEVICE;
        }
        // With 3 room devices, position 4 is the second header and position 5 the first other
        // device.
        return position == roomDevices.size() + 1 ? TYPE_OTHER_HEADER : TYPE_OTHER_DEVICE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Both headers share one layout; only their text differs.
        if (viewType == TYPE_ROOM_HEADER || viewType == TYPE_OTHER_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.family_room_section, parent, false));
        }
        return new DeviceHolder(inflater.inflate(R.layout.family_room_device_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_ROOM_HEADER) {
            ((HeaderHolder) holder).title.setText(TextUtils.isEmpty(roomName)
                    ? context.getString(R.string.room_setting_in_this_room)
                    : context.getString(R.string.room_setting_in_room, roomName));
            return;
        }
        if (type == TYPE_OTHER_HEADER) {
            ((HeaderHolder) holder).title.setText(R.string.room_setting_other_devices);
            return;
        }
        DeviceHolder deviceHolder = (DeviceHolder) holder;
        boolean inRoom = type == TYPE_ROOM_DEVICE;
        // Room devices sit one past the first header; other devices sit past both headers. With n
        // = 3, position 5 maps to otherDevices index 5 - 2 - 3 = 0.
        DeviceInRoomBean device = inRoom ? roomDevices.get(position - 1)
                : otherDevices.get(position - 2 - roomDevices.size());
        deviceHolder.name.setText(device.getName());
        // Room devices show no room text. Other devices show their current room, or a "no room"
        // text when the name is empty.
        deviceHolder.room.setText(inRoom ? "" : TextUtils.isEmpty(device.getRoomName())
                ? context.getString(R.string.room_setting_no_room) : device.getRoomName());
        deviceHolder.action.setImageResource(inRoom ? R.drawable.family_room_device_remove : R.drawable.family_room_device_add);
        // Both states are set on every bind because holders are recycled between room rows and
        // other rows.
        deviceHolder.handle.setVisibility(inRoom ? View.VISIBLE : View.GONE);
        deviceHolder.action.setOnClickListener(v -> {
            // The position is read at click time because drags can move rows after binding. A
            // click while the position is unknown (NO_POSITION) is ignored.
            int at = deviceHolder.getAdapterPosition();
            if (listener == null || at == RecyclerView.NO_POSITION) {
                return;
            }
            // The type is also worked out at click time. With n = 3, tapping the first other
            // device calls onAdd(5), an adapter position rather than a list index.
            if (getItemViewType(at) == TYPE_ROOM_DEVICE) {
                listener.onRemove(at);
            } else {
                listener.onAdd(at);
            }
        });
    }

    public interface OnAddRemoveListener {
        /** The device at this adapter position is to go into the room. */
        void onAdd(int position);

        /** The device at this adapter position is to leave the room. */
        void onRemove(int position);
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView title;

        HeaderHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.family_tv_section_header);
        }
    }

    /**
     * Not static, because it uses the adapter's recyclerView to start drags.
     */
    class DeviceHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
        final ImageView action;
        final TextView name;
        final TextView room;
        final View handle;

        DeviceHolder(View itemView) {
            super(itemView);
            action = itemView.findViewById(R.id.family_iv_room_device_action);
            name = itemView.findViewById(R.id.family_tv_room_device_name);
            room = itemView.findViewById(R.id.family_tv_room_device_room);
            handle = itemView.findViewById(R.id.family_iv_room_device_handle);
            // Only the handle starts a drag, so taps on the rest of the row do not.
            handle.setOnTouchListener(this);
        }

        /** Only the room's devices have a handle, so only they can be dragged. */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                recyclerView.startDrag(this);
            }
            // Returning false leaves the touch unconsumed, so it can still reach other handlers.
            return false;
        }
    }
}
