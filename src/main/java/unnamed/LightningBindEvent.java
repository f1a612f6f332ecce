package unnamed;

/** Posted on the SDK's event bus when the lightning bind screen closes with bound devices. */
public class LightningBindEvent {
}
