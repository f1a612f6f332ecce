package com.calverex.smart.home.adv.api.bean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The conditions of a device search: rooms (or devices in no room), categories by id with their
 * names, and modes.
 */
public class DeviceSearchConditionsBean {
    private boolean noRoomFilter;
    private List<Long> roomIds = new ArrayList<>();
    private Map<String, String> categoryIds = new LinkedHashMap<>();
    private List<String> modeIds = new ArrayList<>();
    /** Only the devices shared with the user are asked for. */
    private boolean fromShareFilter;

    public boolean getFromShareFilter() {
        return fromShareFilter;
    }

    public void setFromShareFilter(boolean fromShareFilter) {
        this.fromShareFilter = fromShareFilter;
    }

    public boolean getNoRoomFilter() {
        return noRoomFilter;
    }

    public void setNoRoomFilter(boolean noRoomFilter) {
        this.noRoomFilter = noRoomFilter;
    }

    public List<Long> getRoomIds() {
        return roomIds;
    }

    public void setRoomIds(List<Long> roomIds) {
        this.roomIds = roomIds;
    }

    public Map<String, String> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(Map<String, String> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public List<String> getModeIds() {
        return modeIds;
    }

    public void setModeIds(List<String> modeIds) {
        this.modeIds = modeIds;
    }

    /** How many conditions are set: the no-room and shared filters, each room, category and mode. */
    /** Whether any condition is set. */
    public boolean isNotEmpty() {
        return getConditionCount() > 0;
    }

    public int getConditionCount() {
        return (noRoomFilter ? 1 : 0) + (fromShareFilter ? 1 : 0) + size(roomIds) + (categoryIds == null ? 0 : categoryIds.size()) + size(modeIds);
    }

    private static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }

    @Override
    public String toString() {
        return "DeviceSearchConditionsBean{noRoomFilter=" + noRoomFilter + ", roomIds=" + roomIds
                + ", categoryIds=" + categoryIds + ", modeIds=" + modeIds + '}';
    }
}
