/*
 * Inserts a fixed spacer row, 16dp high, painted with the theme color b1, into the device detail
 * list, and show() returns true in every case. The view model is fetched in onCreate only to be
 * logged.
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

/**
 *    recommend product
 */
@ArcherCell
class RecommendProductEmptyArcherCell : IArcherCell {

    lateinit var viewModel: DeviceDetailViewModel
    lateinit var dataBinding: EmptyCellBinding

    private val logTag = "DeviceInfoArcherCell"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }


    /**
     * Sizes and colors the spacer each time it is bound; nothing is bound from data, so it returns
     * null.
     */
    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        val bind = EmptyCellBinding.bind(view)
        this.dataBinding = bind
        // The cast requires a RecyclerView parent; onCreateView inflating against that parent
        // supplies these params, and any other parent type makes the cast throw.
        val params = view.layoutParams as RecyclerView.LayoutParams
        // Height is set in pixels converted from 16dp, so the gap scales with screen density.
        params.height = ContextDensityUtils.dp(context,16f)
        view.layoutParams = params
        bind.root.setBackgroundColor(ThingTheme.b1)

        return null

    }


    override fun onCreateView(parent: ViewGroup): View? {
        val inflater = LayoutInflater.from(parent.context)
        return inflater.inflate(R.layout.empty_cell, parent, false)
    }

    override fun onCreate(context: Context?) {
        // A null context or one that is not an AppCompatActivity makes this cast throw.
        viewModel = ViewModelProvider(context as AppCompatActivity).get(
            DeviceDetailViewModel::class.java
        )
        L.e(logTag, "onCreate${viewModel}")
    }


    override fun onDestroy() {
    }

    override fun onPause() {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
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
     * The spacer has no condition and is shown in every case.
     */
    override suspend fun show(): Boolean {
        return true
    }

}
