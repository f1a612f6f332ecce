package unnamed

/**
 * A task the SKT camera engine runs (ISktCamera.execute) and reports on (ITaskObserver): one for each
 * post man of PostManRegistry.
 */
enum class TaskEvent {
    /** Deletes a day's recordings on the camera's SD card ("day": the day as the P2P player takes it). */
    DELETE_PLAYBACK_BY_DAY,

    /** Switches the live video's clarity ("mode": the clarity number). */
    SET_VIDEO_CLARITY
}
