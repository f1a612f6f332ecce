package com.calverex.stencil.global.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The models shared by every page of the app, kept by name until the user leaves (reset) or the
 * app exits (release).
 */
public final class GlobalModelManager {

    private static final GlobalModelManager INSTANCE = new GlobalModelManager();

    private final Map<String, Object> models = new ConcurrentHashMap<>();

    private GlobalModelManager() {
    }

    public static GlobalModelManager getInstance() {
        return INSTANCE;
    }

    public void put(String name, Object model) {
        models.put(name, model);
    }

    public Object get(String name) {
        return models.get(name);
    }

    /** Drops the models of the user who left. */
    public void reset() {
        models.clear();
    }

    /** Drops every model as the app exits. */
    public void release() {
        models.clear();
    }
}
