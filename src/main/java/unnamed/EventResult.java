package unnamed;

/**
 * What a web container's event listener answers for an event. Written without members: no line of
 * the tree reads one.
 */
public class EventResult {
}
