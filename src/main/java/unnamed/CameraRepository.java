/*
 * Keeps the cameras a CameraFactory reports, keyed by id in registration order, with both
 * collections behind one lock. registerCameras fills the map, and getCameras returns a copy of its
 * values so callers can iterate without holding the lock.
 */
package unnamed;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;
import androidx.camera.core.Logger;
import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.impl.CameraInternal;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class CameraRepository {

    /**
     * The single monitor that guards both collections below.
     */
    private final Object lock = new Object();

    @GuardedBy("lock")
    private final Map<String, CameraInternal> cameraMap = new LinkedHashMap<>();

    @GuardedBy("lock")
    private final Set<CameraInternal> activeCameras = new HashSet<>();

    /** Returns a snapshot of all registered {@link CameraInternal}s. */
    @NonNull
    public LinkedHashSet<CameraInternal> getCameras() {
        synchronized (lock) {
            // Copying while holding the lock gives a consistent snapshot, and the LinkedHashMap
            // keeps registration order in that copy.
            return new LinkedHashSet<>(cameraMap.values());
        }
    }

    /** Registers every camera the given {@link CameraFactory} reports, keyed by camera id. */
    public void registerCameras(@NonNull CameraFactory cameraFactory) throws InitializationException {
        synchronized (lock) {
            try {
                for (String id : cameraFactory.getAvailableCameraIds()) {
                    Logger.d("CameraRepository", "Added camera: " + id);
                    // A repeated id replaces the earlier camera under that key. Cameras added
                    // before a failure stay in the map.
                    cameraMap.put(id, cameraFactory.getCamera(id));
                }
            } catch (CameraUnavailableException e) {
                // A CameraUnavailableException from either factory call ends the loop at that id
                // and is rethrown as an InitializationException.
                throw new InitializationException(e);
            }
        }
    }

}
