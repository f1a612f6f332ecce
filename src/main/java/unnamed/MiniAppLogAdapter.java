package unnamed;

/** The app's adapter for the mini app container's logs; no line calls a member of it. */
public class MiniAppLogAdapter {
}
