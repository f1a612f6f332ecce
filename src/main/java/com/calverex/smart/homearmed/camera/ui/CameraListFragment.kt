/*
 * Shows the cameras in a vertical RecyclerView whose single adapter lives as long as the fragment.
 * The list is rebuilt in every onResume from the SDK's device list for the current home, so
 * devices changed elsewhere show up when the user comes back. The item click handler reads the row
 * back from the adapter by position.
 */
package com.calverex.smart.homearmed.camera.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.homearmed.camera.proxy.bean.DeviceWrapperBean
import com.calverex.smart.security.camera.R
import unnamed.CameraListAdapter
import unnamed.FeatureCheckHelper
import unnamed.ServiceLocatorDelegate

/**
 * The current home's cameras (devices of category "sp"), in the home's order, each with its name,
 * cover and state (offline, asleep); a tap opens the camera's panel.
 */
class CameraListFragment : Fragment() {

    /**
     * Looked up through ServiceLocatorDelegate by the service's class name and may be null.
     */
    private val familyService: AbsFamilyService? by ServiceLocatorDelegate<AbsFamilyService>(AbsFamilyService::class.java.name)

    private val adapter = CameraListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = inflater.inflate(R.layout.camera_list_fragment, container, false) as RecyclerView
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // If the row at this position or its deviceBean is null, the tap does nothing.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.deviceBean?.let { FeatureCheckHelper.openDevicePanel(requireActivity(), it) }
        }
        return list
    }

    override fun onResume() {
        super.onResume()
        // With no family service, home id 0 is used.
        val homeId = familyService?.getCurrentHomeId() ?: 0L
        // A null list becomes empty. sortedBy is stable, so orders 2, 1, 2 come out as 1, 2, 2,
        // with the two 2s kept in list order.
        val cameras = ThingHomeSdk.getDataInstance().getHomeDeviceList(homeId).orEmpty()
            .filter { it.productBean?.category == "sp" }
            .sortedBy { it.displayOrder }
            .map { DeviceWrapperBean().apply { deviceBean = it } }
        adapter.setNewData(cameras.toMutableList())
    }

    companion object {
        fun newInstance(): CameraListFragment = CameraListFragment()
    }
}
