// Stand-in for the platform cloud's security message centre API (thing.m.security.msg.center.*, the
// message centre of msgcenter/*): pages of the messages the stand-in cloud raised for a home, of one
// type (1 alarms, 2 home, 3 notices) or the user's favorites (type 4), filtered by devices, time and
// favorite flag; marks them read, favorite or not, and deletes them. Favorites live as long as their
// messages (a new cloud has none).
package com.calverex.smart.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.message.MessageBean;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

final class StandInMessageCenter {
    private static final Set<MessageBean> FAVORITES = Collections.newSetFromMap(new WeakHashMap<>());

    private StandInMessageCenter() {
    }

    private static StandInCloud c() {
        return StandInCloud.get();
    }

    static synchronized JSONArray list(long homeId, int type, int limit, int offset, JSONObject cond) {
        List<String> devIds = cond == null || cond.getJSONArray("deviceIds") == null ? null : cond.getJSONArray("deviceIds").toJavaList(String.class);
        Long start = cond == null ? null : cond.getLong("startTime");
        Long end = cond == null ? null : cond.getLong("endTime");
        Integer favorite = cond == null ? null : cond.getInteger("favorite");
        JSONArray page = new JSONArray();
        int skipped = 0;
        for (MessageBean m : c().messages(0)) {
            boolean fav = FAVORITES.contains(m);
            long millis = m.time * 1000;
            if (homeId > 0 && m.homeId != homeId) continue;
            if (type == 4 ? !fav : m.msgType != type) continue;
            if (devIds != null && !devIds.isEmpty() && !devIds.contains(m.msgSrcId)) continue;
            if (start != null && millis < start || end != null && millis > end) continue;
            if (favorite != null && (fav ? 1 : 0) != favorite) continue;
            if (skipped++ < offset) continue;
            if (page.size() >= limit) break;
            page.add(row(m, fav));
        }
        return page;
    }

    private static JSONObject row(MessageBean m, boolean fav) {
        JSONObject o = new JSONObject();
        o.put("id", Long.parseLong(m.id));
        o.put("msgId", m.id);
        o.put("readStatus", m.hasNotRead ? 0 : 1);
        o.put("favorite", fav ? 1 : 0);
        o.put("msgCategory", m.msgType);
        o.put("msgType", m.msgType);
        o.put("msgTypeContent", m.msgTypeContent);
        o.put("msgTitle", m.msgTypeContent);
        o.put("msgContent", m.msgContent);
        o.put("gmtCreate", m.time * 1000);
        o.put("homeId", String.valueOf(m.homeId));
        o.put("icon", m.icon);
        o.put("actionURL", m.actionURL);
        o.put("attachPics", m.attachPics);
        o.put("msgSrcId", m.msgSrcId);
        if (m.msgSrcId != null) {
            o.put("deviceIds", Collections.singletonList(m.msgSrcId));
            try {
                DeviceBean d = c().device(m.msgSrcId);
                o.put("deviceName", d.name);
                o.put("productId", d.productId);
            } catch (CloudException gone) {
                // the device was removed since; its message stays
            }
        }
        return o;
    }

    static synchronized boolean remove(List<String> mids) {
        c().deleteMessages(mids);
        return true;
    }

    static synchronized boolean favorite(List<String> mids, int favorite) {
        for (MessageBean m : c().messages(0)) {
            if (mids != null && mids.contains(m.id)) {
                if (favorite == 1) FAVORITES.add(m); else FAVORITES.remove(m);
            }
        }
        return true;
    }

    static synchronized boolean read(String mid) {
        c().markRead(Collections.singletonList(mid));
        return true;
    }
}
