package unnamed;

/** Posted on the event bus to take the message lists out of edit mode. */
public class EditStateEvent {
}
