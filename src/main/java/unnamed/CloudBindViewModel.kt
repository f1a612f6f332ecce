/*
 * Wraps three cloud calls, each scoped to a home through setGid, and puts each parsed result into
 * a LiveData that the pages observe. One listener factory wires every call to its result and error
 * LiveData. The business object is destroyed in onCleared, when the ViewModel goes away.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calverex.security.vas.setting.ipc.business.bean.CameraBindBean
import com.calverex.security.vas.setting.ipc.business.bean.CameraNewBindBean
import com.calverex.security.vas.setting.ipc.business.bean.CloudBindServiceBean
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse

/**
 * The camera bind pages' cloud calls (VideoCloudStorageActivity; AIBindActivity through AiBindViewModel): a home's
 * cloud service of one kind (1 video cloud, 2 AI) with its bound cameras, the cameras' bind states, and binding a
 * camera to a service (flag 1) or taking it off (flag 0). No line names these calls: thing.m.ipc.cloud.bind.* are ours.
 * A failed bind is told on [bindErrorLiveData], a failed query on [toastLiveData].
 */
open class CloudBindViewModel : ViewModel() {
    private val business = Business()
    private val cloudBindService = MutableLiveData<CloudBindServiceBean>()
    private val cameraBind = MutableLiveData<CameraBindBean>()
    private val toast = MutableLiveData<String>()
    /**
     * Filled through asyncArrayList, so it carries a list rather than a single bean.
     */
    private val cameraNewBind = MutableLiveData<ArrayList<CameraNewBindBean>>()
    private val bindError = MutableLiveData<String>()

    fun cloudBindServiceLiveData(): LiveData<CloudBindServiceBean> = cloudBindService

    fun cameraBindLiveData(): LiveData<CameraBindBean> = cameraBind

    fun toastLiveData(): LiveData<String> = toast

    fun cameraNewBindLiveData(): LiveData<ArrayList<CameraNewBindBean>> = cameraNewBind

    fun bindErrorLiveData(): LiveData<String> = bindError

    /**
     * type picks the kind of service; the home id goes as the request's gid, not in the post data.
     */
    fun requestCloudBindService(homeId: Long, type: Int) {
        val params = ApiParams(API_SERVICE_GET, "1.0").apply {
            setGid(homeId)
            putPostData("type", type)
        }
        business.asyncRequest(params, CloudBindServiceBean::class.java, listener(cloudBindService, toast))
    }

    fun requestCameraNewBind(homeId: Long, type: Int, uuids: List<String>) {
        val params = ApiParams(API_STATE_LIST, "1.0").apply {
            setGid(homeId)
            putPostData("type", type)
            // The camera uuids are posted as one list value.
            putPostData("uuids", uuids)
        }
        business.asyncArrayList(params, CameraNewBindBean::class.java, listener(cameraNewBind, toast))
    }

    fun bindCameraCloud(homeId: Long, serviceKey: String, uuid: String, flag: Int) {
        val params = ApiParams(API_BIND, "1.0").apply {
            setGid(homeId)
            putPostData("serviceKey", serviceKey)
            putPostData("uuid", uuid)
            putPostData("flag", flag)
        }
        business.asyncRequest(params, CameraBindBean::class.java, listener(cameraBind, bindError))
    }

    /**
     * Sets value directly, which LiveData allows only on the main thread. Without a response or
     * message, the error LiveData receives null, so observers must accept null.
     */
    private fun <T> listener(result: MutableLiveData<T>, error: MutableLiveData<String>) = object : Business.ResultListener<T> {
        override fun onSuccess(bizResponse: BusinessResponse?, bizResult: T?, apiName: String?) {
            // A null result is set as is, so observers of the result LiveData can see null.
            result.value = bizResult
        }

        override fun onFailure(bizResponse: BusinessResponse?, bizResult: T?, apiName: String?) {
            error.value = bizResponse?.errorMsg
        }
    }

    override fun onCleared() {
        // All three calls share this one business object, so a single destroy releases them
        // together.
        business.onDestroy()
    }

    companion object {
        const val API_SERVICE_GET = "thing.m.ipc.cloud.bind.service.get"
        const val API_STATE_LIST = "thing.m.ipc.cloud.bind.state.list"
        const val API_BIND = "thing.m.ipc.cloud.bind.update"
    }
}
