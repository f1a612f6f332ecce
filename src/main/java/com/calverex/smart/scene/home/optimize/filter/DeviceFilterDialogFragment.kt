/*
 * Shows a full-screen, top-anchored dialog with a two-column grid of devices grouped under room
 * headers, for either the automation or the manual scene list. newInstance puts the scene type and
 * the preselected device ids into the arguments, and onCreate reads the type. onViewCreated then
 * resolves the matching activity-scoped view model as a DeviceFilter, pushes the preselected ids
 * to it, calls removeRelation, and starts collecting its deviceList into the adapter. The span
 * lookup reads the same deviceList value to decide each cell's width. A device tap, reset, close
 * or tap on touch_outside each ends by dismissing with state loss allowed, and onDismiss restores
 * the host activity's system bars.
 */
package com.calverex.smart.scene.home.optimize.filter

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.R as BusinessR
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.home.automation.AutomationListViewModel
import com.calverex.smart.scene.home.manual.ManualListViewModel
import com.calverex.smart.scene.home.optimize.OnDeviceClickListener
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import kotlinx.coroutines.flow.FlowCollector
import unnamed.DisplayUtils
import unnamed.FilterItem
import unnamed.GridSpacingItemDecoration
import unnamed.ItemViewType
import unnamed.LifecycleScopes
import unnamed.RelationUtils
import unnamed.SceneDeviceFilterAdapter
import unnamed.SceneFilterDialogBinding
import unnamed.ScreenHelper
import unnamed.ScreenUtils
import unnamed.SdkVersionChecker
import unnamed.StatusBarUtils
import unnamed.ToolbarIconType

class DeviceFilterDialogFragment : DialogFragment() {

    private lateinit var binding: SceneFilterDialogBinding

    /**
     * Scoped to the host activity, so moveDevice, setSelectedDeviceIds and clearSelection act on
     * the instance shared with that activity rather than on a per-dialog copy.
     */
    private val automationViewModel: AutomationListViewModel by activityViewModels()

    private val manualViewModel: ManualListViewModel by activityViewModels()

    /**
     * Any value that does not resolve to automation or manual makes findFilter return null, which
     * turns every filter call here into a no-op.
     */
    private var sceneType: Int? = null

    private lateinit var deviceFilterAdapter: SceneDeviceFilterAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, BusinessR.style.DialogFullScreen)

        // Bundle.getInt returns 0 for a missing key, so -1 is stored only when the fragment has no
        // arguments at all.
        sceneType = arguments?.getInt(EXTRA_SCENE_TYPE) ?: -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SceneFilterDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ScreenUtils.restoreSystemBars(requireActivity())
    }

    override fun onStart() {
        super.onStart()
        // With this off, only the touch_outside view, the close action, the reset action or a
        // device tap can dismiss the dialog.
        dialog?.setCanceledOnTouchOutside(false)
        val window = dialog?.window ?: return
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ThingTheme.b3

        // 0x2000 = SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        val decorView = window.decorView
        val flags = decorView.systemUiVisibility
        // Sets the light-status-bar bit when the background colour is light, so the icons draw
        // dark, and clears it otherwise; all other visibility bits are preserved.
        decorView.systemUiVisibility = if (ThingTheme.isLightColor(ThingTheme.b3)) {
            flags or 0x2000
        } else {
            flags and 0x2000.inv()
        }

        // The window fills the screen, and the TOP gravity set below anchors the content that the
        // animation slides in.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setWindowAnimations(R.style.DialogTopAnimation)

        dialog?.findViewById<View>(R.id.touch_outside)?.setOnClickListener {
            // 点击空白区域关闭弹窗
            onOutsideClick(it)
        }

        dialog?.findViewById<View>(R.id.cl_root)?.let {
            val params = it.layoutParams
            // Sets the panel to three quarters of the screen height, e.g. 2400 px gives 1800 px;
            // the layout params object is changed in place.
            params.height = (ScreenUtils.screenHeight(requireActivity()) * 0.75).toInt()
        }

        val params = window.attributes
        params.gravity = Gravity.TOP
        // On tablets the width comes from the first element of getScreenSize, and the decor view
        // gets a 20 dp bottom padding.
        if (ScreenHelper.isTablet()) {
            params.width = ScreenHelper.getScreenSize(requireContext())[0]
            window.decorView.setPadding(0, 0, 0, DisplayUtils.dpToPx(requireContext(), 20F))
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.decorView.setPadding(0, 0, 0, 0)
        }
        window.setAttributes(params)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The insets listener is attached only when this API level check passes; otherwise the
        // status bar spacer keeps its layout defaults.
        if (SdkVersionChecker.isApi35Compatible(requireActivity().application)) {
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets -> onApplyInsets(v, insets) }
        }
        setupToolbar()

        binding.recyclerView.run {
            adapter = SceneDeviceFilterAdapter(
                sceneType ?: -1,
                object : OnDeviceClickListener {
                    override fun onDeviceClick(deviceId: String, position: Int) {
                        // The device is moved in the shared filter before the dialog closes, so
                        // the list behind it is updated by the time the dialog is gone.
                        findFilter(SceneType.getByValue(sceneType))?.moveDevice(deviceId, position)
                        dismissAllowingStateLoss()
                    }
                }
            ).also {
                this@DeviceFilterDialogFragment.deviceFilterAdapter = it
            }

            // 创建 GridLayoutManager，并为每个 item 设置 spanSizeLookup
            layoutManager = GridLayoutManager(requireContext(), 2).also {
                it.spanSizeLookup = createSpanSizeLookup(it.spanCount)
            }

            val spacing = DisplayUtils.dpToPx(requireContext(), 8F)
            // The span count of 2 here must match the GridLayoutManager's span count, or the
            // spacing would misalign.
            addItemDecoration(GridSpacingItemDecoration(2, spacing, 0, false))
        }

        // Selected ids are applied before removeRelation and before collection starts, so the
        // first deviceList emission is collected after both calls.
        applySelectedDevices()

        refreshRoomTagsData()

        collectFilterData()
    }

    private fun createSpanSizeLookup(spanCount: Int) = DeviceSpanSizeLookup(spanCount)

    private fun findFilter(sceneType: SceneType?): DeviceFilter? {
        return when (sceneType) {
            SceneType.SCENE_TYPE_AUTOMATION -> automationViewModel
            SceneType.SCENE_TYPE_MANUAL -> manualViewModel
            else -> null
        }
    }

    private fun collectFilterData() {
        // Collection runs only while the fragment is at least started and pauses when it drops
        // below that state.
        LifecycleScopes.of(this).launchWhenStarted {
            val filter = findFilter(SceneType.getByValue(sceneType))
            filter?.deviceList?.collect(FilterCollector())
        }
    }

    private fun applySelectedDevices() {
        val selectedIds = arguments?.getStringArrayList(EXTRA_SELECTED_DEVS) ?: arrayListOf()

        findFilter(SceneType.getByValue(sceneType))?.setSelectedDeviceIds(selectedIds.toSet())
    }

    /**
     * 点击空白区域关闭弹窗
     */
    private fun onOutsideClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onApplyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Asks for the status bar and display cutout insets together, so the spacer also clears a
        // notch.
        val statusBars =
            insets.getInsets(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout())

        binding.statusBarView.run {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, statusBars.top
            )

            setBackgroundColor(ThingTheme.b3)

            visibility = View.VISIBLE
        }

        binding.touchOutside.layoutParams?.let {
            if (it is ViewGroup.MarginLayoutParams) {
                it.setMargins(0, statusBars.top, 0, 0)
            }
        }

        binding.clRoot.layoutParams?.let {
            if (it is ViewGroup.MarginLayoutParams) {
                it.setMargins(0, statusBars.top, 0, 0)
            }
        }
        // Returning CONSUMED stops these insets from being passed on to child views.
        return WindowInsetsCompat.CONSUMED
    }

    private fun refreshRoomTagsData() {
        findFilter(SceneType.getByValue(sceneType))?.removeRelation(RelationUtils.currentRelationId())
    }

    private fun setupToolbar() {
        binding.toolbar.run {
            addLeftAction(
                ToolbarBean(
                    ToolbarActionType.Icon,
                    ToolbarIconType.CLOSE.resId
                ) { onCloseClicked(it) }
            )
            addRightAction(
                ToolbarBean(
                    ToolbarActionType.Text,
                    getString(R.string.home_adv_filter_reset)
                ) { onResetClicked(it) }
            )
            setTitle(getString(R.string.scene_filter_for_device)).hideShadow()
        }

        // Colours the host activity's status bar as well as the dialog window, using the same
        // light-colour test as onStart.
        StatusBarUtils.setStatusBarColor(
            activity,
            ThingTheme.b3,
            true,
            ThingTheme.isLightColor(ThingTheme.b3)
        )
    }

    private fun onCloseClicked(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onResetClicked(view: View) {
        // Clearing the selection happens on the shared view model, so the reset remains after the
        // dialog is dismissed.
        findFilter(SceneType.getByValue(sceneType))?.clearSelection()
        dismissAllowingStateLoss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // An IllegalStateException from the removal or from show, for example after the host has
        // saved its state, is logged instead of crashing.
        try {
            // 先移除已存在的、同一tag的 DialogFragment
            manager.findFragmentByTag(tag)?.let {
                // commitNow removes the old fragment synchronously, so it is gone before
                // super.show adds a new one under the same tag.
                manager.beginTransaction().remove(it).commitNow()
            }
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            L.e(TAG, e.message, e)
        }
    }

    companion object {
        private const val TAG = "DeviceFilterDialogFragment"

        private const val EXTRA_SCENE_TYPE = "extra_scene_type"
        private const val EXTRA_SELECTED_DEVS = "extra_selected_devs"

        fun newInstance(
            sceneType: SceneType,
            checkedDeviceIds: List<String>?
        ): DeviceFilterDialogFragment {
            return DeviceFilterDialogFragment().apply {
                arguments = Bundle().apply {
                    // A null checkedDeviceIds is stored as null; applySelectedDevices later falls
                    // back to an empty list, giving an empty selected set.
                    putStringArrayList(
                        EXTRA_SELECTED_DEVS,
                        checkedDeviceIds?.let { ArrayList(it) }
                    )
                    // Only the numeric type is stored, and SceneType.getByValue is used to resolve
                    // it again on every lookup.
                    putInt(EXTRA_SCENE_TYPE, sceneType.type)
                }
            }
        }
    }

    /**
     * 根据不同 FilterItem 类型，设置不同的 item span：
     *
     * 按两卡片/行布局，房间 Item 占两卡片/行，设备单卡片/项/Item。
     */
    private inner class DeviceSpanSizeLookup(private val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {

        /**
         * Works out room header positions from the filter's current list on every call, e.g.
         * [room, dev, dev, room, dev] gives room positions [0, 3]. Those positions take the full
         * width of 2, and every other position takes 1 column.
         */
        override fun getSpanSize(position: Int): Int {
            // Before any list has arrived, or when no filter exists, every item spans the full
            // row.
            val list = findFilter(SceneType.getByValue(sceneType))?.deviceList?.value ?: return spanCount
            val roomPos =
                list.filter { it.viewType == ItemViewType.ROOM_DATA }.map { list.indexOf(it) }
            if (roomPos.isNullOrEmpty()) {
                return spanCount
            }
            // 自定义每个位置的跨度
            return if (roomPos.contains(position)) {
                spanCount // 第 n 个 item 占满整行
            } else {
                1 // 其他都占 1 列
            }
        }
    }

    private inner class FilterCollector : FlowCollector<List<FilterItem>?> {
        override suspend fun emit(value: List<FilterItem>?) {
            handleFilterDevices(value)
        }

        private suspend fun handleFilterDevices(devices: List<FilterItem>?) {
            when {
                // A null list only hides the empty text and leaves the adapter's current contents
                // showing.
                devices == null -> { binding.tvEmpty.visibility = View.GONE }
                devices.isEmpty() -> {
                    // An empty list clears the adapter and shows the empty text; a non-empty list
                    // is submitted and the empty text is hidden.
                    deviceFilterAdapter.submitList(null)
                    binding.tvEmpty.visibility = View.VISIBLE
                }
                else -> {
                    deviceFilterAdapter.submitList(devices)
                    binding.tvEmpty.visibility = View.GONE
                }
            }
        }
    }
}
