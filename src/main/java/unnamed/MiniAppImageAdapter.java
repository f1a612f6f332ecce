package unnamed;

/** The app's adapter for the mini app container's images; no line calls a member of it. */
public class MiniAppImageAdapter {
}
