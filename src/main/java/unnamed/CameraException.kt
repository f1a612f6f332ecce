/*
 * Unchecked exception holding session, request and error codes; toString reports only the session
 * and error code.
 */
package unnamed

class CameraException(
    private val sessionId: Int,
    private val requestId: Int,
    private val errCode: Int
) : RuntimeException() {

    override fun toString(): String {
        return "CameraException<sessionId:$sessionId, errCode:$errCode>"
    }

}
