package unnamed

/** Folder names the app keeps its images under (appended to a base directory). */
object PathConstants {
    /** The device and group icons being edited. */
    const val DIR_NAME = "/device_icon"

    /** The user's avatar photos (taken and cropped). */
    const val avatarDir = "/avatar"
}
