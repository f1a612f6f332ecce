/*
 * Reads a tab-separated asset into three lookup tables the first time any getter is called, then
 * returns the same read-only maps on every call. Each row holds a kind, a key and a value.
 * "service" and "route" rows map one key to one value, and a later row with the same key replaces
 * the earlier one. "pipeline" rows append their values under the key, in file order.
 */
package com.calverex.smart.framework.config;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ServiceLocator;

/**
 * The app's module tables, read once from the registry (assets/registry.tsv): abstract service to
 * implementation, route to its router or page, scenario to its start-up tasks.
 */
public final class ModuleConfigClazzCache {

    private static final ModuleConfigClazzCache INSTANCE = new ModuleConfigClazzCache();

    private Map<String, String> serviceMap;
    private Map<String, String> moduleMap;
    private Map<String, List<String>> pipeLineMap;

    public static ModuleConfigClazzCache getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized and guarded by serviceMap, so the file is read at most once even when getters
     * race. With no application context or an unreadable asset, all three maps end up empty rather
     * than null, and no later call retries the read.
     */
    private synchronized void load() {
        if (serviceMap != null) return;
        Map<String, String> services = new LinkedHashMap<>();
        Map<String, String> modules = new LinkedHashMap<>();
        Map<String, List<String>> pipelines = new LinkedHashMap<>();
        Context context = ServiceLocator.getApplication();
        if (context != null) {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    context.getAssets().open("registry.tsv"), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    // Blank lines and lines starting with "#" are skipped, and so are unknown
                    // kinds further down.
                    if (line.isEmpty() || line.startsWith("#")) continue;
                    String[] row = line.split("\t");
                    // split drops trailing empty strings, so a row like "service", key, then an
                    // empty value counts as two columns and is skipped; columns past the third are
                    // ignored.
                    if (row.length < 3) continue;
                    switch (row[0]) {
                        case "service":
                            services.put(row[1], row[2]);
                            break;
                        case "route":
                            modules.put(row[1], row[2]);
                            break;
                        case "pipeline":
                            // Entries build up per key, e.g. two rows "pipeline", "start", "A" and
                            // "pipeline", "start", "B" give start → [A, B].
                            pipelines.computeIfAbsent(row[1], k -> new ArrayList<>()).add(row[2]);
                            break;
                        default:
                            break;
                    }
                }
            } catch (IOException e) {
                // No registry: the tables stay empty.
            }
        }
        // The maps are made read-only because every caller shares the one singleton's tables.
        serviceMap = Collections.unmodifiableMap(services);
        moduleMap = Collections.unmodifiableMap(modules);
        pipeLineMap = Collections.unmodifiableMap(pipelines);
    }

    public Map<String, String> getServiceMap() {
        load();
        return serviceMap;
    }

    public Map<String, String> getModuleMap() {
        load();
        return moduleMap;
    }

    public Map<String, List<String>> getPipeLineMap() {
        load();
        return pipeLineMap;
    }
}
