/*
 * Shows the name row of the device-edit list and opens renaming. onCreate takes the
 * activity-scoped DeviceEditViewModel and reads the device name, then the group name, so a group
 * overrides a device. It also observes nameResultData, so a finished rename replaces the shown
 * value and refreshes the cell. Both the arrow and the click handler depend on admin rights and
 * isNameEditable. That check reads any registered customisation service each time it is called.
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
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import unnamed.DevEditCellBinding
import unnamed.DeviceEditViewModel
import unnamed.ServiceManager

@ArcherCell
class DevEditNameCell : AbsBaseArcherCell() {
   lateinit var dataBinding: DevEditCellBinding
   lateinit var viewModel: DeviceEditViewModel

    private var context: Context? = null
    var nameValue: String = ""
    private var nameLabel: String = ""

    private val tag = "DeviceEditCell"

    /** 检测是否含有业务定制服务，处理特殊情况 */
    private fun isNameEditable(): Boolean {
        // With no registered service renaming is allowed; otherwise it follows
        // isConstructionEnabled, unlike the icon cell, which asks isConstructionVisible.
        val customizableStrategy = ServiceManager.getInstance()
            .getService(AbsDevEditConstructionCustomService::class.java.name) as AbsDevEditConstructionCustomService?
        return if (customizableStrategy != null) {
            customizableStrategy.isConstructionEnabled()
        } else {
            true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onCreate(context: Context?) {
        viewModel = ViewModelProvider(context as AppCompatActivity).get(DeviceEditViewModel::class.java)
        containerControl.refresh(this)
        val devBean = viewModel.deviceBean
        // A device name is taken only if it is non-empty, and the device-name label is set with
        // it.
        if (devBean != null && !TextUtils.isEmpty(devBean.name)) {
            nameValue = devBean.name
            nameLabel = context.getString(R.string.activator_dev_name) ?: ""
        }
        val groupBean = viewModel.groupBean
        // The group is checked second, so it overwrites. With device "Lamp" and group "Hall", the
        // value is "Hall" and the label is the group-rename string.
        if (groupBean != null) {
            nameValue = groupBean.name
            nameLabel = context.getString(com.calverex.smart.base.R.string.group_rename) ?: ""
        }
        // Each rename result replaces nameValue and refreshes the cell so the new name can be
        // bound into valueView.
        viewModel.nameResultData.observe(context as LifecycleOwner) {
            nameValue = it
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
        this.dataBinding.labelView.setText(nameLabel)
        this.dataBinding.valueView.setText(nameValue)
        // The arrow hints at editability. INVISIBLE rather than GONE keeps its space, so the
        // layout does not shift.
        if (viewModel.isAdmin && isNameEditable()) {
            this.dataBinding.arrowView.visibility = View.VISIBLE
        } else {
            this.dataBinding.arrowView.visibility = View.INVISIBLE
        }
        view.setOnClickListener {
            // The same check is repeated at click time, since the service answer or admin state is
            // read anew.
            if (viewModel.isAdmin && isNameEditable()) {
                viewModel.showRenameDialog()
            }
        }
        return null
    }

    override fun onDestroy() {
    }

    override fun onPause() {
    }

    /**
     * This cell ignores permission results; only the icon cell forwards them.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    override fun onResume() {
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onStop() {
    }
}
