package unnamed

/** How a search run's scan ended: it failed, or its time was up. */
enum class ScanState {
    FAILURE_SCAN,
    FINISH_SCAN
}
