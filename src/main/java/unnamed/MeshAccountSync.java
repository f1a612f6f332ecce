package unnamed;

/** After a login, the mesh clients follow the new account's current home. */
public final class MeshAccountSync {

    private MeshAccountSync() {
    }

    public static void onLogin() {
        MeshLifecycleRegistry.getInstance().register();
        MeshLifecycleRegistry.getInstance().init();
    }
}
