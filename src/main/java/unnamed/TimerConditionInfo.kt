package unnamed

/**
 * A timer condition's values: date "yyyyMMdd", the time zone's id, the repeat (one '0'/'1' a
 * weekday, Sunday first) and the time "HH:mm".
 */
data class TimerConditionInfo(
    val date: String?,
    val timeZone: String,
    val repeat: String,
    val time: String,
)
