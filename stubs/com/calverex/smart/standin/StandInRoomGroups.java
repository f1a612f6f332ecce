// Stand-in for the platform cloud's room tags (room groups): each home keeps its tags in order, each
// tag a name and the rooms under it in order. The tree names no cloud API for tags; the API names
// (thing.m.room.group.*) are derived from the callers' names (fetchRoomGroups, createRoomGroup,
// updateRoomGroup, deleteRoomTag, saveSort). A room under no tag is listed in the group 0 that
// has no name, after the tags.
package com.calverex.smart.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.RoomBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StandInRoomGroups {

    private static final class Tag {
        long id;
        String name;
        final List<Long> roomIds = new ArrayList<>();
    }

    private static final Map<Long, List<Tag>> TAGS = new HashMap<>();

    private StandInRoomGroups() {
    }

    static synchronized void clear() {
        TAGS.clear();
    }

    private static List<Tag> tags(long homeId) {
        StandInCloud.get().home(homeId);
        return TAGS.computeIfAbsent(homeId, k -> new ArrayList<>());
    }

    private static Tag tag(long homeId, long id) {
        for (Tag t : tags(homeId)) if (t.id == id) return t;
        throw new CloudException(StandInCloud.NOT_FOUND, "no room tag " + id);
    }

    private static String name(String name) {
        if (name == null || name.trim().isEmpty()) throw new CloudException("1000", "empty room tag name");
        return name.trim();
    }

    /** thing.m.room.group.list: the home's tags with their rooms, then group 0 with the other rooms. */
    static synchronized JSONArray list(long homeId) {
        HomeBean home = StandInCloud.get().home(homeId);
        Map<Long, RoomBean> rooms = new HashMap<>();
        for (RoomBean r : home.rooms) rooms.put(r.roomId, r);
        List<Long> tagged = new ArrayList<>();
        JSONArray out = new JSONArray();
        for (Tag t : tags(homeId)) {
            JSONArray inTag = new JSONArray();
            for (Long id : t.roomIds) {
                if (rooms.containsKey(id)) {
                    inTag.add(room(rooms.get(id), t, inTag.size()));
                    tagged.add(id);
                }
            }
            out.add(group(t.id, t.name, out.size(), inTag));
        }
        JSONArray rest = new JSONArray();
        for (RoomBean r : home.rooms) if (!tagged.contains(r.roomId)) rest.add(room(r, null, rest.size()));
        out.add(group(0, "", out.size(), rest));
        return out;
    }

    private static JSONObject group(long id, String name, int index, JSONArray rooms) {
        JSONObject g = new JSONObject();
        g.put("roomGroupId", id);
        g.put("roomGroupName", name);
        g.put("index", index);
        g.put("rooms", rooms);
        return g;
    }

    private static JSONObject room(RoomBean r, Tag t, int index) {
        JSONObject o = new JSONObject();
        o.put("roomId", r.roomId);
        o.put("roomName", r.name);
        o.put("devSize", r.deviceList.size());
        o.put("index", index);
        o.put("tagId", t == null ? 0 : t.id);
        o.put("tagName", t == null ? "" : t.name);
        return o;
    }

    /** thing.m.room.group.add: a new tag, last, with no rooms; answers its id. */
    static synchronized long add(long homeId, String name) {
        StandInCloud.get().requireAdmin(homeId);
        Tag t = new Tag();
        t.id = StandInCloud.get().nextId();
        t.name = name(name);
        tags(homeId).add(t);
        return t.id;
    }

    /** thing.m.room.group.name.update */
    static synchronized boolean rename(long homeId, long id, String name) {
        StandInCloud.get().requireAdmin(homeId);
        tag(homeId, id).name = name(name);
        return true;
    }

    /** thing.m.room.group.delete: its rooms stay, under no tag. */
    static synchronized boolean delete(long homeId, long id) {
        StandInCloud.get().requireAdmin(homeId);
        tags(homeId).remove(tag(homeId, id));
        return true;
    }

    /**
     * thing.m.room.group.relation.save: the tags' order (groupIds, group 0 left out) and the rooms
     * of the groups named in relations (group id to all its room ids, in order); a room named
     * under group 0, or left out of its tag's new list, is under no tag. The home's rooms then
     * follow the tags' rooms in order, then group 0's.
     */
    static synchronized boolean save(long homeId, List<String> groupIds, JSONObject relations) {
        StandInCloud.get().requireAdmin(homeId);
        List<Tag> tags = tags(homeId);
        List<Tag> sorted = new ArrayList<>();
        if (groupIds != null) for (String id : groupIds) sorted.add(tag(homeId, Long.parseLong(id)));
        for (Tag t : tags) if (!sorted.contains(t)) sorted.add(t);
        tags.clear();
        tags.addAll(sorted);
        if (relations == null) return true;
        Map<Long, List<Long>> groups = new HashMap<>();
        for (Map.Entry<String, Object> e : relations.entrySet()) {
            List<Long> rooms = new ArrayList<>();
            for (Object id : (List<?>) e.getValue()) rooms.add(Long.parseLong(String.valueOf(id)));
            for (Tag t : tags) t.roomIds.removeAll(rooms);
            groups.put(Long.parseLong(e.getKey()), rooms);
        }
        for (Map.Entry<Long, List<Long>> e : groups.entrySet()) {
            if (e.getKey() == 0) continue;
            Tag t = tag(homeId, e.getKey());
            t.roomIds.clear();
            t.roomIds.addAll(e.getValue());
        }
        List<Long> order = new ArrayList<>();
        for (Tag t : tags) order.addAll(t.roomIds);
        if (groups.containsKey(0L)) order.addAll(groups.get(0L));
        StandInCloud.get().sortRooms(homeId, order);
        return true;
    }
}
