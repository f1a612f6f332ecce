/*
 * Shows the room groups in a list whose rooms can be dragged into a new order or deleted, and
 * saves the new order when Done is tapped. When the view is created, the toolbar and back handling
 * are set up, then the adapter and drag helper, and then the presenter is created and loads data.
 * The presenter reports back through showRoomGroups, removeRoom, closePage, showError and the
 * loading-dialog methods. The adapter hands order changes to the fragment through its listener,
 * and the host activity forwards touch events to the drag helper until the view is destroyed.
 */
package com.calverex.smart.family.roomwithtag.fragement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calverex.smart.family.bean.RoomGroupBean
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.roomwithtag.RoomWithTagManagerActivity
import com.calverex.smart.family.roomwithtag.ViewDispatchTouchEvent
import com.calverex.smart.family.roomwithtag.adapter.RoomWithTagSortListener
import com.calverex.smart.family.roomwithtag.iview.IRoomsListManagementFragment
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.base.fragment.BaseFragment
import unnamed.BackPressedCallback
import unnamed.FragmentRoomTagsSortBinding
import unnamed.GlobalLoadingDialog
import unnamed.NavigationHelper
import unnamed.RecyclerDragHelper
import unnamed.RoomTagViewModel
import unnamed.RoomTagsPresenter
import unnamed.RoomWithTagAdapter
import unnamed.ToastUtils2

class RoomTagsSortFragment : BaseFragment(), IRoomsListManagementFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so view access through binding2 is only
     * valid between those two calls.
     */
    private var binding: FragmentRoomTagsSortBinding? = null
    private lateinit var dragHelper: RecyclerDragHelper
    private var adapter: RoomWithTagAdapter? = null
    /**
     * Stays null until the adapter first reports a reorder, and onDoneClick treats null or empty
     * as nothing to save.
     */
    private var sortMap: Map<String,List<String>>? = null
    private var tags: List<String>? = null
    private var presenter: RoomTagsPresenter? = null
    private val viewModel by activityViewModels<RoomTagViewModel>()

    /**
     * Non-null accessor that throws a NullPointerException if used before onCreateView or after
     * onDestroyView.
     */
    private val binding2: FragmentRoomTagsSortBinding
        get() = binding!!

    override fun getLogTag(): String = "RoomsSortFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRoomTagsSortBinding.inflate(inflater, container, false)
        return binding2.root
    }

    /**
     * Detaches the activity's touch forwarding first, so that touch events stop reaching a drag
     * helper bound to the RecyclerView being destroyed.
     */
    override fun onDestroyView() {
        (activity as RoomWithTagManagerActivity).touchEventListener = null
        adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The presenter outlives view recreation, so initPresenter reuses it and only calls
        // loadData again for each new view.
        presenter = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // The adapter must exist before the presenter loads data, because showRoomGroups and
        // removeRoom act through the adapter.
        initRecyclerView()
        initPresenter()
    }


    private fun initPresenter() {
        if (presenter == null){
            presenter = RoomTagsPresenter(this,this,viewModel)
        }
        presenter?.loadData()
    }

    private fun initRecyclerView() {
        binding2.recyclerView.itemAnimator = null

        binding2.recyclerView.layoutManager = LinearLayoutManager(context)
        // If context is null the adapter stays null, and every later adapter?. call does nothing.
        adapter = context?.let { RoomWithTagAdapter(it,
            binding2.recyclerView,object : RoomWithTagSortListener{
                override fun onSortChanged(
                    tags: List<String>,
                    sortMap: Map<String, List<String>>,
                ) {
                    // Each reorder replaces the previously stored values, and nothing is saved
                    // until Done.
                    this@RoomTagsSortFragment.sortMap = sortMap
                    this@RoomTagsSortFragment.tags = tags
                }

                override fun onDeleteRoom(
                    roomTagsId: Long,
                    sort: Int,
                    roomId: Long,
                    room: String,
                    roomDevNum: Int,
                ) {
                    showDeleteRoomDialog(roomId, room, roomDevNum)
                }
            }) }
        // The double-bang throws if the fragment has no activity at this point.
        dragHelper = activity?.let { RecyclerDragHelper(it, binding2.recyclerView) }!!
        adapter?.setDragHelper(dragHelper)
        binding2.recyclerView.adapter = adapter
        // Forward the activity's touch events to the drag helper
        (activity as RoomWithTagManagerActivity).touchEventListener = object : ViewDispatchTouchEvent {
            override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
                // Throws if the activity passes a null event.
                return dragHelper.onTouchEvent(ev!!)
            }
        }
    }

    private fun onDoneClick(view: View?) {
        // If no reorder was reported, the page just closes. Otherwise the latest tags and map go
        // to saveSort, with an empty list or an empty LinkedHashMap used only if tags or sortMap
        // became null in between.
        if (sortMap.isNullOrEmpty()) NavigationHelper.findNavController(this).popBackStack()
        else presenter?.saveSort(tags?: arrayListOf(),sortMap?:LinkedHashMap())
    }

    private fun onCancelClick3(view: View?) {
        NavigationHelper.findNavController(this).popBackStack()
    }

    private fun showDeleteRoomDialog(roomId: Long , room:String ,roomDevNum: Int) {
        // Only a room with zero devices (or a negative count) gets the delete confirmation. For
        // example, a roomDevNum of 3 shows only an informational dialog and deletes nothing.
        if (roomDevNum <= 0) {
            FamilyDialogUtils.showConfirmAndCancelDialog(
                context,
                getString(R.string.action_delete) + "\"" + room + "\"?",
                getString(R.string.delete_room_message),
                getString(R.string.action_delete),
                getString(R.string.action_cancel),
                object : FamilyDialogUtils.ConfirmAndCancelListener {
                    override fun onCancelClick() {}
                    override fun onConfirmClick() {
                        presenter?.deleteRoom(roomId)
                    }
                })
        } else {
            FamilyDialogUtils.showConfirmDialog(
                context,
                getString(R.string.room_has_devices_title),
                getString(R.string.room_has_devices_message)
            )
        }
    }

    private fun initBackPressed() {
        // The callback is enabled from the start and bound to viewLifecycleOwner, so it is removed
        // with the view. Back closes the page the same way Cancel does, without saving.
        val callback: BackPressedCallback = object : BackPressedCallback(true) {
            override fun handleOnBackPressed() {
                NavigationHelper.findNavController(this@RoomTagsSortFragment).popBackStack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    private fun setupToolbar() {
        val toolbar: ThingCommonToolbar = binding2.toolbar
        toolbar.addRightAction(
            ToolbarBean(
                ToolbarActionType.Text,
                getString(R.string.action_done),
                TextType.Bold
            ) { view: View? -> onDoneClick(view) }
        )
        toolbar.addLeftAction(ToolbarBean(
            ToolbarActionType.Text,
            getString(R.string.action_cancel)
        ) { view1: View? -> onCancelClick3(view1) })
        toolbar.setTitle(getString(R.string.roomlist_manager_title))
        initBackPressed()
    }

    override fun showRoomGroups(datas: List<RoomGroupBean>) {
        // An empty list hides the RecyclerView and shows the empty view, while a non-empty list
        // only updates the adapter and does not reset those visibilities.
        if (datas.isNotEmpty()) adapter?.update(datas) else {
            binding2.emptyView.visibility = View.VISIBLE
            binding2.recyclerView.visibility = View.GONE
        }

        // Result code 5 is set on every delivery while the view model reports a sort change or a
        // removed room, not just once.
        if (viewModel.isSortChanged() || viewModel.isRoomRemoved()) {
            activity?.setResult(5)
        }
    }

    override fun hideLoadingDialog() {
        GlobalLoadingDialog.dismissLoading()
    }

    override fun showLoadingDialog() {
        GlobalLoadingDialog.showLoading(requireActivity())
    }

    override fun closePage() {
        // Navigation is skipped if the fragment is not resumed when the presenter asks to close
        // the page.
        if (isResumed) NavigationHelper.findNavController(this).popBackStack()
    }

    override fun showError(err: String) {
        ToastUtils2.showShort(
            context,err
        )
    }

    override fun removeRoom(id: Long) {
        adapter?.removeRoom(id)
    }

}
