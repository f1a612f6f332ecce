/*
 * Reads the "mode" parameter of a message and sets the camera's P2P video clarity to it, passing
 * the result back to the callback through an adapter.
 */
package unnamed

import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback

class SetVideoClarityHandler : BasePostMan() {
    override fun sendEvent(msg: PostMessage, callback: HandleEventResultCallback) {
        // A missing or non-Int mode reports -1310 and returns before any P2P call.
        if (msg.getParams()["mode"] !is Int) {
            callback.onResult(-1310, null)
            return
        }
        val iThingSmartCameraP2P: IThingSmartCameraP2P<*> = msg.getCamera().getCameraP2P()
        val obj = msg.getParams()["mode"]
        iThingSmartCameraP2P.setVideoClarity(obj as Int, ResultCallbackAdapter(callback))
    }
}
