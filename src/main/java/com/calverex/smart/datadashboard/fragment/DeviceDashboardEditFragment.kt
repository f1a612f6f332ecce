/*
 * Shows the card's data-point items in a swipe list and asks the shared dashboard view model to
 * delete one when its remove icon is tapped. The fragment sends Start on each view creation and,
 * while the view is resumed, redraws the list from every Cards state; it only sends the delete
 * request and changes no rows itself.
 */
package com.calverex.smart.datadashboard.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import unnamed.ViewNavControllerFinder
import androidx.recyclerview.widget.LinearLayoutManager
import com.calverex.smart.datadashboard.adapter.DeviceDashBoardManagerCallback
import com.calverex.smart.home.adv.api.bean.datadashboard.DeviceDpDataCardBean
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.base.fragment.BaseFragment
import com.example.smarthome.R
import kotlinx.coroutines.launch
import unnamed.DashboardEvent
import unnamed.DashboardUiState
import unnamed.DashboardViewModel
import unnamed.DeviceDashBoardEditAdapter

/**
 * The dashboard's edit page (action_device_dashboard_edit): the card's items as last loaded, each
 * with its remove icon, which takes the item off the card.
 */
class DeviceDashboardEditFragment : BaseFragment() {
    /**
     * Activity-scoped, so this is the same instance the dashboard's other pages use.
     */
    private val viewModel: DashboardViewModel by activityViewModels()

    override fun getLogTag(): String = "DeviceDashboardEditFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.device_dashboard_edit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ThingCommonToolbar>(R.id.dashboard_edit_toolbar)
            .setTitle(getString(R.string.diyhome_device_dashboard_edit_title))
            .addLeftAction(ToolbarBean(ToolbarActionType.Icon, unnamed.ToolbarIconType.BACK.resId, View.OnClickListener { ViewNavControllerFinder.findNavController(requireView()).popBackStack() }))
        val list = view.findViewById<SwipeMenuRecyclerView>(R.id.dashboard_edit_list)
        val adapter = DeviceDashBoardEditAdapter(requireContext(), list, object : DeviceDashBoardManagerCallback {
            override fun onItemRemove(dp: DeviceDpDataCardBean, pos: Int) {
                // The item is named to the view model by its id alone.
                viewModel.sendIntent(DashboardEvent.DeleteDpCards(dp.id))
            }
        })
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Only Cards states redraw the list; each list is copied into a new ArrayList, so
                // the adapter never holds the state's own list object.
                viewModel.uiState.collect { state ->
                    if (state is DashboardUiState.Cards) adapter.setData(ArrayList(state.list))
                }
            }
        }
        // Start is sent every time the view is created, before the resumed collector begins.
        viewModel.sendIntent(DashboardEvent.Start)
    }
}
