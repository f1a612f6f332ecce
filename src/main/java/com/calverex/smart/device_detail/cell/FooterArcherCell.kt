/*
 * The footer button of the device detail list, whose label and action depend on whether the shared
 * ViewModel holds a device or a group and whether it is shared. getOwnershipType turns that state
 * into a ShareRole, and both getButtonText and removeDevice switch on it. A tap records a click
 * event, then opens a confirm dialog when isDeviceInfoEnabled is set, or otherwise removes the
 * device or group directly. show() hides the button unless isCustomConfigEnabled is set and at
 * least one bean exists.
 */
package com.calverex.smart.device_detail.cell

import android.app.Activity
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
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.device_detail.R
import com.calverex.smart.theme.ThingTheme
import unnamed.ConfirmDialogHelper
import unnamed.DeviceDetailViewModel
import unnamed.EventTracker
import unnamed.FooterCellBinding
import unnamed.ShareRole

/**
 * 底部按钮，标签从数据中获取
 * 删除设备，或者删除群组
 * 判断顺序，先判断设备，设备为null，判断 group
 *
 */
@ArcherCell
class FooterArcherCell : IArcherCell {

    private val TAG: String = "FooterArcherCell"

    /**
     * Set in onCreate and used for string lookups and as the dialog's Activity; while it is null,
     * getButtonText yields an empty label and removeDevice does nothing.
     */
    private var mContext: Context? = null

    lateinit var viewModel: DeviceDetailViewModel

    lateinit var dataBinding: FooterCellBinding

    override fun onCreate(context: Context?) {
        // The cast requires an AppCompatActivity, which is also what later lets mContext be cast
        // to Activity on click.
        viewModel =
            ViewModelProvider(context as AppCompatActivity).get(DeviceDetailViewModel::class.java)
        L.e(TAG, "onCreate" + viewModel)
        this.mContext = context
    }

    override fun onCreateView(parent: ViewGroup): View = LayoutInflater.from(parent.context)
        .inflate(R.layout.footer_cell, parent, false)

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        dataBinding = FooterCellBinding.bind(view)

        dataBinding.root.setTextColor(ThingTheme.m2)
        // The label is computed once per bind, so a change in deviceBean or groupBean shows only
        // after the next rebind.
        dataBinding.root.text = getButtonText()

        dataBinding.root.setOnClickListener {
            EventTracker.trackClick("footer", viewModel, viewModel.deviceBean)

            if (viewModel.isDeviceInfoEnabled) {
                val thingBaseActivity = mContext as Activity
                ConfirmDialogHelper.showConfirmDialog(thingBaseActivity)
            } else {
                removeDevice()
            }

        }

        return null
    }

    fun removeDevice() {
        L.e(TAG, "on remove start")

        // With neither bean present getOwnershipType returns null and nothing happens; any other
        // ShareRole falls to the no-op else branch.
        getOwnershipType()?.let { ownershipType ->
            when (ownershipType) {
                // Both group roles call removeGroup and both device roles call removeDevice, so
                // being shared changes only the label, not which ViewModel method runs.
                ShareRole.GROUP_SHARED, ShareRole.GROUP_OWNER -> mContext?.apply {
                    viewModel.removeGroup(this)
                }
                ShareRole.DEVICE_OWNER, ShareRole.DEVICE_SHARED -> mContext?.apply {
                    viewModel.removeDevice(this)
                }
                else -> null
            }
        }
    }

    /**
     * Device wins when both beans are set: a deviceBean with isShare false yields DEVICE_OWNER
     * regardless of any groupBean.
     */
    private fun getOwnershipType(): ShareRole? {
        viewModel.deviceBean?.let {
            return if (it.isShare) {
                ShareRole.DEVICE_SHARED
            } else {
                ShareRole.DEVICE_OWNER
            }
        }

        viewModel.groupBean?.let {
            return if (it.isShare) {
                ShareRole.GROUP_SHARED
            } else {
                ShareRole.GROUP_OWNER
            }
        }

        return null
    }

    /**
     * A shared device or group gives the share-delete text, an owned group the dismiss text and an
     * owned device the cancel-connect text. No role, or a null mContext, gives an empty string.
     */
    fun getButtonText(): String {
        return when (getOwnershipType()) {
            ShareRole.GROUP_SHARED, ShareRole.DEVICE_SHARED -> mContext?.getString(BaseR.string.thing_share_delete)
            ShareRole.GROUP_OWNER -> mContext?.getString(BaseR.string.group_dismiss)
            ShareRole.DEVICE_OWNER -> mContext?.getString(BaseR.string.cancel_connect)

            else -> ""
        } ?: ""
    }

    override fun onDestroy() = Unit

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override suspend fun show(): Boolean {
        val deviceBean = viewModel.deviceBean
        val groupBean = viewModel.groupBean

        // With isCustomConfigEnabled true and only groupBean set, the button shows; with both
        // beans null it stays hidden whatever the flag is.
        val showWithError = viewModel.isCustomConfigEnabled
                && (deviceBean != null || groupBean != null)

        return showWithError

    }

    override fun onStop() {
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
    }

}
