/*
 * Screen for choosing which video devices are bound to a room. onViewCreated runs three steps in
 * order: it builds the toolbar and back handling, then the device list, then the presenter. The
 * presenter load reads the room id and preselected device ids from the arguments and requests that
 * room's video devices. The presenter answers through this fragment's view interface with devices,
 * errors, loading dialogs or a page close. Confirm hands the checked devices to the presenter only
 * after some check changed, and onDestroyView releases the presenter and binding.
 */
package com.calverex.smart.family.room.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.room.adpter.ChooseRoomIpcDevBeanCallBack
import com.calverex.smart.family.room.bean.RoomVideoDevBean
import com.calverex.smart.family.room.iview.IRoomSettingVideoDeviceFragment
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.base.fragment.BaseFragment
import unnamed.BackPressedCallback
import unnamed.ActivityNavigator
import unnamed.GlobalLoadingDialog as LoadingDialog
import unnamed.NavigationHelper
import unnamed.RoomManagerViewModel
import unnamed.RoomSettingVideoManagerBinding
import unnamed.RoomVideoDeviceAdapter
import unnamed.RoomVideoDevicePresenter
import unnamed.ToastUtils
import unnamed.ToolbarIconType
import java.util.ArrayList

class RoomSettingVideoManagerFragment : BaseFragment(),
    IRoomSettingVideoDeviceFragment {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: RoomSettingVideoManagerBinding? = null
    /**
     * Shared with the host activity and handed to the presenter.
     */
    private val viewModel: RoomManagerViewModel by activityViewModels()

    private var presenter: RoomVideoDevicePresenter? = null
    private var deviceAdapter: RoomVideoDeviceAdapter? = null
    /**
     * Starts false, so confirming without touching any checkbox just closes the page instead of
     * saving.
     */
    private var selectionChanged = false
    /**
     * Stays 0 when the argument is missing or not positive, and 0 is still passed to the load.
     */
    private var roomId: Long = 0
    /**
     * Holds the preselected device ids as one string, and each loaded device is matched by
     * substring search.
     */
    private var selectedDevIds = ""

    override fun getLogTag(): String = "RoomSettingVideoManagerFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RoomSettingVideoManagerBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        // Runs after setupRecyclerView so deviceAdapter already exists if the presenter reports
        // devices, because showDevices would otherwise skip setData through the safe call.
        initPresenter()
    }

    private fun initPresenter() {
        presenter = RoomVideoDevicePresenter(this, this, viewModel)
        // Bundle.getLong yields 0 for an absent key, so only a null arguments bundle skips this
        // block.
        arguments?.getLong("roomId")?.let {
            if (it > 0) {
                roomId = it
            }
        }
        arguments?.getString("selectDevList")?.let {
            if (!TextUtils.isEmpty(it)) {
                selectedDevIds = it
            }
        }
        presenter?.loadRoomVideoDevices(roomId)
    }

    private fun setupRecyclerView() {
        getBinding().rvDevices.apply {
            layoutManager = LinearLayoutManager(this@RoomSettingVideoManagerFragment.context)

            // If the fragment has no context, the list gets no adapter and deviceAdapter stays
            // null.
            adapter = this@RoomSettingVideoManagerFragment.context?.let { ctx ->
                RoomVideoDeviceAdapter(ctx, object : ChooseRoomIpcDevBeanCallBack {
                    override fun onCheckChanged(isCheckAll: Boolean): Boolean {
                        // Any check change marks the selection as changed, so confirm saves it.
                        selectionChanged = true
                        // The adapter gets isCheckAll back unchanged.
                        return isCheckAll
                    }
                }).also { deviceAdapter = it }
            }
        }
    }

    override fun showDevices(devlist: MutableList<RoomVideoDevBean>) {
        // An empty result only swaps in the empty layout and leaves the adapter's previous data in
        // place.
        if (devlist.size == 0) {
            binding!!.layoutEmpty.visibility = View.VISIBLE
            binding!!.rvDevices.visibility = View.GONE
        } else {
            binding!!.layoutEmpty.visibility = View.GONE
            binding!!.rvDevices.visibility = View.VISIBLE
            // Without a preselection the first device is checked by default
            if (TextUtils.isEmpty(selectedDevIds) && devlist.isNotEmpty()) {
                devlist[0].isChecked = true
            } else {
                for (bean in devlist) {
                    // For example, with "d1,d2" preselected, devices d1 and d2 get checked and the
                    // rest keep their flag.
                    if (selectedDevIds.contains(bean.devId)) {
                        bean.isChecked = true
                    }
                }
            }
            // The adapter receives a copy, so later changes to devlist do not reach it.
            deviceAdapter?.setData(ArrayList(devlist))
        }
    }

    private fun setupToolbar() {
        getBinding().toolbar.apply {
            addLeftAction(
                ToolbarBean(
                    ToolbarActionType.Icon,
                    ToolbarIconType.BACK.resId,
                    { v: View -> onBackClick(v) }
                )
            )
            addRightAction(
                ToolbarBean(
                    ToolbarActionType.Text,
                    getString(R.string.thing_confirm),
                    TextType.Bold,
                    { v: View -> onConfirmClick(v) }
                )
            )
            setTitle(getString(R.string.room_video_binding_dev_title))
        }
        initBackPressed()
    }

    override fun showError(err: String) {
        // Errors arriving while the fragment is not resumed are dropped without a toast.
        if (isResumed) ToastUtils.showToast(context, err)
    }

    private fun initBackPressed() {
        // Bound to viewLifecycleOwner, so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : BackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    closePage()
                }
            }
        )
    }

    private fun onBackClick(view: View) {
        closePage()
    }

    private fun onConfirmClick(view: View) {
        if (selectionChanged) {
            // When deviceAdapter is null, the save receives null rather than an empty list.
            presenter?.saveSelectedDevices(roomId, deviceAdapter?.getCheckedDevices())
        } else {
            closePage()
        }
    }

    override fun closePage() {
        // Calls arriving while the fragment is not resumed do nothing.
        if (isResumed) {
            // When the nav controller has nothing to pop, navigation falls back to the activity
            // navigator.
            if (!NavigationHelper.findNavController(this@RoomSettingVideoManagerFragment).popBackStack()) {
                ActivityNavigator.back(activity, 1)
            }
        }
    }

    override fun showLoadingDialog() {
        LoadingDialog.show(requireActivity())
    }

    override fun hideLoadingDialog() {
        LoadingDialog.dismiss()
    }

    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private fun getBinding(): RoomSettingVideoManagerBinding = binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is destroyed and cleared before the binding, so it is detached before the
        // views go away.
        presenter?.onDestroy()
        presenter = null
        binding = null
    }
}
