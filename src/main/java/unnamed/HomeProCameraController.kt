package unnamed

import android.os.Handler
import android.os.Message
import android.view.View
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.home.adv.api.base.BaseViewController
import com.calverex.smart.home.adv.api.bean.HomeCardDataDiff
import com.calverex.smart.home.adv.api.ui.ICardActionController
import com.calverex.smart.homearmed.camera.homepro.HomeProLargeCameraDataSource
import com.calverex.smart.homearmed.camera.proxy.bean.HomeCameraManager

/**
 * Draws the large camera card: the card's view is one camera item (CameraListViewHolder) bound to
 * the card's camera; its play, panel and quick operations go to the shared camera list
 * (HomeProCameraListViewManager), whose stop messages come back through the card's handler.
 */
class HomeProCameraController(controller: ICardActionController, editMode: Boolean) :
    BaseViewController(7, com.example.smarthome.R.layout.home_pro_camera_card, controller, editMode) {
    private var listViewManager: HomeProCameraListViewManager? = null
    private var holder: CameraListViewHolder? = null
    /** The list's message taker for the bound camera (its SafeHandler holds it weakly). */
    private var listCallback: Handler.Callback? = null

    fun setListViewManager(manager: HomeProCameraListViewManager) {
        listViewManager = manager
    }

    override fun onViewCreated(view: View) {
        val item = CameraListViewHolder(view)
        item.bindClickListeners()
        item.homeCameraView.cameraListener = object : HomeCameraManager.Listener {
            override fun onPreviewChanged(isPreview: Boolean) {
                item.onCameraPreviewChanged(isPreview)
            }

            override fun onMuteChanged(isMute: Boolean) {
                item.onMuteChanged(isMute)
            }
        }
        holder = item
    }

    override fun bindData(view: View, data: HomeCardDataDiff?, cardValid: Boolean) {
        val item = holder ?: return
        val camera = (data as? HomeProLargeCameraDataSource.CameraCardContent)?.camera
        item.cameraBean = camera
        item.index = 0
        item.listener = if (editMode) null else listViewManager?.itemActionListener
        if (camera == null) return
        val callback = Handler.Callback { msg -> onListMessage(item, msg) }
        listCallback = callback
        listViewManager?.registerHandler(camera.devId, SafeHandler(callback))
        item.refreshMask()
        item.refreshVideoStatusView()
        item.refreshPlayView()
        item.showOperaLayout()
    }

    /** The camera list's messages: a stopped talk (2023) and a stopped recording with its file (2020). */
    private fun onListMessage(item: CameraListViewHolder, msg: Message): Boolean {
        when (msg.what) {
            2023 -> item.onTalkStatusChanged(false, 0)
            2020 -> (msg.obj as? String)?.takeIf { it.isNotEmpty() }?.let { item.showPhoto(it, "") }
        }
        return true
    }

    override fun reset(view: View) {
        holder?.resetMask()
    }
}
