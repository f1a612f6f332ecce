/*
 * Shows the rooms of one room group (the "room tag" whose id comes in the fragment arguments) and
 * lets the user move rooms in or out of it and reorder them. onViewCreated builds the toolbar,
 * then the list, then the presenter, which loads the group; the loaded group arrives in
 * onRoomGroupLoaded. That method fills groupRooms and otherRooms and hands both to the adapter.
 * Add, remove and drag actions edit those two lists in place and set hasChanges. The confirm
 * action reads the adapter's in-room list and sends it to the presenter only when hasChanges is
 * set.
 */
package com.calverex.smart.family.roomwithtag.fragement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.family.bean.RoomBean
import com.calverex.smart.family.bean.RoomGroupBean
import com.calverex.smart.family.main.listener.DragItemSateChangeListener
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.roomwithtag.adapter.RoomTagItemClickListener
import com.calverex.smart.family.roomwithtag.iview.IRoomTagFragment
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.recyclerView.swipe.touch.OnItemMoveListener
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.base.fragment.BaseFragment
import java.util.Collections
import unnamed.BackPressedCallback
import unnamed.FragmentRoomTagRoomManageBinding
import unnamed.LoadingDialogHelper
import unnamed.NavigationHelper
import unnamed.RoomTagRoomListAdapter
import unnamed.RoomTagPresenter
import unnamed.RoomTagViewModel
import unnamed.StatusBarUtils
import unnamed.ToastUtils2
import unnamed.ToolbarIconType

class RoomTagRoomManageFragment : BaseFragment(), IRoomTagFragment {
    /**
     * Inflated in onCreateView, so any access before that throws because the property is lateinit.
     */
    private lateinit var binding: FragmentRoomTagRoomManageBinding
    private var presenter: RoomTagPresenter? = null
    private var adapter: RoomTagRoomListAdapter? = null
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private var roomTagId: Long = 0
    private val viewModel: RoomTagViewModel by activityViewModels()
    /**
     * Set by add, remove and drag. Confirm saves only when this is true and otherwise just
     * navigates back.
     */
    private var hasChanges = false
    /**
     * Rooms in the edited group, in display order; drag swaps reorder this list directly.
     */
    private val groupRooms = ArrayList<RoomBean>()
    /**
     * Rooms that belong to every other group, offered for adding.
     */
    private val otherRooms = ArrayList<RoomBean>()

    override fun getLogTag(): String {
        return "RoomTagManagementFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRoomTagRoomManageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        initRecyclerView()
        // Runs last so the adapter from initRecyclerView already exists when loaded data reaches
        // it; otherwise the adapter?. calls would drop the data.
        initPresenter()
    }

    private fun initPresenter() {
        presenter = RoomTagPresenter(this, this, viewModel)
        // Without arguments nothing is loaded. If the key is missing, getLong returns 0.
        arguments?.let { args ->
            val tagId = args.getLong("roomTagId")
            presenter?.loadRoomGroup(tagId)
            roomTagId = tagId
            "roomTagId$roomTagId"
        }
    }

    private fun initRecyclerView() {
        binding.mRcvRoomSetting.itemAnimator = null
        binding.mRcvRoomSetting.layoutManager = LinearLayoutManager(context)

        // If there is no context, the adapter stays null, the list gets no adapter, and every
        // adapter?. call becomes a no-op.
        context?.let {
            adapter = RoomTagRoomListAdapter(it, binding.mRcvRoomSetting, object : RoomTagItemClickListener {
                override fun onRemoveRoom(room: RoomBean) {
                    // Removal matches by RoomBean equality; the room is appended to the end of the
                    // other list.
                    groupRooms.remove(room)
                    otherRooms.add(room)
                    adapter?.setRooms(groupRooms, otherRooms)
                    hasChanges = true
                }

                override fun onAddRoom(room: RoomBean) {
                    otherRooms.remove(room)
                    groupRooms.add(room)
                    adapter?.setRooms(groupRooms, otherRooms)
                    hasChanges = true
                }
            })
        }
        binding.mRcvRoomSetting.adapter = adapter

        // When a drag ends, a full refresh rebinds every row after the piecemeal notifyItemMoved
        // calls.
        val dragItemSateChangeListener = DragItemSateChangeListener(context)
        dragItemSateChangeListener.setStopListener {
            notifyAdapterChanged()
        }
        binding.mRcvRoomSetting.setOnItemStateChangedListener(dragItemSateChangeListener)

        binding.mRcvRoomSetting?.setOnItemMoveListener(object : OnItemMoveListener {
            override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder?) {
            }

            override fun onItemMove(
                srcHolder: RecyclerView.ViewHolder?,
                targetHolder: RecyclerView.ViewHolder?
            ): Boolean {

                // Refuses the move when the two rows have different view types, so a room cannot
                // be dropped onto a row of another kind.
                if (srcHolder!!.itemViewType != targetHolder!!.itemViewType) {
                    return false
                }
                // Adapter positions include the header row. For example, dragging from position 3
                // to 2 swaps groupRooms indices 2 and 1.
                val fromPosition: Int = srcHolder.adapterPosition
                val toPosition: Int = targetHolder.adapterPosition

                // Positions are shifted by one for the list header
                groupRooms?.let { Collections.swap(it, fromPosition - 1, toPosition - 1) }
                // Moves only the two rows on screen; the full rebind waits for the drag stop
                // listener.
                adapter?.notifyItemMoved(fromPosition, toPosition)
                hasChanges = true

                return true
            }
        })
    }

    override fun onDestroy() {
        presenter?.onDestroy()
        super.onDestroy()
    }

    /**
     * Rebuilds both lists from scratch. For groups A, B and C with A loaded, otherRooms becomes
     * B's rooms followed by C's. If getRoomGroups returns null, otherRooms stays empty.
     */
    override fun onRoomGroupLoaded(data: RoomGroupBean) {
        groupRooms.clear()
        groupRooms.addAll(data.rooms)
        otherRooms.clear()
        presenter?.getRoomGroups()?.let {
            for (group in it) {
                if (group.roomGroupId != data.roomGroupId) {
                    otherRooms.addAll(group.rooms)
                }
            }
        }
        // Unlike setRooms in the click handlers, this call also passes the group name to the
        // adapter.
        adapter?.setRoomsWithName(groupRooms, otherRooms, data.roomGroupName)
    }

    override fun showLoadingDialog() {
        LoadingDialogHelper.showLoading(requireActivity())
    }

    override fun hideLoadingDialog() {
        LoadingDialogHelper.dismissLoading()
    }

    override fun closePage() {
        // A close request that arrives while the fragment is not resumed is ignored.
        if (isResumed) {
            NavigationHelper.findNavController(this).popBackStack()
        }
    }

    override fun showError(err: String) {
        ToastUtils2.showShort(context, err)
    }


    private fun notifyAdapterChanged(){
        adapter?.notifyDataSetChanged()
    }

    private fun setupToolbar() {
        // Set left back button
        binding.toolbar.addLeftAction(
            ToolbarBean(
                actionType = ToolbarActionType.Icon,
                resId = ToolbarIconType.BACK.resId,
                listener = { onBackClick(it) }
            )
        )

        binding.toolbar.addRightAction(
            ToolbarBean(
                actionType = ToolbarActionType.Text,
                text = getString(R.string.thing_confirm),
                textType = TextType.Bold,
                listener = { onConfirmClick(it) }
            )
        )

        // Set title
        binding.toolbar.setTitle(getString(R.string.room))
        StatusBarUtils.setStatusBar(
            activity,
            ThingTheme.b1,
            true,
            ThingTheme.isLightColor(ThingTheme.b1)
        )
        // Handle system back button
        initBackPressed()
    }

    private fun initBackPressed() {
        // System back always pops the page without checking hasChanges, so unsaved edits are
        // dropped.
        val callback = object : BackPressedCallback(true) {
            override fun handleOnBackPressed() {
                NavigationHelper.findNavController(this@RoomTagRoomManageFragment).popBackStack()
            }
        }

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    private fun onBackClick(view: View) {
        closePage()
    }

    private fun onConfirmClick(view: View) {
        // If the adapter is null, nothing is saved and the page stays open.
        if (hasChanges) {
            adapter?.getInRoomList()?.let { it1 ->
                presenter?.saveRooms(
                    it1
                )
            }
        } else {
            // No edits were made, so the page leaves without a save; unlike closePage, this does
            // not check isResumed.
            NavigationHelper.findNavController(this).popBackStack()
        }
    }
}
