/*
 * Turns a fixed share setup (image or video, plus media URLs) into one ShareRequest for the share
 * API each time publish is called. Its only view state, the green-screen flag, sits in a LiveData
 * that starts at the default. Factory lets ViewModelProvider build the model with these
 * constructor arguments.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.calverex.smart.android.common.utils.L
import com.tiktok.open.sdk.share.ShareApi
import com.tiktok.open.sdk.share.ShareMediaType
import com.tiktok.open.sdk.share.ShareRequest
import com.tiktok.open.sdk.share.VideoFormat
import com.tiktok.open.sdk.share.model.MediaContent

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class ShareViewModel(
    private val shareApi: ShareApi,
    private val isSharingImage: Boolean,
    private val mediaUrls: ArrayList<String>
) : ViewModel() {

    private val viewState = MutableLiveData(ShareViewModelViewState())
    private val viewStateLiveData: LiveData<ShareViewModelViewState> = viewState
    private val publishChannel = Channel<Any>()
    private val publishFlow: Flow<Any> = publishChannel.receiveAsFlow()

    private fun buildShareRequest(
        viewState: ShareViewModelViewState,
        clientKey: String,
        packageName: String,
        resultActivityFullPath: String
    ): ShareRequest {
        // The media type is fixed by isSharingImage for the model's lifetime, while the video
        // format follows the state passed in; for example, greenScreenEnabled true gives
        // GREEN_SCREEN.
        return ShareRequest(
            clientKey,
            MediaContent(
                if (isSharingImage) ShareMediaType.IMAGE else ShareMediaType.VIDEO,
                mediaUrls
            ),
            if (viewState.greenScreenEnabled) VideoFormat.GREEN_SCREEN else VideoFormat.DEFAULT,
            packageName,
            resultActivityFullPath
        )
    }

    fun publish(clientKey: String, packageName: String, resultActivityFullPath: String): Boolean {
        try {
            var shareRequest = buildShareRequest(
                viewState.value ?: ShareViewModelViewState(),
                clientKey,
                packageName,
                resultActivityFullPath
            )
            return shareApi.share(shareRequest)
        } catch (e: Exception) {
            L.e("ShareViewModel", "publish error occurred: ${e.message}")
            return false
        }
    }

    data class ShareViewModelViewState(
        val greenScreenEnabled: Boolean = false
    )

    class Factory(
        private val shareApi: ShareApi,
        private val isSharingImage: Boolean,
        private val mediaUrls: ArrayList<String>
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always returns a ShareViewModel cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ShareViewModel(shareApi, isSharingImage, mediaUrls) as T
        }
    }
}
