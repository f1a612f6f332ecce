package unnamed;

/**
 * The stencil web container's events (EventIds). No line of the tree listens to them, so an event is
 * only written to the log.
 */
public final class EventService {
    private static final EventService INSTANCE = new EventService();

    public static EventService getInstance() {
        return INSTANCE;
    }

    public void onEvent(int eventId) {
        HybridLog.debug("EventService", "event " + eventId);
    }
}
