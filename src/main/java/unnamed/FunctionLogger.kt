/*
 * Forwards each message to Logger.log under one fixed tag, "==functionLOG==".
 */
package unnamed

object FunctionLogger {
    fun log(msg: String) {
        Logger.log(
            "==functionLOG==",
            msg
        )
    }
}
