/*
 * Makes a device's icon requests to the cloud through the Business base class, one API per action,
 * each at version "1.0" with the devId posted. Every answer is passed to an IThingDataCallback
 * through the shared listener adapter.
 */
package unnamed

import android.content.Context
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.sdk.api.IThingDataCallback
import java.io.File

/**
 * A device's icon in the cloud: whether it is the product's default, setting one (an uploaded file
 * or an icon the cloud holds) and putting the default back.
 */
class DevRepository(private val context: Context?) : Business() {

    fun isDefaultIcon(devId: String?, callback: IThingDataCallback<Boolean>) {
        val params = com.calverex.smart.android.base.ApiParams("thing.m.device.icon.default", "1.0")
        params.putPostData("devId", devId)
        // The cloud's boolean answer is passed through unchanged.
        asyncRequestBoolean(params, listener(callback))
    }

    fun uploadIcon(devId: String?, file: File, callback: IThingDataCallback<String>) {
        val params = com.calverex.smart.android.base.ApiParams("thing.m.device.icon.upload", "1.0")
        params.putPostData("devId", devId)
        // The post data carries the file's absolute path under "file".
        params.putPostData("file", file.absolutePath)
        asyncRequestString(params, listener(callback))
    }

    fun updateIcon(devId: String?, url: String?, callback: IThingDataCallback<String>) {
        val params = com.calverex.smart.android.base.ApiParams("thing.m.device.icon.update", "1.0")
        params.putPostData("devId", devId)
        // Points the device at an icon by its URL instead of an uploaded file.
        params.putPostData("iconUrl", url)
        asyncRequestString(params, listener(callback))
    }

    fun resetIcon(devId: String?, callback: IThingDataCallback<String>) {
        val params = com.calverex.smart.android.base.ApiParams("thing.m.device.icon.reset", "1.0")
        params.putPostData("devId", devId)
        asyncRequestString(params, listener(callback))
    }

    companion object {
        /**
         * Turns Business result events into IThingDataCallback calls. On failure the result is
         * dropped and the response's error code and message are passed on, both null when there is
         * no response. It is internal so other classes in the module can use it too.
         */
        internal fun <T> listener(callback: IThingDataCallback<T>) = object : Business.ResultListener<T> {
            override fun onSuccess(response: BusinessResponse?, result: T, apiName: String?) {
                callback.onSuccess(result)
            }

            override fun onFailure(response: BusinessResponse?, result: T, apiName: String?) {
                callback.onError(response?.errorCode, response?.errorMsg)
            }
        }
    }
}
