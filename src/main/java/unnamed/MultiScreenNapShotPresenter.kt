package unnamed

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calverex.smart.ipc.panelmore.contract.CameraMultiScreenNapShotContract

/**
 * The privacy zone areas page's presenter, on the several areas page's MultiNapShotViewModel: the camera's
 * picture and the zones kept in ipc_privacy_area (the code is ours: the tree names only the zone's switch,
 * ipc_privacy_zone); setViewSize places them in the picture's size on screen, addArea draws one more, deleteArea deletes the
 * selected one, resetAreas drops the changes (the camera's zones again), and leaving the page saves them.
 */
class MultiScreenNapShotPresenter(
    activity: ComponentActivity,
    devId: String?,
    private val view: CameraMultiScreenNapShotContract.View
) : BasePanelPresenter(activity) {

    private val areas = ViewModelProvider(activity, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = MultiNapShotViewModel(devId) as T
    })[MultiNapShotViewModel::class.java].apply { dpCode = AREA_DP }

    private var width = 0
    private var height = 0

    init {
        areas.load()
        view.showNapShot(areas.napShotBitmap.value)
    }

    private fun show() {
        view.updateAreas(areas.areaList.value ?: emptyList())
    }

    fun setViewSize(width: Int, height: Int) {
        this.width = width
        this.height = height
        areas.setViewSize(width, height)
        view.setAddVisible(areas.addEnabled.value == true)
        show()
    }

    fun addArea() {
        areas.addArea()
        show()
    }

    fun deleteArea() {
        areas.deleteArea()
        show()
    }

    fun resetAreas() {
        setViewSize(width, height)
    }

    override fun onPause() {
        super.onPause()
        if (width > 0 && height > 0) areas.save()
    }

    companion object {
        const val AREA_DP = "ipc_privacy_area"
    }
}
