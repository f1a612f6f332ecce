package unnamed;

/** The stencil web container's event ids (EventService); the numbers are ours. */
public final class EventIds {
    public static final int WEB_VIEW_PAUSE = 1;
    public static final int WEB_VIEW_RESUME = 2;

    private EventIds() {
    }
}
