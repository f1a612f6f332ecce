package com.calverex.smart.home.adv.condition

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.home.adv.api.bean.DeviceSearchConditionsBean
import com.calverex.smart.home.adv.api.interf.SearchConditionWithDismissCallback
import com.calverex.smart.home.sdk.bean.RoomBean
import com.example.smarthome.R

/**
 * The device filter of the whole-house device list: the devices shared with the user and the
 * rooms of the current home, each a choice; the conditions set before come checked.
 */
class DeviceFilterFragment : DialogFragment() {
    private var callback: SearchConditionWithDismissCallback? = null
    private var rooms: List<RoomBean> = emptyList()
    private var conditions = DeviceSearchConditionsBean()
    /** Whether the "shared with me" choice is offered (not on the add-card page's scene tab). */
    private var showShared = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore), the filter has lost its rooms and callback: it closes.
        if (callback == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val first = if (showShared) 1 else 0
        val labels = (if (showShared) arrayOf(getString(R.string.devlist_filter_shared)) else emptyArray()) + rooms.map { it.name ?: "" }
        val checked = BooleanArray(labels.size) { i ->
            if (i < first) conditions.fromShareFilter else conditions.roomIds.orEmpty().contains(rooms[i - first].roomId)
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.devlist_filter)
            .setMultiChoiceItems(labels, checked) { _, which, isChecked -> checked[which] = isChecked }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val chosen = DeviceSearchConditionsBean()
                chosen.fromShareFilter = showShared && checked[0]
                chosen.roomIds = rooms.filterIndexed { i, _ -> checked[i + first] }.map { it.roomId }
                callback?.onCompleteSelected(chosen)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.onDismiss()
    }

    companion object {
        /**
         * The add-card page's form: on its scene tab ([isSceneTab]) the filter offers the rooms
         * only; [showShared] offers the "shared with me" choice.
         */
        @JvmStatic
        fun show(
            context: Context?,
            fragmentManager: FragmentManager,
            homeId: Long,
            conditions: DeviceSearchConditionsBean?,
            isSceneTab: Boolean,
            showShared: Boolean,
            callback: SearchConditionWithDismissCallback
        ) {
            if (context == null) return
            val familyService = serviceOf<AbsFamilyService>()
            DeviceFilterFragment().apply {
                this.callback = callback
                this.showShared = showShared && !isSceneTab
                this.rooms = if (familyService?.currentHomeId == homeId) familyService.roomList.orEmpty() else emptyList()
                conditions?.let { this.conditions = it }
            }.show(fragmentManager, "DeviceFilterFragment")
        }

        /** Shows the filter over the page; the rooms are those of the home [homeId] when it is the current one. */
        @JvmStatic
        fun show(
            context: Context?,
            fragmentManager: FragmentManager,
            homeId: Long,
            conditions: DeviceSearchConditionsBean?,
            callback: SearchConditionWithDismissCallback
        ) {
            if (context == null) return
            val familyService = serviceOf<AbsFamilyService>()
            DeviceFilterFragment().apply {
                this.callback = callback
                this.rooms = if (familyService?.currentHomeId == homeId) familyService.roomList.orEmpty() else emptyList()
                conditions?.let { this.conditions = it }
            }.show(fragmentManager, "DeviceFilterFragment")
        }
    }
}
