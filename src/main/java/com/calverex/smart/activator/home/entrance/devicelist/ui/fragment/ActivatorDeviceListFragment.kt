/*
 * Builds its view in code: a vertical list inside a ScrollView, with the heading first and then
 * one padded row for each category that requestGatewayCategories returns. Rows are added in the
 * success callback, after onCreateView has returned the scroll view, so they appear once the
 * answer arrives. A failed request leaves only the heading.
 */
package com.calverex.smart.activator.home.entrance.devicelist.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.bean.CategoryLevelThirdBean
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.example.smarthome.R
import unnamed.ConfigGuideNavigator

/**
 * The add-device home's manual part, under the auto scan: its heading and a row for each device category
 * the cloud offers, scrolled in the space the scan leaves; a row goes on to the category's pairing guide in
 * its first way (ConfigGuideNavigator).
 */
class ActivatorDeviceListFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context)
        list.orientation = LinearLayout.VERTICAL
        val view = TextView(inflater.context)
        view.setText(R.string.activator_home_manual)
        // 16dp converted to pixels, so density 2.0 gives 32 px; the heading and every row use it
        // on all four sides.
        val pad = (16 * resources.displayMetrics.density).toInt()
        view.setPadding(pad, pad, pad, pad)
        list.addView(view)
        // Requested on each onCreateView, so a recreated view asks again and builds its rows anew.
        ThingActivatorCoreKit.commonBizOpt.requestGatewayCategories(object : Business.ResultListener<ArrayList<CategoryLevelThirdBean>> {
            // Left empty: a failure adds no row and shows nothing else.
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<CategoryLevelThirdBean>?, apiName: String?) {
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<CategoryLevelThirdBean>?, apiName: String?) {
                // A null result is treated as an empty list, so no rows are added.
                for (category in bizResult.orEmpty()) {
                    val row = TextView(list.context)
                    row.text = category.name
                    row.setPadding(pad, pad, pad, pad)
                    row.setOnClickListener {
                        // Passes the tapped category, with the remaining arguments null and false.
                        ConfigGuideNavigator.startGatewayConfig(requireActivity(), category, null, null, null, false)
                    }
                    list.addView(row)
                }
            }
        })
        // The list is wrapped in a ScrollView so rows beyond the screen can scroll; the list it
        // holds is filled later by the callback.
        val scroll = ScrollView(inflater.context)
        scroll.addView(list)
        return scroll
    }
}
