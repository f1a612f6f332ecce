/*
 * Adds the header cell of the device-detail screen, showing an icon, a name and an optional info
 * line for the current device or group. onCreate gets the activity-scoped view model, notifies the
 * container, and observes roomName. Each emission is stored in extraInfo by onInfoChanged and
 * triggers another refresh, so the next bind shows the new text. A click sends stat and tracker
 * events, then looks up an edit service to rename the device, or to update the group through
 * updateRoom.
 */
package com.calverex.smart.device_detail.cell

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.calverex.device.base.info.api.AbsDevEditService
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.base.R
import com.calverex.smart.device_detail.R.layout
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.statapi.StatService
import unnamed.DeviceDetailViewModel
import unnamed.DeviceInfoTracker
import unnamed.HeaderBinding
import unnamed.ServiceManager

@ArcherCell
class HeaderArcherCell : AbsBaseArcherCell() {

    private val  tag = "HeaderArcherCell"

    lateinit var binding: HeaderBinding

    /**
     * Last roomName value received. It stays empty until the first emission, and while empty no
     * info line is shown.
     */
    private var extraInfo: String = ""

    lateinit var viewModel: DeviceDetailViewModel

    override fun onCreate(context: Context?) {
        viewModel = ViewModelProvider(context as AppCompatActivity).get(DeviceDetailViewModel::class.java)
        L.e(tag, "onCreate" + viewModel)
        // Notifies the container immediately, before any roomName value has arrived.
        containerControl.onCellUpdated(this)
        viewModel.roomName.observe(context as LifecycleOwner) { info ->
            onInfoChanged(info)
        }
    }

    override fun onStop() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun onDestroy() {
    }

    override fun onCreateView(parent: ViewGroup): View? {
        return LayoutInflater.from(parent.context).inflate(layout.header,parent, false)
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        val bean: DeviceBean? = viewModel.deviceBean
        // Both may be set. The group block below runs second, so a group's icon, name and info
        // overwrite the device's.
        val group: GroupBean? = viewModel.groupBean
        // 给定默认值
        var iconUrl: String? = ""
        var name: String? = ""
        var verInfo: String? = ""
        if (bean != null) {
            iconUrl = bean.iconUrl
            name = bean.name
            // The info text is used only when a device or group exists and extraInfo is non-empty.
            if (extraInfo.length > 0) {
                verInfo = extraInfo
            }
        }
        if (group != null) {
            iconUrl = group.getIconUrl()
            name = group.getName()
            if (extraInfo.length > 0) {
                verInfo = extraInfo
            }
        }

        binding = HeaderBinding.bind(view)

        // A null or blank URL skips setting the hierarchy and image, leaving the view as inflated.
        // Otherwise corners are rounded with radius 20 and images fade in over 3000 ms.
        if (!iconUrl.isNullOrBlank()) {
            val hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.resources)
                .setRoundingParams(RoundingParams.fromCornersRadius(20.0f))
                .setFadeDuration(3000).build()
            binding.ivIcon.hierarchy = hierarchy
            binding.ivIcon.setImageURI(iconUrl)
        }
        binding.tvName.setText(name)
        // The visible text is the header_info_label string, then ": ", then the info. A blank info
        // hides the view with GONE so it takes no space.
        if (!verInfo.isNullOrBlank()) {
            binding.tvInfo.visibility = View.VISIBLE
            val ver = "${context.getString(R.string.header_info_label)}: $verInfo"
            binding.tvInfo.setText(ver)
        } else {
            binding.tvInfo.visibility = View.GONE
        }
        binding.getRoot().setOnClickListener { view1: View? ->
            val param: MutableMap<String, String> = HashMap(1)
            // Groups report groupId. Otherwise the device's devId is reported as thingId, read
            // from the bean captured at bind time.
            if (viewModel!!.isGroup) {
                param["groupId"] = viewModel!!.groupId.toString()
            } else {
                param["thingId"] = bean!!.devId
            }
            val statService: StatService? = viewModel!!.statService
            // Both stat events receive the same one-entry param map.
            statService?.N1("thing_kuwf7ik0mjl3xelhx0xfsqg4naoy50ra", param)
            statService?.N1("313feb9fdb407bcf03a28ce0e1e3765d", param)
            val deviceInfoTracker: DeviceInfoTracker? = DeviceInfoTracker.getInstance()
            deviceInfoTracker?.dispatch(16, null)
            // The edit service is looked up by class name. If it is missing, the listener returns
            // after the tracking calls have already run.
            val sv2 = ServiceManager.getInstance().findService(
                AbsDevEditService::class.java.name
            ) as AbsDevEditService? ?: return@setOnClickListener
            // The same display name feeds either call. A device bean takes precedence over a group
            // when both were present at bind.
            val newName = viewModel.getDisplayName()
            if (bean != null) {
                sv2.updateDeviceName(context, bean.devId, newName)
            } else if (group != null) {
                sv2.updateRoom(context, group.id, newName)
            }
        }
        return null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
    }

    /**
     * Visible when there is a non-shared device or a non-shared group. For example, a shared
     * device with a non-shared group still returns true through the group check.
     */
    override suspend fun show(): Boolean {
        val bean: DeviceBean? = viewModel.deviceBean
        val group: GroupBean? = viewModel.groupBean
        // Shown only for a device or group that is not shared
        if (bean != null && !bean.isShare) {
            L.e(tag, "header show")
            return true
        }
        if (group != null && !group.isShare) {
            return true
        }
        return false
    }

    /**
     * Stores the emitted value and asks the container to refresh, so onBindView picks it up as the
     * info line.
     */
    private fun onInfoChanged(value: String) {
        L.e(tag, "onUpdateInfo")
        extraInfo = value
        containerControl.onCellUpdated(this)
    }
}
