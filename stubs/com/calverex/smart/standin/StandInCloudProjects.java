// Stand-in for the IoT platform cloud's cloud development projects: the projects each user's account is
// bound to. Binding happens on the developer platform, outside the app: bind(name); the app lists them and unbinds one.
// The tree names no API for either, so thing.m.cloud.project.list and thing.m.cloud.project.unbind are named from the
// callers' methods. Cleared with StandInCloud.
package com.calverex.smart.standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StandInCloudProjects {

    /** Each user's bound projects (by uid), oldest first. */
    private static final Map<String, List<JSONObject>> BOUND = new HashMap<>();
    private static long nextId = 1;

    private StandInCloudProjects() {
    }

    static synchronized void clear() {
        BOUND.clear();
        nextId = 1;
    }

    private static List<JSONObject> projects() {
        return BOUND.computeIfAbsent(StandInCloud.get().requireUser().uid, k -> new ArrayList<>());
    }

    /** The developer platform binding the logged-in user's account to a project named name; its id. */
    public static synchronized String bind(String name) {
        JSONObject project = new JSONObject();
        project.put("projectId", "p" + nextId++);
        project.put("name", name);
        projects().add(project);
        return project.getString("projectId");
    }

    /** thing.m.cloud.project.list: the user's projects. */
    static synchronized List<JSONObject> list() {
        return new ArrayList<>(projects());
    }

    /** thing.m.cloud.project.unbind: unbinds the account from projectId. */
    static synchronized boolean unbind(String projectId) {
        if (!projects().removeIf(p -> p.getString("projectId").equals(projectId))) {
            throw new CloudException("PARAM_ERROR", "the account is not bound to " + projectId);
        }
        return true;
    }
}
