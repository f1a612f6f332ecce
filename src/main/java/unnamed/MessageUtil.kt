package unnamed

/** The light pages' name for the short messages to the user. */
typealias MessageUtil = ToastUtil
