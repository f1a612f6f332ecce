/*
 * Deletes a camera's playback data for one day. It checks that the message carries a String "day",
 * then calls the P2P deletePlaybackDataByDay with two callbacks. The first forwards a success to
 * an optional "operationCallBack" param and notifies the result notifier. Failures from either
 * callback, and a success from the second, are reported through the result callback.
 */
package unnamed

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback

/**
 * @ClassName DeletePlaybackByDayHandler
 **/
internal class DeletePlaybackByDayHandler : BasePostMan() {

    override fun sendEvent(
        msg: PostMessage,
        callback: HandleEventResultCallback
    ) {
        // A missing or non-String day is reported with code -1310 before any P2P call.
        if (msg.getParams()["day"] !is String) {
            callback.onResult(-1310,null)
            return
        }

        val p2p: IThingSmartCameraP2P<*> = msg.getCamera().getCameraP2P()
        val day = (msg.getParams()["day"] as String)

        p2p.deletePlaybackDataByDay(
            day,
            object : OperationDelegateCallBack {
                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    callback.onResult(errCode,null)
                }

                override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                    // The caller may put its own OperationDelegateCallBack in the params; it is
                    // skipped when absent or of another type.
                    val obj = msg.getParams()["operationCallBack"]
                    if (obj is OperationDelegateCallBack) {
                        obj.onSuccess(sessionId, requestId, data)
                    }
                    msg.getResultNotifier().notifySuccess(msg.getEvent())
                }
            },
            object : OperationDelegateCallBack {
                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    callback.onResult(errCode,null)
                }

                override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                    callback.onResult(0,data)
                }
            }
        )
    }

    /**
     * Returns the largest Long value.
     */
    override fun timeout(): Long {
        return Long.MAX_VALUE
    }
}
