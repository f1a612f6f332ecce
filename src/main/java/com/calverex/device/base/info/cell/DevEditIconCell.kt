/*
 * Shows and handles the icon row of the device-edit list. onCreate takes the activity-scoped
 * DeviceEditViewModel and sets editable from the group or device hide flag. It sets the row label
 * only when a group bean, or a device with an icon URL, exists. It observes showItemData to update
 * editable and refresh. show() reports editable. A click opens the icon dialog only for an admin
 * while editable, and only when any customisation service allows it. Permission and activity
 * results go straight to the view model.
 */
package com.calverex.device.base.info.cell

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.calverex.device.base.info.R
import com.calverex.device.base.info.api.custom.AbsDevEditConstructionCustomService
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import unnamed.DevEditCellBinding
import unnamed.DeviceEditViewModel
import unnamed.ServiceManager

@ArcherCell
class DevEditIconCell : AbsBaseArcherCell() {
    lateinit var dataBinding: DevEditCellBinding
    lateinit var viewModel: DeviceEditViewModel

    private var placeholder: String = ""
    private var context: Context? = null
    private var editable: Boolean = false

    private val tag = "DeviceEditCell"

    /** 检测是否含有业务定制服务，处理特殊情况 */
    private fun isCustomizable(): Boolean {
        // With no registered service the answer is true; otherwise it follows
        // isConstructionVisible, read fresh on each click.
        val customizableStrategy = ServiceManager.getInstance()
            .getService(AbsDevEditConstructionCustomService::class.java.name) as AbsDevEditConstructionCustomService?
        return if (customizableStrategy != null) {
            customizableStrategy.isConstructionVisible()
        } else {
            true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The camera, crop and icon-list pages the view model opened answer here.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(context: Context?) {
        viewModel = ViewModelProvider(context as AppCompatActivity).get(DeviceEditViewModel::class.java)
        val isGroup = viewModel.isGroup
        // For a group with isHideGroupIconItem false, editable is true and the row shows; for a
        // device with isHideDevIconItem true, editable is false and show() returns false.
        editable = if (isGroup) {
            !viewModel.isHideGroupIconItem
        } else {
            !viewModel.isHideDevIconItem
        }
        // Refresh comes after editable is set, so any later call to show() sees the new value.
        containerControl.refresh(this)
        if (viewModel.isGroup) {
            if (viewModel.groupBean != null) {
                // If there is no group bean, or the device has no icon URL, placeholder stays an
                // empty string and the label shows blank.
                placeholder = context.getString(R.string.activator_dev_img) ?: ""
            }
        } else {
            val devBean = viewModel.deviceBean
            if (devBean != null && !TextUtils.isEmpty(devBean.iconUrl)) {
                placeholder = context.getString(R.string.activator_dev_img) ?: ""
            }
        }
        // Each emitted Boolean replaces editable before the refresh, so visibility tracks the view
        // model rather than the hide flags read above.
        viewModel.showItemData.observe(context as LifecycleOwner) {
            setEditable(it)
            containerControl.refresh(this)
        }
        this.context = context
    }

    override fun onCreateView(parent: ViewGroup): View? {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dev_edit_cell, parent, false)
        return view
    }

    override fun onBindView(view: View): IThingBaseData? {
        val dataBinding = DevEditCellBinding.bind(view)
        this.dataBinding = dataBinding
        L.e(tag, "editIcon 1 onBindView")
        this.dataBinding.labelView.setText(placeholder)
        L.e(tag, "editIcon onBindView $editable")
        view.setOnClickListener {
            // Both admin rights and the current editable value are checked at click time, not at
            // bind time.
            if (viewModel.isAdmin && editable) {
                if (isCustomizable()) {
                    viewModel.showIconDialog()
                }
            }
        }
        // The cell binds no data object, so null is returned.
        return null
    }

    override fun onDestroy() {
    }

    override fun onPause() {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Permission answers go to the view model, as activity results do above.
        viewModel.onRequestPermissionsResult(requestCode, permissions, grantResults)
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
     * This value decides whether the row appears, and it is set in onCreate and by the
     * showItemData observer.
     */
    override suspend fun show(): Boolean {
        return editable
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
    }
}
