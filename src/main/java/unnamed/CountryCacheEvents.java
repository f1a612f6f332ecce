/*
 * A process-wide registry of Runnable listeners that onCacheWritten runs in registration order, on
 * the calling thread.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** Tells listeners that the country list cache file was written anew. */
public final class CountryCacheEvents {
    private static final CopyOnWriteArrayList<Runnable> LISTENERS = new CopyOnWriteArrayList<>();

    private CountryCacheEvents() {
    }

    /**
     * addIfAbsent keeps each listener registered at most once, so adding it again does not make it
     * run twice.
     */
    public static void addListener(Runnable listener) {
        LISTENERS.addIfAbsent(listener);
    }

    public static void removeListener(Runnable listener) {
        LISTENERS.remove(listener);
    }

    public static void onCacheWritten() {
        for (Runnable listener : LISTENERS) {
            listener.run();
        }
    }
}
