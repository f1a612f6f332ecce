package unnamed

/**
 * Codes are not sequential, so look up by type, never by ordinal.
 */
enum class TriggerType(val type: Int) {
    /**
     * Manual trigger
     */
    MANUAL(99),
    /**
     * Weather trigger
     */
    WEATHER(3),
    /**
     * Sunrise and sunset
     */
    SUN_RISE_SET(16),
    /**
     * Timer trigger
     */
    TIMER(6),
    /**
     * Device type
     */
    DEVICE(1),
    PIR(7),
    /**
     * Calculation type
     */
    CONDITION_CALCULATE(13),
    LOCK_MEMBER_GO_HOME(11),
    GEOFENCE(10),
    FACE_DETECT(9),
    KAFKA(23),
    ARMED_STATE(12)
}
