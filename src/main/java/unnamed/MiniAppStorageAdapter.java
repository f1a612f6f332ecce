package unnamed;

/** The app's adapter for the mini app container's storage; no line calls a member of it. */
public class MiniAppStorageAdapter {
}
