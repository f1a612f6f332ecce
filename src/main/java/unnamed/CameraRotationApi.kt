package unnamed

import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business

/**
 * Asks the cloud for a door lock camera's picture rotation ({"angle": degrees}). The tree names no
 * API for it: thing.m.ipc.doorlock.rotate.angle.get is invented, and the stand-in cloud does not
 * answer it (API_NOT_SUPPORTED), so the request fails.
 */
class CameraRotationApi : Business() {
    fun fetchRotateAngle(devId: String?, listener: ResultListener<JSONObject>) {
        val params = ApiParams(API_ROTATE_ANGLE, "1.0")
        params.putPostData("devId", devId)
        asyncRequest(params, listener)
    }

    companion object {
        const val API_ROTATE_ANGLE = "thing.m.ipc.doorlock.rotate.angle.get"
    }
}
