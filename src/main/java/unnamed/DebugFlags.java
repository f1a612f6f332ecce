package unnamed;

/** Whether this is a debug run of the app (the flag the start-up sets on ContextProvider). */
public final class DebugFlags {
    private DebugFlags() {
    }

    public static boolean isDebug() {
        return ContextProvider.isDebug;
    }
}
