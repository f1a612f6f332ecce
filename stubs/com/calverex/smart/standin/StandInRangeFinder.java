// Stand-in for the platform cloud's range finder store: each device's readings (newest first; the
// device's measurements as the cloud logged them), its drawings (name, lines, the picture of the
// drawing and the photo it was made on, by address), at most MAX_DRAWS per device, and the lock a
// phone takes while it edits a drawing. The API names are the drawing page's (unnamed.DrawPresenter).
package com.calverex.smart.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInRangeFinder {

    /**
     * The drawings one device can keep (the number is the stand-in's own); saving one more answers PICTURE_NUM, the one
     * save error whose message ThingDrawViewActivity.saveDrawFailed shows.
     */
    public static final int MAX_DRAWS = 10;
    public static final String PICTURE_NUM = "RALF_RANGE_FINDER_PICTURE_NUM";
    public static final String PICTURE_WORKING = "RALF_RANGE_FINDER_PICTURE_WORKING";
    private static final String ME = "app";

    private static final Map<String, List<JSONObject>> READINGS = new HashMap<>();
    private static final Map<Long, JSONObject> DRAWS = new LinkedHashMap<>();
    /** Drawing id to who holds its lock. */
    private static final Map<Long, String> LOCKS = new HashMap<>();
    /** Picture address to the picture (base64). */
    private static final Map<String, String> IMAGES = new HashMap<>();
    private static long nextId = 1;

    private StandInRangeFinder() {
    }

    static synchronized void clear() {
        READINGS.clear();
        DRAWS.clear();
        LOCKS.clear();
        IMAGES.clear();
        nextId = 1;
    }

    private static void requireDevice(String devId) {
        if (StandInCloud.get().deviceOrNull(devId) == null) throw new CloudException(StandInCloud.NOT_FOUND, "no device " + devId);
    }

    private static JSONObject draw(long id) {
        JSONObject d = DRAWS.get(id);
        if (d == null) throw new CloudException(StandInCloud.NOT_FOUND, "no drawing " + id);
        return d;
    }

    /** Logs a measurement of the device (in [unit]; null: metres). */
    public static synchronized void addReading(String devId, double value, String unit) {
        requireDevice(devId);
        JSONObject r = new JSONObject();
        r.put("value", value);
        r.put("unit", unit);
        READINGS.computeIfAbsent(devId, k -> new ArrayList<>()).add(0, r);
    }

    /** Another phone takes (or, with null, gives back) the lock of a drawing. */
    public static synchronized void lockElsewhere(long id, String holder) {
        if (holder == null) LOCKS.remove(id); else LOCKS.put(id, holder);
    }

    /** The drawing [id] as the cloud keeps it, or null. */
    public static synchronized JSONObject drawing(long id) {
        JSONObject d = DRAWS.get(id);
        return d == null ? null : (JSONObject) d.clone();
    }

    static synchronized Object readings(String devId) {
        requireDevice(devId);
        return new JSONArray(new ArrayList<>(READINGS.getOrDefault(devId, new ArrayList<>())));
    }

    static synchronized Object get(long id) {
        JSONObject d = draw(id);
        JSONObject o = new JSONObject();
        o.put("name", d.getString("name"));
        o.put("url", IMAGES.containsKey(d.getString("photo")) ? d.getString("photo") : "");
        o.put("lines", JSON.parseArray(d.getString("lines")));
        return o;
    }

    static synchronized Object lock(long id) {
        draw(id);
        String holder = LOCKS.get(id);
        if (holder != null && !holder.equals(ME)) {
            throw new CloudException(PICTURE_WORKING, "This drawing is being edited on another phone");
        }
        LOCKS.put(id, ME);
        return true;
    }

    static synchronized Object release(long id) {
        draw(id);
        if (ME.equals(LOCKS.get(id))) LOCKS.remove(id);
        return true;
    }

    static synchronized Object save(String devId, String lines, boolean hasPicture) {
        requireDevice(devId);
        int count = 0;
        for (JSONObject d : DRAWS.values()) if (devId.equals(d.getString("devId"))) count++;
        if (count >= MAX_DRAWS) {
            throw new CloudException(PICTURE_NUM, "A device keeps at most " + MAX_DRAWS + " drawings; delete one first");
        }
        long id = nextId++;
        JSONObject d = new JSONObject();
        d.put("resourceId", id);
        d.put("devId", devId);
        d.put("name", "Drawing " + id);
        d.put("lines", checked(lines));
        d.put("picture", "rangefinder/" + id + "/picture.png");
        d.put("photo", "rangefinder/" + id + "/photo");
        d.put("hasPicture", hasPicture);
        DRAWS.put(id, d);
        return saved(d);
    }

    static synchronized Object update(long id, String lines) {
        JSONObject d = draw(id);
        String holder = LOCKS.get(id);
        if (holder != null && !holder.equals(ME)) {
            throw new CloudException(PICTURE_WORKING, "This drawing is being edited on another phone");
        }
        d.put("lines", checked(lines));
        return saved(d);
    }

    private static String checked(String lines) {
        if (lines == null || !(JSON.parse(lines) instanceof JSONArray)) throw new CloudException("PARAM_ILLEGAL", "lines");
        return lines;
    }

    private static JSONObject saved(JSONObject d) {
        JSONObject o = new JSONObject();
        o.put("resourceId", d.getLongValue("resourceId"));
        o.put("url", d.getString("picture"));
        o.put("imgUrl", d.getString("photo"));
        return o;
    }

    /** A changed drawing is announced; the drawing must have its picture by then. */
    static synchronized Object notifyChanged(long id) {
        JSONObject d = draw(id);
        if (!IMAGES.containsKey(d.getString("picture"))) throw new CloudException("PARAM_ILLEGAL", "the drawing has no picture");
        return true;
    }

    static synchronized Object upload(String url, String image) {
        boolean known = false;
        for (JSONObject d : DRAWS.values()) {
            known |= url != null && (url.equals(d.getString("picture")) || url.equals(d.getString("photo")));
        }
        if (!known) throw new CloudException(StandInCloud.NOT_FOUND, "no place " + url);
        if (image == null || image.isEmpty()) throw new CloudException("PARAM_ILLEGAL", "image");
        IMAGES.put(url, image);
        return true;
    }

    static synchronized Object image(String url) {
        String image = IMAGES.get(url);
        if (image == null) throw new CloudException(StandInCloud.NOT_FOUND, "no picture " + url);
        return image;
    }
}
