package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds a service by the name of its abstract class (or interface). The registry
 * (assets/registry.tsv, "service" rows) names the implementation, which is made once and kept.
 * A name with no row gives null.
 */
public class ServiceManager {
    private static final String TAG = "ServiceManager";
    private static final String REGISTRY = "registry.tsv";
    private static final ServiceManager INSTANCE = new ServiceManager();
    private static List<String[]> rows;

    private final Map<String, Object> services = new HashMap<>();

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    /** The most accounts one device is shared with (the limit the share page falls back to). */
    public int getShareLimit() {
        return 20;
    }

    public static ServiceManager instance() {
        return INSTANCE;
    }

    public static ServiceManager b() {
        return INSTANCE;
    }

    /**
     * The registry's rows (kind, key, class), read once from the app's assets; comments and
     * blank lines are skipped.
     */
    static synchronized List<String[]> registry() {
        if (rows != null) {
            return rows;
        }
        Context context = ServiceLocator.getApplication();
        if (context == null) {
            return Collections.emptyList();
        }
        List<String[]> read = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(REGISTRY), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] cells = line.split("\t");
                if (cells.length >= 3) {
                    read.add(new String[]{cells[0].trim(), cells[1].trim(), cells[2].trim()});
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "cannot read assets/" + REGISTRY, e);
        }
        rows = read;
        return rows;
    }

    /** The registry's rows of one kind. */
    static List<String[]> registry(String kind) {
        List<String[]> found = new ArrayList<>();
        for (String[] row : registry()) {
            if (row[0].equals(kind)) {
                found.add(row);
            }
        }
        return found;
    }

    /**
     * One instance of the named class: a Kotlin object's INSTANCE, else a new one made by its
     * no-argument constructor; null (and a log line) when it can't be made.
     */
    static Object create(String className) {
        try {
            Class<?> clazz = Class.forName(className);
            try {
                Field field = clazz.getDeclaredField("INSTANCE");
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    return field.get(null);
                }
            } catch (NoSuchFieldException ignored) {
                // not an object: made below
            }
            java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Throwable e) {
            Log.e(TAG, "cannot make " + className, e);
            return null;
        }
    }

    /** The service registered under this abstract class or interface name, made once; else null. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(String name) {
        if (name == null) {
            return null;
        }
        if (services.containsKey(name)) {
            return (T) services.get(name);
        }
        for (String[] row : registry("service")) {
            if (row[1].equals(name)) {
                Object service = create(row[2]);
                if (service != null) {
                    services.put(name, service);
                    if (service instanceof BaseService) {
                        ((BaseService) service).mBase = ServiceLocator.getApplication();
                        ((BaseService) service).onCreate();
                    }
                }
                return (T) service;
            }
        }
        Log.i(TAG, "no service registered for " + name);
        return null;
    }

    public <T> T getService(Class<T> clazz) {
        return clazz == null ? null : getService(clazz.getName());
    }

    public <T> T findService(String name) {
        return getService(name);
    }

    public <T> T findServiceByName(String name) {
        return getService(name);
    }

    public <T> T findServiceByInterface(String name) {
        return getService(name);
    }

    public <T> T findServiceByKey(String name) {
        return getService(name);
    }

    public <T> T lookupService(String name) {
        return getService(name);
    }

    public <T> T lookup(String name) {
        return getService(name);
    }

    public <T> T find(String name) {
        return getService(name);
    }

    public <T> T get(String name) {
        return getService(name);
    }

    public <T> T a(String name) {
        return getService(name);
    }

    /** True once the registry has been read. */
    public boolean isInitialized() {
        return rows != null;
    }
}
