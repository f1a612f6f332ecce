package unnamed;

/** Event: the devices shared with or by the user changed. */
public class SharedDeviceListUpdate {
}
