/*
 * Offers a "scene and automation" entry on the device detail page. A tap sends a tracking event,
 * calls SceneManager.open(2, null) and routes to the devManualAndSmart page for the view model's
 * devId. show() decides visibility from the device or group bean together with the
 * has_wifi_support resource that onCreate reads.
 */
package com.calverex.smart.device_detail.cell

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.archer.api.cell.IArcherCell
import com.calverex.smart.device_detail.R
import unnamed.DeviceDetailViewModel
import unnamed.DeviceEvaluationBinding
import unnamed.DeviceFilter
import unnamed.DeviceDetailEventTracker
import unnamed.Router
import unnamed.SceneManager

/**
 *    scene and automation
 */
@ArcherCell
class SceneAutomationArcherCell : IArcherCell {

    lateinit var viewModel: DeviceDetailViewModel
    lateinit var dataBinding: DeviceEvaluationBinding

    private val logTag = "DeviceInfoArcherCell"

    /**
     * Stored in onCreate, but the click handler uses the bound view's own context.
     */
    private var context: Context? = null
    /**
     * Read from the has_wifi_support boolean resource in onCreate; stays false when the context is
     * null.
     */
    private var hasWifiSupport: Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }


    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        val bind = DeviceEvaluationBinding.bind(view)
        this.dataBinding = bind

        bind.tvTitle.text = context.resources.getString(R.string.device_detail_scene_automation)

        bind.root.setOnClickListener {
            //埋点 场景/自动化
            DeviceDetailEventTracker.track("scene_and_automation", viewModel, viewModel.deviceBean)
            SceneManager.instance().open(2,null)
            // The device id is inserted into the route URL as is.
            val url = "thingSmart://devManualAndSmart?devId=${viewModel.devId}"
            Router.go(context,url)
        }
        return null

    }


    override fun onCreateView(parent: ViewGroup): View? {
        val inflater = LayoutInflater.from(parent.context)
        return inflater.inflate(R.layout.device_evaluation, parent, false)
    }

    override fun onCreate(context: Context?) {
        viewModel = ViewModelProvider(context as AppCompatActivity).get(
            DeviceDetailViewModel::class.java
        )
        L.e(logTag, "onCreate${viewModel}")
        this.context = context

        hasWifiSupport = context?.resources?.getBoolean(R.bool.has_wifi_support) ?: false
    }


    override fun onDestroy() {

    }

    override fun onPause() {
    }

    override fun onRequestPermissionsResult(requestCode: Int,
        permissions: Array<out String>, grantResults: IntArray) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    override fun onResume() {
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onStop() {
    }

    /**
     * The device is checked first: shared or filtered returns false, and with wifi support and
     * none of the five mesh or gateway flags set it returns true. A device with one of those flags
     * falls through to the group check. Example: an unshared device with isZigBeeWifi and no group
     * returns false. A group that is not shared returns true only when hasWifiSupport is set.
     */
    override suspend fun show(): Boolean {
        val deviceBean = viewModel.deviceBean
        val groupBean = viewModel.groupBean
        deviceBean?.let {
            if (it.isShare){
                return false
            }
            if (DeviceFilter.isFiltered(deviceBean)){
                return false
            }
            if (hasWifiSupport && !it.isBlueMeshWifi && !it.isSigMeshWifi
                && !it.is433Wifi && !it.isZigBeeWifi && !it.isInfraredWifi) {
                return true
            }
        }
        groupBean?.let {
            if (it.isShare){
                return false
            }
            if (hasWifiSupport){
                return true
            }
        }

        return false

    }

}
