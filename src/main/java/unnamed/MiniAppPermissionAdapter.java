package unnamed;

/** The app's adapter for the mini app container's permissions; no line calls a member of it. */
public class MiniAppPermissionAdapter {
}
