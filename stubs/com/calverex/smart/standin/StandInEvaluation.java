// Stand-in for the platform cloud's device rating: each user's rating of each device (score,
// its words, recommend, the chosen labels), and the labels it offers for a score: what was liked
// for 4 and 5 stars, what went wrong for 1 to 3. Devices of the products set rateable (none by default) can be rated.
package com.calverex.smart.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StandInEvaluation {

    private static final String[] GOOD = {"Easy to set up", "Reliable connection", "Fast response", "Good value"};
    private static final String[] BAD = {"Hard to set up", "Often offline", "Slow response", "Poor build quality"};
    /** user id + "/" + device id to the rating. */
    private static final Map<String, JSONObject> RATINGS = new HashMap<>();
    /** The products whose devices can be rated. */
    private static final Set<String> RATEABLE = new HashSet<>();

    private StandInEvaluation() {
    }

    static synchronized void clear() {
        RATINGS.clear();
        RATEABLE.clear();
    }

    /** Lets (or no longer lets) the devices of a product be rated. */
    public static synchronized void setRateable(String productId, boolean rateable) {
        if (rateable) RATEABLE.add(productId); else RATEABLE.remove(productId);
    }

    private static String requireDevice(String devId) {
        StandInCloud c = StandInCloud.get();
        String uid = c.requireUser().uid;
        if (c.deviceOrNull(devId) == null) throw new CloudException(StandInCloud.NOT_FOUND, "no device " + devId);
        return uid + "/" + devId;
    }

    /** The device's app settings: whether it can be rated. */
    static synchronized Object config(String devId) {
        requireDevice(devId);
        JSONObject o = new JSONObject();
        o.put("isSupportEvaluate", RATEABLE.contains(StandInCloud.get().deviceOrNull(devId).getProductId()) ? 1 : 0);
        return o;
    }

    /** The labels offered for a score (1 to 5); ids 1-4 are the liked ones, 11-14 the others. */
    static Object labels(int score) {
        if (score < 1 || score > 5) throw new CloudException("PARAM_ILLEGAL", "score " + score);
        boolean good = score >= 4;
        String[] names = good ? GOOD : BAD;
        JSONArray labels = new JSONArray();
        for (int i = 0; i < names.length; i++) {
            JSONObject l = new JSONObject();
            l.put("id", (good ? 1 : 11) + i);
            l.put("label", names[i]);
            labels.add(l);
        }
        JSONObject o = new JSONObject();
        o.put("score", score);
        o.put("labels", labels);
        return o;
    }

    /** The user's rating of the device, or null when there is none. */
    static synchronized Object get(String devId) {
        return RATINGS.get(requireDevice(devId));
    }

    /** Keeps the user's rating of the device (replacing an earlier one); labels must be offered for the score. */
    static synchronized Object save(String devId, int score, String scoreDesc, int recommend, List<String> labelIds) {
        String key = requireDevice(devId);
        JSONArray offered = ((JSONObject) labels(score)).getJSONArray("labels");
        JSONArray chosen = new JSONArray();
        if (labelIds != null) {
            for (String id : labelIds) {
                JSONObject found = null;
                for (Object o : offered) if (String.valueOf(((JSONObject) o).get("id")).equals(id)) found = (JSONObject) o;
                if (found == null) throw new CloudException("PARAM_ILLEGAL", "label " + id + " is not offered for score " + score);
                chosen.add(found);
            }
        }
        JSONObject rating = new JSONObject();
        rating.put("score", score);
        rating.put("scoreDesc", scoreDesc);
        rating.put("recommend", recommend);
        rating.put("labels", chosen);
        RATINGS.put(key, rating);
        return true;
    }
}
