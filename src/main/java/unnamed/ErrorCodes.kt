/*
 * Maps error codes 46001 to 46009 to English messages, each kept as a Pair of code and message.
 * Six pairs are public; the synchronizing, unknown and timeout pairs are private and can be read
 * only through their separate code and message getters.
 */
package unnamed

object ErrorCodes {
    val reportDateError: Pair<Int, String> = Pair(46001, "device report date error")
    val md5ValidationError: Pair<Int, String> = Pair(46002, "md5 validation failed")
    val storageLimitError: Pair<Int, String> = Pair(46003, "storage limit exceeded")
    val dataNotFoundError: Pair<Int, String> = Pair(46004, "data not found")
    /**
     * This shares its message with 46003, as 46006 does with 46004, so only the code tells the
     * retry variants apart.
     */
    val storageLimitRetryError: Pair<Int, String> = Pair(46005, "storage limit exceeded")
    val dataNotFoundRetryError: Pair<Int, String> = Pair(46006, "data not found")
    private val synchronizingError: Pair<Int, String> = Pair(46007, "synchronizing")
    private val unknownError: Pair<Int, String> = Pair(46008, "unknown error")
    private val timeoutError: Pair<Int, String> = Pair(46009, "timeout")
    val synchronizingCode: Int
        get() = synchronizingError.first
    val synchronizingMessage: String
        get() = synchronizingError.second
    val timeoutCode: Int
        get() = timeoutError.first
    val timeoutMessage: String
        get() = timeoutError.second
    val unknownErrorCode: Int
        get() = unknownError.first
    val unknownErrorMessage: String
        get() = unknownError.second
}
