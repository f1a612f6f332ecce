package unnamed;

/** Posted on the SDK's event bus once the user's temperature unit was changed and saved. */
public class TempUnitChangedEvent {
}
