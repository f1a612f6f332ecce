package unnamed;

/** A family event posted on the SDK's event bus to the scene tab's header presenter. */
public class FamilyEventMessage {
}
