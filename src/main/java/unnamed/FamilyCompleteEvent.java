package unnamed;

/**
 * Posted on the SDK's event bus when a family's information has been completed.
 */
public class FamilyCompleteEvent {
}
