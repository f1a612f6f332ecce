package unnamed;

/** The app's adapter for the mini app container's network requests; no line calls a member of it. */
public class MiniAppNetworkAdapter {
}
