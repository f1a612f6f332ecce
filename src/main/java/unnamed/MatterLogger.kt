/*
 * Logs messages wrapped in dashes under one fixed tag.
 */
package unnamed

object MatterLogger {
    @JvmStatic
    fun logDebug(msg: String?) {
        ActivatorLogger.log("----------- $msg ----------", "matter_hongkong")
    }
}
