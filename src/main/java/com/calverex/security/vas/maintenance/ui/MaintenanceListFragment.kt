/*
 * Shows one tab's list of maintenance work orders, with pull-to-refresh, load-more, and a tap that
 * opens the order detail screen. A RecyclerView is built in code and placed inside the swipe
 * layout from the inflated layout. The list ViewModel is then observed: each emitted list replaces
 * the adapter data and ends any active refresh or load-more indicator. The first resume starts the
 * initial refresh; later loads come from swipe gestures or from an ExitEvent on the SDK event bus.
 * View lookups go through a cache that is emptied when the view is destroyed.
 */
package com.calverex.security.vas.maintenance.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.security.vas.R
import com.calverex.security.vas.maintenance.event.RefreshMaintenanceEvent
import com.calverex.security.vas.maintenance.repository.bean.MaintenanceBean
import com.calverex.security.vas.maintenance.ui.order.MaintenanceOrderDetailActivity
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.uispecs.component.SwipeToLoadLayout
import com.calverex.stencil.base.fragment.BaseFragment
import unnamed.Otherwise as Absent
import unnamed.ExitEvent
import unnamed.GlobalLoadingDialog
import unnamed.MaintenanceAdapter
import unnamed.MaintenanceListViewModel
import unnamed.WithData as Present
import unnamed.TabViewModel

class MaintenanceListFragment : BaseFragment(), RefreshMaintenanceEvent {

    private var maintenanceBeans : ArrayList<MaintenanceBean> = arrayListOf()

    /**
     * Lazy, so the adapter wraps maintenanceBeans on first access, which happens in
     * initRecyclerView.
     */
    private val adapter by lazy { MaintenanceAdapter(maintenanceBeans) }

    private lateinit var recyclerView : RecyclerView

    /**
    * 仅在首次 onResume 时加载数据
    */
    private var isFirIn:Boolean = true

    companion object{
        /**
         * The position stored here is read by every load; loads fall back to 0 when arguments are
         * missing.
         */
        fun createInstance(position: Int): BaseFragment {
            val bundle = Bundle()
            bundle.putInt("position",position);
            val maintenanceIssueFragment =  MaintenanceListFragment()
            maintenanceIssueFragment.arguments = bundle
            return maintenanceIssueFragment
        }
    }

    private val parentViewModel : TabViewModel by activityViewModels()

    private val listViewModel : MaintenanceListViewModel by viewModels()

    override fun getLogTag(): String {
        return MaintenanceListFragment::class.java.name
    }

    /**
     * Needs recyclerView to exist already, so initView calls initRecyclerView first. Refresh
     * passes true and load-more passes false.
     */
    private fun initSwipeLayout(){
        (findCachedView(R.id.swipe_to_load_layout) as SwipeToLoadLayout).addView(recyclerView)
        (findCachedView(R.id.swipe_to_load_layout) as SwipeToLoadLayout).targetView = recyclerView
        (findCachedView(R.id.swipe_to_load_layout) as SwipeToLoadLayout).setOnLoadMoreListener {
            // 加载更多
            listViewModel.loadMaintenanceList(arguments?.getInt("position") ?: 0,false)
        }
        (findCachedView(R.id.swipe_to_load_layout) as SwipeToLoadLayout).setOnRefreshListener {
            // 刷新
            listViewModel.loadMaintenanceList(arguments?.getInt("position") ?: 0,true)
        }
    }

    private fun initRecyclerView(){
        recyclerView = RecyclerView(requireContext()).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Adds an 8dp top gap. With clipToPadding off, rows scroll through the gap instead of
            // being clipped at it.
            setPadding(0,ActivityToolBar.dip2px(requireContext(),8f),0,0)
            clipToPadding = false
            layoutManager = LinearLayoutManager(this@MaintenanceListFragment.context)
            adapter = this@MaintenanceListFragment.adapter
            // Inflated against the RecyclerView with attachToRoot false, so it takes that parent's
            // layout params without being added to it.
            this@MaintenanceListFragment.adapter.setEmptyView(LayoutInflater.from(this@MaintenanceListFragment.context).inflate(R.layout.layout_maintenance_list_empty,this, false))

            // The click position indexes adapter.data, which is the list most recently passed to
            // setNewData.
            this@MaintenanceListFragment.adapter.setOnItemClickListener{
                _, _, position ->
                MaintenanceOrderDetailActivity.start(requireActivity(),this@MaintenanceListFragment.adapter.data[position].workOrderId)
            }
        }
    }

    private fun observeData(){
        // 数据更新
        listViewModel.getMaintenanceList().observe(viewLifecycleOwner){
            // Only the tab with position 0 reports to the activity-scoped TabViewModel whether its
            // list is non-empty. With null arguments this comparison is null == 0, which is false,
            // so nothing is reported even though loads use 0.
            if (arguments?.getInt("position") == 0) {
                parentViewModel.setHasData(it.isNotEmpty())
            }
            adapter.setNewData(it)
            // Ends whichever indicator the user started, so the spinner stops once the new data
            // arrives.
            if ((findCachedView(R.id.swipe_to_load_layout) as SwipeToLoadLayout).isRefreshing()) {
                (findCachedView(R.id.swipe_to_load_layout) as SwipeToLoadLayout).setRefreshing(false)
                Present(Unit)
            } else {
                Absent
            }

            if ((findCachedView(R.id.swipe_to_load_layout) as SwipeToLoadLayout).isLoadingMore()) {
                (findCachedView(R.id.swipe_to_load_layout) as SwipeToLoadLayout).setLoadingMore(false)
                Present(Unit)
            } else {
                Absent
            }
        }
        // 加载状态
        listViewModel.getLoadingState().observe(viewLifecycleOwner){
            if (it) {
                // Shows the shared loading dialog while the ViewModel reports true and dismisses
                // it on false.
                GlobalLoadingDialog.show(context)
            } else {
                GlobalLoadingDialog.dismiss()
            }
        }
    }

    private fun initView(){
        ThingSmartSdk.getEventBus().register(this)
        // Order matters: the swipe layout and observers use recyclerView and adapter, which
        // initRecyclerView creates.
        initRecyclerView()
        initSwipeLayout()
        observeData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()

    }

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Only non-null lookups are cached, so a missing id is searched again on each call. Before the
     * view exists this returns null.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = this.view?.findViewById(id)
            view?.let {
                viewCache[id] = it
            }
        }
        return view
    }

    fun clearViewCache() {
        viewCache.clear()
    }

        override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_maintenance_list, container, false)

    override fun onDestroy() {
        super.onDestroy()
        ThingSmartSdk.getEventBus().unregister(this);
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache stops a recreated view hierarchy from being handed views from the
        // destroyed one.
        clearViewCache();
    }

    override fun onEventMainThread(bean: ExitEvent) {
        // Only the position-0 tab reloads on an ExitEvent, as a full refresh.
        if (arguments?.getInt("position") == 0) {
            listViewModel.loadMaintenanceList(arguments?.getInt("position") ?: 0,true)
        }
    }
    override fun onResume() {
        super.onResume()
        // Loads only on the first resume; after that, new data comes from swipe refresh, load-more
        // or ExitEvent.
        if (isFirIn) {
            listViewModel.loadMaintenanceList(arguments?.getInt("position") ?: 0,true)
            isFirIn = false;
        }
    }
}
