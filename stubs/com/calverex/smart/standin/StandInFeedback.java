// Stand-in for the IoT platform cloud's user feedback: each user's feedback threads, a thread opened by
// a question and followed by the user's further messages, newest thread first. The tree names no feedback API, so the
// names thing.m.feedback.add/talk.list/msg.list are derived from the feedback pages' presenters. Cleared with StandInCloud.
package com.calverex.smart.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class StandInFeedback {

    /** Each user's threads (by uid), oldest first; a thread is its messages, oldest first. */
    private static final Map<String, List<JSONObject>> THREADS = new HashMap<>();
    private static long nextId = 1;

    private StandInFeedback() {
    }

    static synchronized void clear() {
        THREADS.clear();
        nextId = 1;
    }

    private static List<JSONObject> threads() {
        return THREADS.computeIfAbsent(StandInCloud.get().requireUser().uid, k -> new ArrayList<>());
    }

    private static JSONObject message(String content, String contact) {
        JSONObject m = new JSONObject();
        m.put("content", content);
        m.put("contact", contact);
        m.put("ctime", System.currentTimeMillis());
        m.put("type", 0);
        return m;
    }

    /** thing.m.feedback.add: a new thread, or a further message in thread hdId; the thread's id. */
    static synchronized String add(String content, String contact, String hdId) {
        if (content == null || content.trim().isEmpty()) throw new CloudException("PARAM_ERROR", "empty feedback");
        List<JSONObject> threads = threads();
        if (hdId == null || hdId.isEmpty()) {
            JSONObject t = new JSONObject();
            t.put("hdId", String.valueOf(nextId++));
            t.put("hdType", 1);
            t.put("messages", new JSONArray());
            threads.add(t);
            t.getJSONArray("messages").add(message(content, contact));
            return t.getString("hdId");
        }
        for (JSONObject t : threads) {
            if (hdId.equals(t.getString("hdId"))) {
                t.getJSONArray("messages").add(message(content, contact));
                return hdId;
            }
        }
        throw new CloudException("PARAM_ERROR", "no feedback " + hdId);
    }

    /** thing.m.feedback.talk.list: the user's threads, newest first, each with its first and last message. */
    static synchronized JSONArray talks() {
        JSONArray out = new JSONArray();
        List<JSONObject> threads = threads();
        for (int i = threads.size() - 1; i >= 0; i--) {
            JSONObject t = threads.get(i);
            JSONArray messages = t.getJSONArray("messages");
            JSONObject first = messages.getJSONObject(0);
            JSONObject last = messages.getJSONObject(messages.size() - 1);
            JSONObject o = new JSONObject();
            o.put("hdId", t.getString("hdId"));
            o.put("hdType", t.getIntValue("hdType"));
            o.put("title", first.getString("content"));
            o.put("content", last.getString("content"));
            o.put("ctime", last.getLongValue("ctime"));
            out.add(o);
        }
        return out;
    }

    /** thing.m.feedback.msg.list: the messages of thread hdId, oldest first. */
    static synchronized JSONArray messages(String hdId) {
        for (JSONObject t : threads()) {
            if (t.getString("hdId").equals(hdId)) {
                JSONArray out = new JSONArray();
                for (Object m : t.getJSONArray("messages")) {
                    JSONObject o = new JSONObject((JSONObject) m);
                    o.remove("contact");
                    out.add(o);
                }
                return out;
            }
        }
        throw new CloudException("PARAM_ERROR", "no feedback " + hdId);
    }
}
