/*
 * Adapts ModifyGroupInfoInteractor to GroupRepository. Both icon calls pass straight through, with
 * the interactor's image callback wrapped as the repository's data callback.
 */
package unnamed

import com.calverex.device.base.info.interactor.repository.ModifyGroupInfoInteractor
import com.calverex.smart.sdk.api.IThingDataCallback
import java.io.File

/** ModifyGroupInfoInteractor on the group repository. */
class GroupInfoInteractorImpl(private val repository: GroupRepository) : ModifyGroupInfoInteractor {

    override fun uploadIcon(groupId: Long, file: File, callback: ModifyGroupInfoInteractor.ModifyGroupImgCallback) =
        repository.uploadIcon(groupId, file, imageCallback(callback))

    override fun updateIcon(groupId: Long, url: String?, callback: ModifyGroupInfoInteractor.ModifyGroupImgCallback) =
        repository.updateIcon(groupId, url, imageCallback(callback))

    private fun imageCallback(callback: ModifyGroupInfoInteractor.ModifyGroupImgCallback) = object : IThingDataCallback<String> {
        // The result string, null included, is passed on unchanged.
        override fun onSuccess(result: String?) = callback.onSuccess(result)

        // The error code and message are dropped; the interactor's callback only learns that the
        // request failed.
        override fun onError(errorCode: String?, errorMessage: String?) = callback.onFailure()
    }
}
