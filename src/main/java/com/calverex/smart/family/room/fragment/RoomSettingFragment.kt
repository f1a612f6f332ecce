/*
 * Shows and edits the settings of one room. onViewCreated first sets up the toolbar and back
 * handling, then initData copies homeId and roomId from the arguments into an activity-scoped
 * RoomManagerViewModel and has a new RoomSettingPresenter load the room. initViews then wires the
 * rows. The presenter reports back through the IRoomSettingFragment methods (showRoomInfo,
 * showRoomName, showTagName, showError and the loading calls), while user actions go to the
 * presenter, to dialogs or to navigation. Which rows appear depends on whole-house support from
 * AbsWholeHouseService, a feature switch and the home role. The binding and presenter exist only
 * between onCreateView and onDestroyView.
 */
package com.calverex.smart.family.room.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.room.iview.IRoomSettingFragment
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.home.adv.api.service.DeviceListStyle
import com.calverex.smart.home.sdk.bean.RoomInfoBean
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.base.fragment.BaseFragment
import unnamed.ActivityNavigator
import unnamed.BackPressedCallback
import unnamed.CollectionUtils
import unnamed.DialogRoomNameBinding
import unnamed.FeatureSwitch
import unnamed.FragmentRoomSettingBinding
import unnamed.GlobalLoadingDialog
import unnamed.ViewNavControllerFinder
import unnamed.NavigationActions
import unnamed.NavigationHelper
import unnamed.RoomDeviceNumHelper
import unnamed.RoomManagerViewModel
import unnamed.RoomSettingPresenter
import unnamed.ToastUtil
import unnamed.ToastUtils2
import unnamed.ToolbarIconType
import unnamed.createViewModelLazy

class RoomSettingFragment : BaseFragment(), IRoomSettingFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the fragment
     * has a view.
     */
    private var binding: FragmentRoomSettingBinding? = null
    /**
     * Created in initData and cleared in onDestroyView; every call goes through ?., so calls
     * become no-ops once it is null.
     */
    private var presenter: RoomSettingPresenter? = null

    // Shared with the hosting activity
    private val viewModel: RoomManagerViewModel by createViewModelLazy(
        RoomManagerViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Filled by showRoomInfo from the presenter and passed as a string to the device selection
     * screen; it is null until showRoomInfo has run.
     */
    private var selectedDevList: ArrayList<String>? = null

    /**
     * Looked up once, on first access, and may be null; the null case hides the whole-house rows
     * and makes the list style default to GRID.
     */
    val wholeHouseService: AbsWholeHouseService? by lazy {
        serviceOf(AbsWholeHouseService::class)
    }

    /**
     * Cached on first read; it is false both when the service is missing and when it reports no
     * support.
     */
    private val supportWholeHouse: Boolean by lazy {
        val wholeHouseService = wholeHouseService
        wholeHouseService?.isSupportWholeHouse == true
    }

    override fun getLogTag(): String = "RoomSettingFragment"

    /**
     * Throws if reached while no view exists, for example from a callback that arrives after
     * onDestroyView.
     */
    private fun getBinding(): FragmentRoomSettingBinding = binding!!

    /**
     * Returns an empty string when the format resource is empty or formatting throws; otherwise
     * num (for example 3) is formatted into resource o1.
     */
    private fun formatDeviceNum(num: Int): String {
        val deviceNumFormat = getString(R.string.o1)
        if (TextUtils.isEmpty(deviceNumFormat)) return ""
        return try {
            getString(R.string.o1, num)
        } catch (_: Exception) {
            ""
        }
    }

    /**
     * Any style other than LIST shows the E1 label, the same label the chooser offers at index 0
     * for GRID.
     */
    private fun showDeviceListStyle(style: DeviceListStyle) {
        getBinding().styleText.setText(
            when (style) {
                DeviceListStyle.LIST -> getString(R.string.F1)
                DeviceListStyle.GRID -> getString(R.string.E1)
                else -> getString(R.string.E1)
            }
        )
    }

    /**
     * The callback is tied to the view lifecycle, so it is removed with the view; system back then
     * ends in closePage, the same as the toolbar back icon.
     */
    private fun initBackPressed() {
        val owner = viewLifecycleOwner
        requireActivity().onBackPressedDispatcher.addCallback(owner, object : BackPressedCallback(true) {
            override fun handleOnBackPressed() {
                closePage()
            }
        })
    }

    private fun setupToolbar() {
        getBinding().toolbar.apply {
            addLeftAction(
                ToolbarBean(
                    ToolbarActionType.Icon,
                    ToolbarIconType.BACK.resId,
                    View.OnClickListener {
                        closePage()
                    }
                )
            )
            setTitle(getString(R.string.D1))
        }
        initBackPressed()
    }

    /**
     * Ids are written only when positive, and getLong returns 0 for a missing key, so a missing
     * argument leaves whatever id the shared view model already holds.
     */
    private fun initData() {
        presenter = RoomSettingPresenter(this, this, viewModel)
        val args = arguments
        if (args != null) {
            val homeId = args.getLong("homeId")
            if (homeId > 0) {
                viewModel.setHomeId(homeId)
                buildString { append("roomManagerViewModel:homeId").append(homeId) }
            }
        }

        val roomArgs = arguments
        if (roomArgs != null) {
            val roomId = roomArgs.getLong("roomId")
            if (roomId > 0) {
                viewModel.setRoomId(roomId)
                buildString { append("roomManagerViewModel:roomId").append(roomId) }
            }
        }

        // The presenter is bound to the view model's ids after the argument step; loadRoomData
        // delivers its results through the show* callbacks.
        presenter?.bindHomeAndRoom(viewModel.getHomeId(), viewModel.getRoomId())
        presenter?.loadRoomData()
    }

    private fun initViews() {
        getBinding().roomNameLayout.setOnClickListener {
            val currentRoomName = getBinding().roomTagText.text
            if (currentRoomName != null) {
                showRenameDialog(currentRoomName.toString())
            }
        }

        getBinding().roomTagLayout.setOnClickListener {
            // If no nav controller is found from the view, the click does nothing; the tag id
            // falls back to 0 when the presenter is gone.
            val roomTagFragment = view?.let { it1 -> ViewNavControllerFinder.findNavController(it1) }
            val args = Bundle().apply {
                putLong("roomId", viewModel.getRoomId())
                putLong("roomTagId", presenter?.getRoomTagId() ?: 0L)
            }
            if (roomTagFragment != null) {
                NavigationActions.navigate(roomTagFragment, R.id.e, args)
            }
        }

        getBinding().addDeviceLayout.setOnClickListener {
            val context = context
            if (context != null) {
                // Passes the current text of roomTagText along with the room id; nothing happens
                // while the fragment has no context.
                presenter?.addDevices(context, viewModel.getRoomId(), getBinding().roomTagText.text.toString())
            }
        }

        // With the feature switch on, the add row is always hidden. Otherwise it is hidden only
        // when the family service reports role 2, and shown when the service is absent or the role
        // is null or any other value.
        if (!FeatureSwitch.isEnabled("is_oem_light_support", false)) {
            val familyService: AbsFamilyService? = serviceOf(AbsFamilyService::class)
            if (familyService != null) {
                val role = familyService.getHomeRole(viewModel.getHomeId())
                if (role != null && role == 2) {
                    getBinding().addDeviceLayout.visibility = View.GONE
                } else {
                    getBinding().addDeviceLayout.visibility = View.VISIBLE
                }
            } else {
                getBinding().addDeviceLayout.visibility = View.VISIBLE
            }
        } else {
            getBinding().addDeviceLayout.visibility = View.GONE
        }

        // The remove row and its click handler exist only with whole-house support.
        if (supportWholeHouse) {
            getBinding().removeDeviceLayout.visibility = View.VISIBLE
            getBinding().removeDeviceLayout.setOnClickListener {
                val context = context
                if (context != null) {
                    presenter?.removeDevices(context, viewModel.getRoomId(), getBinding().roomTagText.text.toString())
                }
            }
        } else {
            getBinding().removeDeviceLayout.visibility = View.GONE
        }

        // Device selection needs both whole-house support and a home that
        // CollectionUtils.isSupportedHome accepts; the video switch below uses the same test.
        if (supportWholeHouse && CollectionUtils.isSupportedHome(viewModel.getHomeId())) {
            getBinding().deviceSelectLayout.visibility = View.VISIBLE
            getBinding().deviceSelectLayout.setOnClickListener {
                val deviceSelectFragment = view?.let { it1 -> ViewNavControllerFinder.findNavController(it1) }
                val args = Bundle().apply {
                    putLong("roomId", viewModel.getRoomId())
                    putString("selectDevList", selectedDevList.toString())
                }
                if (deviceSelectFragment != null) {
                    NavigationActions.navigate(deviceSelectFragment, R.id.f, args)
                }
            }
        } else {
            getBinding().deviceSelectLayout.visibility = View.GONE
        }

        if (supportWholeHouse && CollectionUtils.isSupportedHome(viewModel.getHomeId())) {
            getBinding().videoSwitchLayout.visibility = View.VISIBLE
            // The initial state is set before the listener is attached, so this assignment does
            // not reach setVideoSwitch. The later assignment in showRoomInfo happens with the
            // listener in place, so a state change there does reach the presenter.
            val videoSwitchValue = presenter?.isVideoSwitchOn(viewModel.getRoomId()) == true
            NavigationActions.log(" llUpdateVideoSwitch:->$videoSwitchValue")
            getBinding().videoSwitch.isChecked = videoSwitchValue
            getBinding().videoSwitch?.setOnCheckedChangeListener { _, isChecked ->
                presenter?.setVideoSwitch(isChecked)
            }
        } else {
            getBinding().videoSwitchLayout.visibility = View.GONE
        }

        // Falls back to GRID when the service is missing or returns null.
        val font = wholeHouseService?.getRoomDeviceStyle() ?: DeviceListStyle.GRID
        showDeviceListStyle(font)
        getBinding().deviceListStyleLayout.setOnClickListener {
            showDeviceListStyleChooser()
        }

        getBinding().saveTagButton.setOnClickListener {
            val roomName = getBinding().roomTagText.text.toString()
            // The device count arrives through a callback, and the dialog is chosen from that
            // count rather than from anything already on screen.
            RoomDeviceNumHelper.getDeviceNumber(viewModel.getHomeId(), viewModel.getRoomId()) { deviceNum: Int ->
                showDeleteRoomDialog(viewModel.getRoomId(), roomName, deviceNum)
            }
        }
    }

    /**
     * The label is updated and the style persisted only when the service exists.
     */
    private fun saveDeviceListStyle(style: DeviceListStyle) {
        val wholeHouseService = wholeHouseService
        if (wholeHouseService != null) {
            showDeviceListStyle(style)
            wholeHouseService.setRoomDeviceStyle(style)
        }
    }

    private fun showDeleteRoomDialog(roomId: Long, roomName: String, roomDevNum: Int) {
        // A count of zero or less gets a confirm/cancel dialog whose confirm calls deleteRoom. For
        // example, 0 devices offers deletion, while 3 devices shows only an informational dialog.
        if (roomDevNum <= 0) {
            FamilyDialogUtils.showConfirmAndCancelDialog(
                context,
                "${getString(R.string.o)}\"$roomName\"?",
                getString(R.string.g2),
                getString(R.string.o),
                getString(R.string.d),
                object : FamilyDialogUtils.ConfirmAndCancelListener {
                    override fun onCancelClick() {}

                    override fun onConfirmClick() {
                        presenter?.deleteRoom(roomId)
                    }
                }
            )
        } else {
            // A room that still holds devices cannot be deleted
            FamilyDialogUtils.showConfirmDialog(
                context,
                getString(R.string.h2),
                getString(R.string.i2)
            )
        }
    }

    private fun showRenameDialog(roomName: String) {
        // The keyboard request is posted with a 200 ms delay, so it runs after the dialog built
        // below has been shown.
        val bindingDialog = DialogRoomNameBinding.inflate(LayoutInflater.from(context))
        bindingDialog.divider.visibility = View.GONE
        bindingDialog.hintText.visibility = View.GONE
        bindingDialog.editText.setText(roomName)
        focusAndShowKeyboard(context, bindingDialog.editText)
        val context = context
        if (context != null) {
            ThingCommonDialog.Builder(context)
                .setTitle(getString(R.string.w1))
                .setCancelable(false)
                .setContentView(bindingDialog.root)
                .setCanceledOnTouchOutside(false)
                .setConfirmButton(getString(R.string.v), IThingCommonDialog.OnClickListener { thingCommonDialog, _ ->
                    val room = bindingDialog.editText.text.toString().trim()
                    // Input is trimmed first, so "  " counts as empty: it shows a toast and leaves
                    // the dialog open, because dismiss runs only in the else branch. Cancelable
                    // and outside-touch are both off, so only the two buttons close the dialog.
                    if (TextUtils.isEmpty(room)) {
                        ToastUtil.showShort(
                            this@RoomSettingFragment.context,
                            context.getString(R.string.U0)
                        )
                    } else {
                        presenter?.renameRoom(viewModel.getRoomId(), room)
                        thingCommonDialog.dismiss()
                    }
                })
                .setCancelButton(getString(R.string.d), IThingCommonDialog.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                })
                .show()
        }
    }

    private fun showDeviceListStyleChooser() {
        FamilyDialogUtils.showSingleChooseDialog(
            context,
            arrayOf(getString(R.string.E1), getString(R.string.F1)),
            object : FamilyDialogUtils.SingleChooseListener {
                override fun onChoose(which: Int) {
                    // Index 0 maps to GRID and index 1 to LIST, matching the E1/F1 order of the
                    // array above.
                    val newStyle = if (which == 0) DeviceListStyle.GRID else DeviceListStyle.LIST
                    // The label is set here and again inside saveDeviceListStyle, so it changes
                    // even without the service. refreshRoomList then updates the activity-shared
                    // view model for other screens.
                    showDeviceListStyle(newStyle)
                    saveDeviceListStyle(newStyle)
                    viewModel.refreshRoomList()
                }

                override fun onCancelClick() {}
            }
        )
    }

    override fun closePage() {
        // The activity finishes with result 1 only while the fragment is resumed and navigation is
        // not busy. Otherwise nothing happens, and because the back callback has consumed the
        // press, the system does not act on it either.
        if (isResumed && !NavigationHelper.of(this).isBusy) {
            ActivityNavigator.finishWithResult(activity, 1)
        }
    }

    override fun showRoomInfo(data: RoomInfoBean) {
        // A device count of zero clears the text instead of showing a number.
        RoomDeviceNumHelper.getDeviceNumber(viewModel.getHomeId(), viewModel.getRoomId()) { deviceNum: Int ->
            if (deviceNum > 0) {
                getBinding().deviceNumText.setText(formatDeviceNum(deviceNum))
            } else {
                getBinding().deviceNumText.setText("")
            }
        }

        // A null ruleList counts as 0 and clears the text; otherwise the size is formatted with
        // the same helper as the device count.
        if ((data.ruleList?.size ?: 0) > 0) {
            getBinding().ruleCountText.setText(
                formatDeviceNum(data.ruleList?.size ?: 0)
            )
        } else {
            getBinding().ruleCountText.setText("")
        }

        val videoSwitchValue = presenter?.isVideoSwitchOn(viewModel.getRoomId()) == true
        NavigationActions.log(" llUpdateVideoSwitch:->$videoSwitchValue")
        getBinding().videoSwitch.isChecked = videoSwitchValue

        // The list is kept in selectedDevList for the device selection navigation.
        selectedDevList = presenter?.getSelectedDevices(viewModel.getRoomId(), data)
        val selectedCount = selectedDevList?.size ?: 0
        NavigationActions.log(" llUpdateVideoDev:->$selectedCount")

        // More than one device shows the formatted count, exactly one shows that device's name
        // from the presenter, and zero or a null list clears the text.
        if (selectedCount > 1) {
            getBinding().deviceText.setText(formatDeviceNum(selectedCount))
        } else if (selectedCount == 1) {
            val devId = selectedDevList?.get(0)
            val deviceName = presenter?.getDeviceName(devId)
            getBinding().deviceText.setText(deviceName)
        } else {
            getBinding().deviceText.setText("")
        }
    }

    override fun showRoomName(roomName: String?) {
        // Both null and "" fall back to the A1 string.
        if (TextUtils.isEmpty(roomName)) {
            getBinding().roomNameText.setText(getString(R.string.A1))
        } else {
            getBinding().roomNameText.setText(roomName)
        }
    }

    override fun showTagName(tagName: String?) {
        getBinding().roomTagText.setText(tagName)
    }

    override fun showError(error: String) {
        // Errors that arrive while the fragment is not resumed are dropped without a toast.
        if (isResumed) {
            ToastUtils2.showShort(context, error)
        }
    }

    override fun showLoadingDialog() {
        GlobalLoadingDialog.show(requireActivity())
    }

    override fun hideLoadingDialog() {
        GlobalLoadingDialog.hide()
    }

    /**
     * Despite its name, this toggles only the visibility of roomTagLayout.
     */
    override fun setProgressVisible(visible: Boolean) {
        if (visible) {
            getBinding().roomTagLayout.visibility = View.VISIBLE
        } else {
            getBinding().roomTagLayout.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        binding = FragmentRoomSettingBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is torn down before the binding is cleared, and both fields are nulled so
        // late presenter calls from this fragment are skipped.
        presenter?.onDestroy()
        presenter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run before initViews, because initViews reads the presenter and the view
        // model's ids.
        setupToolbar()
        initData()
        initViews()
    }

    fun focusAndShowKeyboard(context: Context?, editText: EditText?) {
        // Focus is requested at once, and the keyboard is shown 200 ms later through a runnable
        // posted on the EditText.
        editText?.let { text ->
            text.requestFocus()
            text.postDelayed({ showSoftInput2(context, text) }, 200)
        }
    }

    /**
     * Gets the InputMethodManager through the "input_method" system service name and requests the
     * keyboard with flags 0.
     */
    private fun showSoftInput2(context: Context?, editText: EditText) {
        (context?.getSystemService("input_method") as InputMethodManager)
            .showSoftInput(editText, 0)
    }
}
