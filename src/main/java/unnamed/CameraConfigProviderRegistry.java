/*
 * Maps a key object to a CameraConfigProvider in one static HashMap guarded by LOCK. getProvider
 * falls back to CameraConfigProvider.EMPTY, so callers get a non-null provider even for unknown
 * keys.
 */
package unnamed;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.camera.core.impl.CameraConfigProvider;

import java.util.HashMap;
import java.util.Map;

public final class CameraConfigProviderRegistry {

    private static final Object LOCK = new Object();

    @GuardedBy("LOCK")
    private static final Map<Object, CameraConfigProvider> PROVIDERS = new HashMap<>();

    @NonNull
    public static CameraConfigProvider getProvider(@NonNull Object type) {
        CameraConfigProvider provider;
        // Only the map read runs under the lock; the EMPTY fallback touches no shared state.
        synchronized (LOCK) {
            provider = PROVIDERS.get(type);
        }
        return provider == null ? CameraConfigProvider.EMPTY : provider;
    }
}
