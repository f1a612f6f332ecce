package unnamed;

/**
 * Kind of device group a group model builds.
 */
public enum GroupType {
    COMMON,
    MESH,
    ZIGBEE,
    THREAD
}
