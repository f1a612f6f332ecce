package unnamed

/** The security state the ZigBee service holds (EMPTY until one is reported; STAY and AWAY are the armed ones). */
enum class StatusType {
    EMPTY,
    ERROR,
    STAY,
    AWAY
}
