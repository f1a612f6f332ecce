package unnamed;

/** The app's adapter for the mini app container's the user; no line calls a member of it. */
public class MiniAppUserAdapter {
}
