package unnamed;

/**
 * Posted on the event bus when the account's groups changed.
 */
public class GroupUpdateMessage {
}
