package unnamed

/** How the timer editor shows hours: 1..12 with AM/PM, or 0..23. */
enum class TimerMode {
    MODE_12,
    MODE_24
}
