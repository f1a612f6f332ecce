/*
 * Gives the AI bind page its own names for CloudBindViewModel's LiveData and camera bind calls.
 * Every method only returns the parent's LiveData or passes its arguments on unchanged, so all
 * state and requests live in the parent.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.calverex.security.vas.setting.ipc.business.bean.CameraBindBean
import com.calverex.security.vas.setting.ipc.business.bean.CameraNewBindBean
import com.calverex.security.vas.setting.ipc.business.bean.CloudBindServiceBean

/** The AI bind page's names for the camera bind calls of [CloudBindViewModel] (the AI services are kind 2). */
class AiBindViewModel : CloudBindViewModel() {
    fun messageLiveData(): LiveData<String> = toastLiveData()

    fun bindStatusLiveData(): LiveData<ArrayList<CameraNewBindBean>> = cameraNewBindLiveData()

    fun errorLiveData(): LiveData<String> = bindErrorLiveData()

    fun bindServiceLiveData(): LiveData<CloudBindServiceBean> = cloudBindServiceLiveData()

    /**
     * This reloads the home's bind service of the given type. The per-camera status query is
     * queryBindStatus, which also takes the camera uuids.
     */
    fun refreshBindStatus(homeId: Long, type: Int) = requestCloudBindService(homeId, type)

    fun queryBindStatus(homeId: Long, type: Int, uuids: List<String>) = requestCameraNewBind(homeId, type, uuids)

    fun bindCamera(homeId: Long, serviceKey: String, uuid: String, flag: Int) = bindCameraCloud(homeId, serviceKey, uuid, flag)
}
