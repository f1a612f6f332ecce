/*
 * Builds a home camera card whose controller and data source share one
 * HomeProCameraListViewManager instance. Construction registers a cover-image listener that marks
 * cover images changed in that manager. destroy unregisters the listener and tears down the most
 * recent data source. Each call to createDataSource replaces the stored reference, so destroy
 * reaches only the latest one.
 */
package unnamed

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.camera.ICameraResultCallback
import com.calverex.smart.camera.base.cover.IPCCoverImageUtil
import com.calverex.smart.home.adv.api.base.BaseUiCard
import com.calverex.smart.home.adv.api.base.BaseViewController
import com.calverex.smart.home.adv.api.datasource.ICardDataSource
import com.calverex.smart.home.adv.api.ui.ICardActionController
import com.calverex.smart.home.adv.api.ui.ICardStyle
import com.calverex.smart.homearmed.camera.homepro.HomeProLargeCameraDataSource
import com.calverex.smart.ipc.yuv.monitor.utils.log.L

class HomeProLargeCameraCard(
    private val activity: Activity,
    private val lifecycleOwner: LifecycleOwner
) :
    BaseUiCard(7, 4) {
    private var dataSource: HomeProLargeCameraDataSource? = null
    private var mSettings: HomeProCameraListViewManager =
        HomeProCameraListViewManager.getInstance()
    /**
     * Reacts only to a true result; false or null leaves the manager untouched.
     */
    private val coverListener: ICameraResultCallback<Boolean> =
        ICameraResultCallback<Boolean> {
            if (it == true) {
                L.i("HomeProLargeCameraCard", "registerCoversListener onCallback")
                mSettings.markCoverImagesChanged()
            }
        }

    init {
        IPCCoverImageUtil.registerCoversListener(coverListener)
    }

    /**
     * The owner must call this to release the listener registered in init.
     */
    fun destroy() {
        IPCCoverImageUtil.unregisterCoversListener(coverListener)
        // The data source part does nothing if createDataSource was never called. The data source
        // is destroyed first and then passed to lifecycle.d.
        dataSource?.run {
            L.d("HomeProLargeCameraCard", "onDestroy")
            this.onDestroy(lifecycleOwner)
            lifecycleOwner.lifecycle.removeObserver(this)
        }
    }

    override fun createCardStyleSource(): ICardStyle? = HomeProCameraStyle()

    /**
     * Each controller gets the same manager, so cover changes marked there apply to all of them.
     */
    override fun createController(controller: ICardActionController, editMode: Boolean): BaseViewController {
        L.d("HomeProLargeCameraCard", "createController")
        val cameraController = HomeProCameraController(controller, editMode)
        cameraController.setListViewManager(mSettings)
        return cameraController
    }

    override fun createDataSource(): ICardDataSource? {
        L.d("HomeProLargeCameraCard", "createDataSource")
        // The data source is also told about the manager, and the same instance is returned to the
        // caller.
        dataSource = HomeProLargeCameraDataSource(activity, lifecycleOwner)
        dataSource?.setListViewManager(mSettings)
        return dataSource
    }

    companion object
}
