/*
 * Session-bound network calls that fetch a panoramic upload URL for a device and upload panoramic
 * info; cancelAll also cancels the OkHttp Call last given to setCall.
 */
package unnamed

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.ipc.localphotovideo.bean.UploadUrlGetBean
import okhttp3.Call

class PanoramicUploadBusiness : Business() {

    companion object {
    }

    private var call: Call? = null

    /**
     * 上传地址获取
     */
    fun fetchUploadUrl(
        devId: String,
        listener: Business.ResultListener<UploadUrlGetBean?>?
    ) {
        val params =
            ApiParams("thing.m.ipc.ptz.panoramic.upload.url.get", "1.0")
        params.setSessionRequire(true)
        params.putPostData("devId", devId)
        asyncRequest(params, UploadUrlGetBean::class.java, listener)
    }

    /**
     * 上传全景信息
     */
    fun uploadPanoramicInfo(
        params: Map<String, Any>,
        listener: Business.ResultListener<Boolean>?
    ) {
        val request =
            ApiParams("thing.m.ipc.ptz.panoramic.info.upload", "1.0")
        request.setSessionRequire(true)
        // Every map entry becomes a post field under its own key; an empty map sends the request
        // with no fields.
        for (entry in params.entries) {
            request.putPostData(entry.key, entry.value)
        }
        asyncRequest(request, Boolean::class.java, listener)
    }

    override fun cancelAll() {
        super.cancelAll()
        // The reference stays after cancelling, so each later cancelAll cancels it again until
        // setCall replaces or clears it.
        if (null != call) {
            call!!.cancel()
        }
    }

    // 最终调用网络请求的call对象
    fun setCall(call: Call?) {
        this.call = call
    }

}
