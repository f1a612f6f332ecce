package unnamed

/** A pairing run's steps the loading page shows: the Matter steps, and an activation's failure. */
enum class StepState {
    MATTER_NOCSIGNING,
    MATTER_COMMISSION,
    MATTER_ACTIVATING,
    DEVICE_ACTIVE_ERROR
}
