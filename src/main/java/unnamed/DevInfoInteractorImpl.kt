/*
 * Adapts ModifyDevInfoInteractor calls to DevRepository. Reset, default-icon checks and icon
 * results go straight through. The upload and update calls drop the name argument and wrap the
 * image callback.
 */
package unnamed

import com.calverex.device.base.info.interactor.repository.ModifyDevInfoInteractor
import com.calverex.smart.sdk.api.IThingDataCallback
import java.io.File

/** ModifyDevInfoInteractor on the device repository. */
class DevInfoInteractorImpl(private val repository: DevRepository) : ModifyDevInfoInteractor {

    override fun resetIcon(devId: String?, callback: IThingDataCallback<String>) = repository.resetIcon(devId, callback)

    /**
     * Only devId and the file reach the repository; the name is not used.
     */
    override fun uploadIcon(devId: String?, name: String?, file: File, callback: ModifyDevInfoInteractor.ModifyDeviceImgCallback) =
        repository.uploadIcon(devId, file, imageCallback(callback))

    override fun isDefaultIcon(devId: String?, callback: IThingDataCallback<Boolean>) = repository.isDefaultIcon(devId, callback)

    /**
     * Only devId and the url reach the repository; the name is not used.
     */
    override fun updateIcon(devId: String?, name: String?, url: String?, callback: ModifyDevInfoInteractor.ModifyDeviceImgCallback) =
        repository.updateIcon(devId, url, imageCallback(callback))

    /**
     * Turns the repository's string callback into the image callback: a success passes the result
     * on, and an error drops its code and message and reports a bare failure.
     */
    private fun imageCallback(callback: ModifyDevInfoInteractor.ModifyDeviceImgCallback) = object : IThingDataCallback<String> {
        override fun onSuccess(result: String?) = callback.onSuccess(result)

        override fun onError(errorCode: String?, errorMessage: String?) = callback.onFailure()
    }
}
