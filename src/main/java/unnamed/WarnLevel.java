/*
 * Plain enum of three warning states whose constants carry no data or behavior.
 */
package unnamed;

public enum WarnLevel {
    /**
     * 偏高预警
     */
    WARN_HIGH,
    /**
     * 偏低预警
     */
    WARN_LOW,
    /**
     * 无预警
     */
    NO_WARN
}
