package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.calverex.smart.camera.base.cover.CoverCallback
import com.calverex.smart.camera.base.cover.IPCCoverImageUtil
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback
import com.calverex.smart.ipc.panelmore.bean.CameraMotionRegionBean
import com.calverex.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean

/**
 * The several detection areas page's state: the camera's latest picture (its cover) and the
 * polygons kept in its data point [dpCode] (multi_motion_area unless the page is told another; a
 * JSON list of CameraMotionRegionBean, our form), one of them selected; areas are added, selected
 * and deleted here, and saved to the camera together.
 */
class MultiNapShotViewModel(devId: String?) : ViewModel() {

    var dpCode: String = "multi_motion_area"

    val areaList = MutableLiveData<List<CameraPolygonDetectionAreaBean>>()
    val addEnabled = MutableLiveData<Boolean>()
    val napShotBitmap = MutableLiveData<Bitmap?>()
    val saveResult = MutableLiveData<Boolean>()

    private val devId = devId
    private val camera = CameraDeviceManager(devId, null)
    private val areas = ArrayList<CameraPolygonDetectionAreaBean>()
    private var width = 0
    private var height = 0

    fun load() {
        var path: String? = null
        IPCCoverImageUtil.getLatestCoverImage(devId, object : CoverCallback {
            override fun onResult(url: String, secretK: String?) {
                path = url
            }
        })
        napShotBitmap.value = path?.let { BitmapFactory.decodeFile(it) }
    }

    /** The picture's size on screen: the camera's areas are placed in it (the middle quarter when it has none). */
    fun setViewSize(width: Int, height: Int) {
        this.width = width
        this.height = height
        val regions = try {
            camera.getDpValue(dpCode, String::class.java)?.takeIf { it.isNotEmpty() }
                ?.let { JSON.parseArray(it, CameraMotionRegionBean::class.java) }
        } catch (e: Exception) {
            CameraLogger.e("MultiNapShotViewModel", "unreadable areas of $dpCode")
            null
        }
        areas.clear()
        regions?.mapNotNullTo(areas) { CameraPolygonDetectionAreaBean.initWithSize(width, height, it) }
        if (areas.isEmpty()) newArea()?.let { areas.add(it) }
        areas.forEachIndexed { index, area -> area.isSelected = index == 0 }
        addEnabled.value = camera.querySupportByDPCode(dpCode)
        areaList.value = ArrayList(areas)
    }

    fun selectArea(area: CameraPolygonDetectionAreaBean?) {
        area ?: return
        areas.forEach { it.isSelected = it === area }
        areaList.value = ArrayList(areas)
    }

    fun addArea() {
        val area = newArea() ?: return
        areas.forEach { it.isSelected = false }
        area.isSelected = true
        areas.add(area)
        areaList.value = ArrayList(areas)
    }

    /** Deletes the selected area, while more than one is left; the last one is selected then. */
    fun deleteArea() {
        if (areas.size <= 1) return
        areas.removeAll { it.isSelected }
        areas.forEachIndexed { index, area -> area.isSelected = index == areas.size - 1 }
        areaList.value = ArrayList(areas)
    }

    fun save() {
        val value = JSON.toJSONString(areas.map { it.toRegion(width, height) })
        camera.publishDps(dpCode, value, object : IPublishDpsCallback {
            override fun onSuccess() {
                saveResult.postValue(true)
            }

            override fun onError(dpId: String?, errorMsg: String?) {
                saveResult.postValue(false)
            }
        })
    }

    private fun newArea() = CameraPolygonDetectionAreaBean.initWithSize(width, height, CameraMotionRegionBean().apply { ispoly = 1 })

    override fun onCleared() {
        camera.onDestroy()
    }
}
