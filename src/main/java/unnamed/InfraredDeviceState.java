package unnamed;

/** The infrared sub-devices' own state, beside their display state; nothing reads it yet. */
public class InfraredDeviceState {
}
