/*
 * A fixed spacer cell for the device detail list. It inflates empty_cell, sets its height to 16dp
 * converted to pixels, and paints it with the theme's b1 color. show() always returns true, so the
 * spacer is never hidden. onCreate fetches and logs the activity-scoped DeviceDetailViewModel, and
 * every other lifecycle hook does nothing.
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
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.archer.api.cell.IArcherCell
import com.calverex.smart.device_detail.R
import com.calverex.smart.theme.ThingTheme
import unnamed.ContextDensityUtils
import unnamed.DeviceDetailViewModel
import unnamed.EmptyCellBinding

@ArcherCell
class EmptyArcherCell : IArcherCell {

    private val TAG: String = "DeviceInfoArcherCell"

    lateinit var viewModel: DeviceDetailViewModel

    lateinit var dataBinding: EmptyCellBinding

    override fun onCreate(context: Context?) {
        // The cast requires the host context to be an AppCompatActivity; any other Context throws
        // ClassCastException.
        viewModel = ViewModelProvider(context as AppCompatActivity).get(
            DeviceDetailViewModel::class.java
        )
        L.e(TAG, "onCreate" + viewModel)
    }

    override fun onCreateView(parent: ViewGroup): View = LayoutInflater.from(parent.context).inflate(
        R.layout.empty_cell, parent, false)

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        dataBinding = EmptyCellBinding.bind(view)
        // The cast assumes the cell sits in a RecyclerView; other LayoutParams types throw
        // ClassCastException. Assigning the params back makes the view apply the new height.
        val layoutParams = view.layoutParams
        (layoutParams as RecyclerView.LayoutParams).height = ContextDensityUtils.dip2px(context,16f)
        view.layoutParams = layoutParams
        dataBinding.root.setBackgroundColor(ThingTheme.b1)
        return null
    }

    override fun onResume() {
    }

    override fun onDestroy() = Unit

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * No condition, so the spacer is part of the list whenever this cell is registered.
     */
    override suspend fun show() = true

    override fun onStop() {
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    override fun onPause() {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
    }


}
