package unnamed

/** A ZigBee gateway's online state as reported to ZigBeeService (no caller names a value yet). */
enum class OnlineType
