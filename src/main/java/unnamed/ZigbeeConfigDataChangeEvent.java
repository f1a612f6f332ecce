package unnamed;

/** Posted on the SDK's event bus when a Zigbee device's configuration data changes. */
public class ZigbeeConfigDataChangeEvent {
}
