/*
 * Deletes a media item through a MediaDeleter and passes the same item back to the view on
 * success; failures are only logged.
 */
package unnamed

import android.content.Context
import com.calverex.smart.album.bean.MediaBean
import com.calverex.smart.album.contract.AlbumContentContract
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.mvp.presenter.BasePresenter

open class PhoneAlbumContentPresenter(context: Context, private val view: AlbumContentContract.View) : BasePresenter() {

    private val mediaDeleter: MediaDeleter = MediaDeleter(context, mHandler)

    fun deleteMedia(mediaBean: MediaBean?) {
        // A null item is ignored without calling the deleter or the view.
        mediaBean ?: return
        mediaDeleter.deleteMedia(mediaBean) { success ->
            if (success) {
                view.showMediaBean(mediaBean)
            } else {
                L.e(
                    "AlbumContentPresenter",
                    "delete fail, path: ${mediaBean.mediaUri?.toString()})"
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the deleter together with the presenter.
        mediaDeleter.onDestroy()
    }

    companion object
}
