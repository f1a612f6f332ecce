/*
 * Renders the "other settings" section title row on the device detail screen. The row is always
 * visible. Binding inflates device_other, applies the theme background and sets a fixed title
 * string. onCreate must run before any use of viewModel, because it fetches the activity-scoped
 * DeviceDetailViewModel shared with the other cells.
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
import com.calverex.smart.theme.ThingTheme
import unnamed.DeviceDetailViewModel
import unnamed.DeviceOtherBinding

/**
 * 其他设置标题Cell
 */
@ArcherCell
class SectionOtherCell : IArcherCell {
    private var context: Context? = null
    lateinit var viewModel: DeviceDetailViewModel
    lateinit var dataBinding: DeviceOtherBinding
    private val TAG = "SectionOtherCell"

    /**
     * Always true, so this title row is included whatever the device or group state is.
     */
    override suspend fun show(): Boolean {
        return true
    }

    override fun onCreateView(parent: ViewGroup): View? {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.device_other, parent, false)
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        // ThingTheme.b1 is reapplied on every bind, so a recycled view always gets the themed
        // background.
        view.setBackgroundColor(ThingTheme.b1)
        // The binding is replaced on each bind, so dataBinding always points at the most recently
        // bound view. Reading it before the first onBindView throws
        // UninitializedPropertyAccessException.
        dataBinding = DeviceOtherBinding.bind(view)
        dataBinding.tvTitle.text = context.resources.getString(com.calverex.smart.base.R.string.section_other_title)
        // Returning null means this cell hands no data object back to the container.
        return null
    }

    override fun onCreate(context: Context?) {
        // The cast requires the context to be an AppCompatActivity. A null or non-activity context
        // throws here, before viewModel is assigned.
        viewModel = ViewModelProvider(context as AppCompatActivity).get(DeviceDetailViewModel::class.java)
        this.context = context;
        L.e(TAG, "onCreate" + viewModel)
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    }
}
