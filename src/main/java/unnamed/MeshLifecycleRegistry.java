package unnamed;

import com.calverex.smart.android.common.utils.L;

/**
 * Keeps the mesh clients on the current home: registered at start-up, init starts them (after
 * releasing those of a home the user has left); unregistered and cleared on logout.
 */
public class MeshLifecycleRegistry {

    private static final MeshLifecycleRegistry INSTANCE = new MeshLifecycleRegistry();

    private long homeId;
    private boolean registered;

    public static MeshLifecycleRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register() {
        registered = true;
    }

    /** Starts the mesh clients for the current home, and again whenever the home changes. */
    public synchronized void init() {
        if (!registered) return;
        long current = HomeCache.getInstance().getCurrentHomeId();
        if (current != homeId) {
            L.i("MeshLifecycleRegistry", "home " + homeId + " -> " + current);
            homeId = current;
            MeshClientManager.getInstance().releaseMesh();
            SecondMeshClientManager.getInstance().releaseMesh();
        }
        MeshClientManager.getInstance().startClient2();
        SecondMeshClientManager.getInstance().startClient();
    }

    public synchronized void unregister() {
        registered = false;
    }

    public synchronized void clear() {
        homeId = 0;
    }

    public synchronized boolean isRegistered() {
        return registered;
    }
}
