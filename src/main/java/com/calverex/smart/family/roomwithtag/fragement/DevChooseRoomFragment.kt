/*
 * Shows a bottom sheet for picking rooms of the current home, either one room through a
 * RoomSelectCallback or several through a RoomCheckCallback. Callers go through showSingle or
 * showMulti, which load room groups behind a loading dialog and fall back to cached groups if the
 * request fails. They then create the fragment and set its public fields before show. Those fields
 * must be set before the view is created, because onCreateView picks the selection mode from them
 * and setupList feeds them to the RoomListAdapter. The toolbar confirm action reads the adapter's
 * selection, reports it to the callback matching the mode, and dismisses the sheet.
 */
package com.calverex.smart.family.roomwithtag.fragement

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.family.api.RoomCheckCallback
import com.calverex.smart.family.api.RoomSelectCallback
import com.calverex.smart.family.base.IResponse
import com.calverex.smart.family.bean.RoomGroupBean
import com.calverex.smart.family.main.view.R
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.R as uispecsR
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import unnamed.DisplayHelper
import unnamed.ErrorMessageUtils
import unnamed.FamilyUseCaseProvider
import unnamed.GlobalLoadingDialog
import unnamed.MainThreadRunner
import unnamed.RoomGroupUtils
import unnamed.RoomListAdapter
import unnamed.ScreenBarUtils
import unnamed.ServiceLocator
import unnamed.ToolbarRecyclerLayoutBinding

/**
 * 设备选择房间
 *
 */
class DevChooseRoomFragment() : BottomSheetDialogFragment() {

    private lateinit var binding: ToolbarRecyclerLayoutBinding

    var roomGroups: List<RoomGroupBean>? = null
    /**
     * Room ids preselected in the adapter; showSingle wraps its single id in a one-element list.
     */
    var defaultRoomIds: List<Long>? = null
    var selectCallback: RoomSelectCallback? = null
    var checkCallback: RoomCheckCallback? = null

    private var adapter: RoomListAdapter? = null
    /**
     * Passed to the adapter as true only when it is exactly true, so null behaves like false.
     */
    var mustChoose: Boolean? = false
    /**
     * Defaults to true, so with neither callback set the sheet runs in single mode.
     */
    private var singleSelect: Boolean = true


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // A check callback wins when both are set: the let on it returns Unit, which is non-null,
        // so the elvis branch never runs.
        checkCallback?.let {
            singleSelect = false
        } ?: selectCallback?.let {
            singleSelect = true
        }
        binding = ToolbarRecyclerLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWindow()
        setupToolbar()
        // Relies on singleSelect having been set in onCreateView.
        setupList()
        view.setBackgroundColor(Color.TRANSPARENT)
        val behavior = (dialog as BottomSheetDialog).behavior
        // Opening fully expanded with a peek height of zero means a drag down collapses the sheet,
        // and the callback below then dismisses it instead of leaving it half open.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.peekHeight = 0
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // dismissAllowingStateLoss avoids the exception that dismiss throws if the state
                // change arrives after the host has saved its state.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) dismissAllowingStateLoss()
            }
        })
        dialog?.window?.decorView?.let { decorView ->
            ViewCompat.getWindowInsetsController(decorView)?.let { controller ->
                val isLightB1 = ThingTheme.isLightColor(ThingTheme.b1)
                "B1 isLight: $isLightB1".apply {
                }
                // Status bar icons turn dark when ThingTheme.b1 counts as a light color.
                controller.isAppearanceLightStatusBars = isLightB1
            }
        }

    }

    private fun setupList() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter is null when the fragment has no context, and every later adapter use is
        // null-safe.
        adapter = context?.let { RoomListAdapter(it, singleSelect, mustChoose == true) }
        binding.recyclerView.adapter = adapter

        val groups = roomGroups
        // Null groups are handled like a non-empty list: the list container is shown, but no data
        // is set.
        if (groups != null && groups.isEmpty()) {
            binding.headerLayout.visibility = View.VISIBLE
            binding.layoutContainer.visibility = View.GONE
        } else {
            binding.layoutContainer.visibility = View.VISIBLE
            binding.headerLayout.visibility = View.GONE
            groups?.let { adapter?.setData(it, defaultRoomIds) }
        }
    }

    private fun onConfirm(view: View?) {
        if (singleSelect) {
            // If nothing is selected or the adapter is null, 0L is reported instead of a room id.
            val isSelected = adapter?.selectedIds()?.isNotEmpty() == true
            val selectedRoomId = if (isSelected) adapter?.selectedIds()?.get(0) else 0L
            selectCallback?.onCompleteSelected(selectedRoomId)
        } else {
            // In multi mode the callback is skipped when the adapter is null, but the sheet is
            // still dismissed.
            adapter?.selectedIds()?.let { it1 -> checkCallback?.onCompleteSelected(it1) }
        }
        dismiss()
    }


    private fun initWindow() {
        // Applies only when the fragment is shown as a dialog.
        if (showsDialog) {
            (binding.bodyLayout.parent as View).setBackgroundResource(R.drawable.choose_room_bg)
            binding.bodyLayout.setBackgroundResource(R.drawable.choose_room_bg)
            // Subtracts the status bar height twice. For example, a 2400 px screen with an 80 px
            // status bar gives 2400 − 2 × 80 = 2240 px, used for both the body and the window.
            val height: Int = DisplayHelper.getScreenHeight() - ScreenBarUtils.getStatusBarHeight() * 2
            binding.bodyLayout.apply {
                val lp = layoutParams.apply {
                    this.height = height
                }
                layoutParams = lp
            }
            dialog?.window?.apply {
                // An empty ColorDrawable is transparent, so only the body's background drawable
                // shows.
                setBackgroundDrawable(ColorDrawable())
                setWindowAnimations(uispecsR.style.f)
                val windowAttributes = attributes
                windowAttributes?.apply {
                    this.width = WindowManager.LayoutParams.MATCH_PARENT
                    this.height = height
                    this.gravity = Gravity.BOTTOM

                }
                // Assigning attributes back is what makes the window apply the new width, height
                // and gravity.
                attributes = windowAttributes
                statusBarColor = Color.TRANSPARENT
            }
        }
    }

    private fun setupToolbar() {
        binding.toolbar.addRightAction(
            ToolbarBean(
                actionType = ToolbarActionType.Text,
                content = getString(R.string.e),
                textType = TextType.Bold,
                onRightClick = {
                    onConfirm(it)
                })
        )
        binding.toolbar.setTitle(getString(R.string.C1))
    }

    companion object {

        /**
         * Shared loader for both public entry points. The callbacks and defaults are captured by
         * the response object and copied onto a new fragment only after room data is available.
         */
        private fun showInternal(
            context: Context,
            fm: FragmentManager,
            mustChoose: Boolean?,
            defaultRoomIds: List<Long>?,
            selectCallback: RoomSelectCallback?,
            checkCallback: RoomCheckCallback?,
        ) {
            val familyService: AbsFamilyService =
                ServiceLocator.getServiceManager().findService(AbsFamilyService::class.java.name)
            // Read once here, so the request and the cache fallback use the same home id.
            val homeId: Long = familyService.getCurrentHomeId()
            val dialog =
                GlobalLoadingDialog.showLoading(context)
                    ?.apply { setCancelable(false) }
            FamilyUseCaseProvider.getInstance()
                .requestRoomGroups(homeId,
                object : IResponse<ArrayList<RoomGroupBean>> {
                    override fun onSuccess(result: ArrayList<RoomGroupBean>) {
                        // All dialog and fragment work is posted to the main thread.
                        MainThreadRunner.post {
                            dialog?.dismiss()
                            // show commits a fragment transaction, which fails once the manager
                            // has saved state or is destroyed, so the result is dropped in that
                            // case.
                            if (fm.isStateSaved || fm.isDestroyed) return@post
                            RoomGroupUtils.prepareRoomGroups(result)
                            val fragment = DevChooseRoomFragment()
                            fragment.roomGroups = result
                            fragment.mustChoose = mustChoose
                            fragment.defaultRoomIds = defaultRoomIds
                            fragment.selectCallback = selectCallback
                            fragment.checkCallback = checkCallback
                            fragment.show(fm, "DeviceFilterFragment")
                        }
                    }

                    override fun onError(errorCode: String?, errorMessage: String?) {
                        MainThreadRunner.post {
                            dialog?.dismiss()
                            // On failure, cached room groups for the same home are used if
                            // present, without prepareRoomGroups. The error is shown only when the
                            // cache returns null.
                            FamilyUseCaseProvider.getInstance().getCachedRoomGroups(homeId)?.apply {
                                if (fm.isStateSaved || fm.isDestroyed) return@post
                                val fragment = DevChooseRoomFragment()
                                fragment.roomGroups = this
                                fragment.mustChoose = mustChoose
                                fragment.defaultRoomIds = defaultRoomIds
                                fragment.selectCallback = selectCallback
                                fragment.checkCallback = checkCallback
                                fragment.show(fm, "DeviceFilterFragment")
                            } ?: run {
                                ErrorMessageUtils.showError(context, errorCode, errorMessage)
                            }
                        }
                    }

                })
        }

        fun showSingle(
            activity: FragmentActivity,
            mustChoose: Boolean?,
            defaultRoomId: Long?,
            selectCallback: RoomSelectCallback,
        ) {
            // A non-null default becomes a one-element list; null passes no default ids.
            defaultRoomId?.let { roomId ->
                showInternal(
                    activity,
                    activity.supportFragmentManager,
                    mustChoose,
                    arrayListOf(roomId),
                    selectCallback,
                    null
                )
            } ?: run {
                showInternal(activity,
                    activity.supportFragmentManager,
                    mustChoose,
                    null,
                    selectCallback,
                    null)
            }
        }

        /**
         * Multi-select never requires a choice: mustChoose is fixed to false and no select
         * callback is passed.
         */
        fun showMulti(
            activity: FragmentActivity,
            defaultRoomIds: List<Long>?,
            checkCallback: RoomCheckCallback,
        ) {
            showInternal(activity,
                activity.supportFragmentManager,
                false,
                defaultRoomIds,
                null,
                checkCallback)
        }
    }
}
