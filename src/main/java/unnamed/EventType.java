package unnamed;

/**
 * The kind of a web container event that an event listener is handed. Written without constants:
 * no line of the tree names one.
 */
public enum EventType {
}
