package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.calverex.stencil.adapter.IDevListAdapter;
import com.calverex.stencil.bean.RoomUIBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page per room, each a list of the devices filterByRoom keeps for that room, on the adapter
 * createAdapter makes; the page titles are the room names.
 */
public abstract class BaseRoomPagerAdapter<T> extends PagerAdapter {
    protected Activity activity;
    private final List<RoomUIBean> rooms = new ArrayList<>();
    private final List<T> devices = new ArrayList<>();
    /** The adapter of each room's page made so far, by room id. */
    protected final Map<Long, RecyclerView.Adapter> roomAdapters = new HashMap<>();

    public BaseRoomPagerAdapter(Activity activity) {
        this.activity = activity;
    }

    public abstract List<T> filterByRoom(List<T> data, long roomId);

    public abstract RecyclerView.Adapter createAdapter(int index, long roomId);

    /** Returns whether a room list was given, so that the caller redraws the pages. */
    public boolean setRooms(List<RoomUIBean> roomList) {
        rooms.clear();
        if (roomList != null) rooms.addAll(roomList);
        return roomList != null;
    }

    public void setDevices(List<T> deviceList) {
        devices.clear();
        if (deviceList != null) devices.addAll(deviceList);
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return rooms.get(position).getName();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        long roomId = rooms.get(position).getId();
        RecyclerView.Adapter adapter = createAdapter(position, roomId);
        roomAdapters.put(roomId, adapter);
        if (adapter instanceof IDevListAdapter) {
            ((IDevListAdapter<T>) adapter).updateData(filterByRoom(new ArrayList<>(devices), roomId));
        }
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        container.addView(list);
        return list;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // pages are made again after each change of rooms or devices
        return POSITION_NONE;
    }

    public void onDestroy() {
        rooms.clear();
        devices.clear();
        roomAdapters.clear();
    }
}
