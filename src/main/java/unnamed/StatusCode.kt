/*
 * Base for result codes. isSuccess is true exactly when code is 0.
 */
package unnamed

abstract class StatusCode {
    abstract val code: Int
    val isSuccess: Boolean get() = code == 0
}
