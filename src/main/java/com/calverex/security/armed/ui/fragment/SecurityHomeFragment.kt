/*
 * Shows the security home screen: a camera area filled by a located camera-list service, plus up
 * to four favorite-device cards fed by a device view model. onViewCreated runs initView,
 * bindListeners, initData and observeViewModels in that order, because the slot lists need the
 * found views and the observers need those lists. Device-list updates go through bindDevices,
 * while action-state updates switch the action button between editing favorites and a role-checked
 * device setup. Results from the favorite screens reload the list, and the camera service is
 * released in onDestroy.
 */
package com.calverex.security.armed.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.security.armed.R
import com.calverex.security.armed.ui.activity.FavoriteDeviceEditActivity
import com.calverex.security.armed.ui.activity.FavoriteDeviceListActivity
import com.calverex.smart.android.common.utils.NetworkUtil
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.homearmed.camera.api.AbsSecurityCameraListService
import com.calverex.smart.panelcaller.api.AbsPanelCallerService
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import unnamed.CameraViewModel
import unnamed.DeviceStatusUtil
import unnamed.DeviceViewModel
import unnamed.Router
import unnamed.ServiceLocatorDelegate

class SecurityHomeFragment : Fragment(R.layout.p) {
    /**
     * Looked up by class name through the delegate and nullable, so every camera call uses a safe
     * call and is skipped when no service is found.
     */
    private val securityCameraService: AbsSecurityCameraListService? by ServiceLocatorDelegate<AbsSecurityCameraListService>(
        AbsSecurityCameraListService::class.java.name
    )

    private var favoriteListButton: TextView? = null
    private var actionTextView: TextView? = null
    private var actionButton: TextView? = null
    private var cameraContainer: FrameLayout? = null

    /**
     * Scoped to the host activity, so other fragments of that activity share the refresh flags
     * observed here.
     */
    private val viewModel: CameraViewModel by activityViewModels()

    /**
     * Fragment-scoped view model that loads favorite devices and decides whether the favorites
     * actions are shown.
     */
    private val panelCallerService: DeviceViewModel by viewModels()

    /**
     * A result code, not a request code; onActivityResult checks it for any request.
     */
    private val NETWORK_RESULT_FAILED = 2000

    private val REQUEST_CODE_UNBIND_FAILED = 12340
    /**
     * Both favorite screens use this request code, so either one returning RESULT_OK reloads the
     * list.
     */
    private val REQUEST_CODE_CHANGED = 0xc

    private var deviceIcon1: SimpleDraweeView? = null
    private var deviceIcon2: SimpleDraweeView? = null
    private var deviceIcon3: SimpleDraweeView? = null
    private var deviceIcon4: SimpleDraweeView? = null

    private var deviceCard1: CardView? = null
    private var deviceCard2: CardView? = null
    private var deviceCard3: CardView? = null
    private var deviceCard4: CardView? = null
    private var deviceIndicator1: ImageView? = null
    private var deviceIndicator2: ImageView? = null
    private var deviceIndicator3: ImageView? = null
    private var deviceIndicator4: ImageView? = null
    private var deviceName1: TextView? = null
    private var deviceName2: TextView? = null
    private var deviceName3: TextView? = null
    private var deviceName4: TextView? = null
    private var deviceOffline1: TextView? = null
    private var deviceOffline2: TextView? = null
    private var deviceOffline3: TextView? = null
    private var deviceOffline4: TextView? = null

    /**
     * The click listeners set here are replaced by onActionStateChanged once the action-state
     * LiveData emits.
     */
    private fun bindListeners() {
        actionButton?.setOnClickListener { v: View ->
            openFavoriteEdit(v)
        }
        favoriteListButton?.setOnClickListener { v: View ->
            openFavoriteList(v)
        }
        // Gathers the per-slot views into lists indexed 0 to 3, so slot i of every list is the
        // same card; initView must have run first, or every entry is null.
        sdvList = listOf(deviceIcon1, deviceIcon2, deviceIcon3, deviceIcon4)
        cvDeviceList = listOf(deviceCard1, deviceCard2, deviceCard3, deviceCard4)
        ivIndicatorList = listOf(deviceIndicator1, deviceIndicator2, deviceIndicator3, deviceIndicator4)
        tvDeviceList = listOf(deviceName1, deviceName2, deviceName3, deviceName4)
        tvDeviceOffline = listOf(deviceOffline1, deviceOffline2, deviceOffline3, deviceOffline4)
    }

    /**
     * 编辑常用设备
     */
    private fun openFavoriteEdit(view: View?) {
        val context = requireContext()
        // Opens the editor with an empty list; the editor's result is read in onActivityResult.
        val intent = FavoriteDeviceEditActivity.createIntent(context, emptyList())
        startActivityForResult(intent, REQUEST_CODE_CHANGED)
    }

    private fun openFavoriteList(view: View?) {
        val context = requireContext()
        val intent = FavoriteDeviceListActivity.createIntent(context)
        startActivityForResult(intent, REQUEST_CODE_CHANGED)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        // The order matters: observers added before bindListeners could call bindDevices before
        // the lateinit lists exist and throw.
        initView(view)
        bindListeners()
        initData()
        observeViewModels()
    }

    /**
     * All observers use viewLifecycleOwner, so they stop when the view is destroyed even if the
     * fragment lives on.
     */
    private fun observeViewModels() {
        viewModel.getRefreshLiveData()
            .observe(viewLifecycleOwner) { refresh -> onCameraRefreshRequested(refresh) }
        viewModel.getNeedRefreshLiveData()
            .observe(viewLifecycleOwner) { refresh -> onCameraRefreshFlag(refresh) }

        panelCallerService.getDeviceHomeCountLiveData()
            .observe(viewLifecycleOwner) { devices -> onDevicesChanged(devices) }
        panelCallerService.shouldShowActionLiveData()
            .observe(viewLifecycleOwner) { show -> onActionStateChanged(show) }
    }

    /**
     * Only a true value triggers a reload; false and null are ignored. Both flags run the same
     * camera and favorites refresh.
     */
    private fun onCameraRefreshRequested(refresh: Boolean?) {
        if (refresh == true) {
            securityCameraService?.refreshCameraList()
            panelCallerService.loadFavoriteDevices()
        }
    }

    private fun onCameraRefreshFlag(refresh: Boolean?) {
        if (refresh == true) {
            securityCameraService?.refreshCameraList()
            panelCallerService.loadFavoriteDevices()
        }
    }

    private fun onDevicesChanged(devices: List<DeviceBean>) {
        bindDevices(devices)
    }

    /**
     * True shows the favorites-list button and makes the action button edit favorites; false or
     * null hides that button and routes the action button to device setup.
     */
    private fun onActionStateChanged(shouldShow: Boolean?) {
        favoriteListButton?.visibility = if (shouldShow == true) View.VISIBLE else View.GONE
        if (shouldShow == true) {
            actionTextView?.text = getString(R.string.B)
            actionButton?.setOnClickListener { v -> openFavoriteEdit(v) }
        } else {
            actionTextView?.text = getString(R.string.Y)
            actionButton?.setOnClickListener { v -> onActionFallbackClick(v) }
        }
    }

    private fun onActionFallbackClick(view: View) {
        checkRoleAndConfigDevice()
    }

    /**
     * Filled in bindListeners; reading any of these before it runs throws because they are
     * lateinit.
     */
    private lateinit var sdvList: List<SimpleDraweeView?>
    private lateinit var cvDeviceList: List<CardView?>
    private lateinit var ivIndicatorList: List<ImageView?>
    private lateinit var tvDeviceList: List<TextView?>
    private lateinit var tvDeviceOffline: List<TextView?>
    private var emptyView: View? = null
    private var contentView: View? = null


    /**
     * An empty list shows only the empty view; otherwise at most four cards are bound, and the
     * unused slots are hidden below.
     */
    private fun bindDevices(devices: List<DeviceBean>) {

        if (devices.isEmpty()) {
            emptyView?.visibility = View.VISIBLE
            contentView?.visibility = View.GONE
        } else {
            emptyView?.visibility = View.GONE
            contentView?.visibility = View.VISIBLE
            // Devices past the fourth are dropped, because there are only four slots.
            devices.take(4).forEachIndexed { index, device ->
                bindDeviceItem(index, device)
            }

            //隐藏多余的设备卡片，左侧可见时右侧仅占位
            for (i in devices.size until 4) {
                // Slots fill in pairs (0,1) and (2,3). For an odd slot with a visible left
                // neighbour, the card becomes INVISIBLE so the row keeps its width; otherwise it
                // is GONE. With 1 device, slot 1 becomes INVISIBLE and slots 2 and 3 become GONE.
                // With 3 devices, slot 3 becomes INVISIBLE. i starts at devices.size, which is at
                // least 1 here, so i - 1 is never negative. The block is skipped when the left
                // neighbour's view is null.
                cvDeviceList[i - 1]?.let {
                    if (i % 2 != 0) {
                        if (it.visibility == View.VISIBLE) {
                            cvDeviceList[i]?.visibility = View.INVISIBLE
                        } else {
                            cvDeviceList[i]?.visibility = View.GONE
                        }
                    } else {
                        cvDeviceList[i]?.visibility = View.GONE
                    }
                }
            }
        }

    }

    /**
     * Makes the slot visible again first, because an earlier, shorter list may have hidden it.
     */
    private fun bindDeviceItem(
        index: Int,
        device: DeviceBean
    ) {
        cvDeviceList[index]?.visibility = View.VISIBLE

        cvDeviceList[index]?.setOnClickListener { v -> openDevicePanel(device, v) }
        sdvList[index]?.setImageURI(device.iconUrl)
        ivIndicatorList[index]?.visibility =
            if (DeviceStatusUtil.shouldShowIndicator(device)) View.VISIBLE else View.GONE
        tvDeviceList[index]?.setText(device.name)
        // The offline label shows only when the device reports it is not online.
        tvDeviceOffline[index]?.visibility = if (device.getIsOnline()) View.GONE else View.VISIBLE
    }


    /**
     * Gives the current home id used by the role check in checkRoleAndConfigDevice.
     */
    private val absFamilyService: AbsFamilyService? by ServiceLocatorDelegate<AbsFamilyService>(AbsFamilyService::class.java.name)
    /**
     * When the panel-caller service is not found, the tap does nothing.
     */
    private fun openDevicePanel(device: DeviceBean, view: View) {
        mAbsPanelCallerService?.goPanel(activity, device)
    }

    private fun initData() {
        securityCameraService?.bindActivity(requireActivity())
        // The camera view is added only when the container was found in the layout.
        cameraContainer?.let { container ->
            securityCameraService?.addCameraView(
                LayoutInflater.from(requireContext()),
                container,
                true
            )
        }
        // The first load of both the cameras and the favorites; after this, refreshes come from
        // the shared view model flags.
        securityCameraService?.refreshCameraList()
        panelCallerService.loadFavoriteDevices()
    }

    private fun initView(view: View) {
        favoriteListButton = view.findViewById(R.id.I0)
        actionTextView = view.findViewById(R.id.U0)
        actionButton = view.findViewById(R.id.E0)
        cameraContainer = view.findViewById(R.id.F)

        deviceIcon1 = view.findViewById(R.id.s0)
        deviceIcon2 = view.findViewById(R.id.u0)
        deviceIcon3 = view.findViewById(R.id.t0)
        deviceIcon4 = view.findViewById(R.id.q0)

        deviceCard1 = view.findViewById(R.id.z)
        deviceCard2 = view.findViewById(R.id.B)
        deviceCard3 = view.findViewById(R.id.A)
        deviceCard4 = view.findViewById(R.id.y)
        deviceIndicator1 = view.findViewById(R.id.T)
        deviceIndicator2 = view.findViewById(R.id.V)
        deviceIndicator3 = view.findViewById(R.id.U)
        deviceIndicator4 = view.findViewById(R.id.S)
        deviceName1 = view.findViewById(R.id.Q0)
        deviceName2 = view.findViewById(R.id.S0)
        deviceName3 = view.findViewById(R.id.R0)
        deviceName4 = view.findViewById(R.id.J0)
        deviceOffline1 = view.findViewById(R.id.N0)
        deviceOffline2 = view.findViewById(R.id.P0)
        deviceOffline3 = view.findViewById(R.id.O0)
        deviceOffline4 = view.findViewById(R.id.M0)
        emptyView = view.findViewById(R.id.x)
        contentView = view.findViewById(R.id.w)
    }


    /**
     * The two checks are separate, so a network-failure result reloads the cameras whatever the
     * request code was.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(
            requestCode,
            resultCode,
            data
        )
        if (requestCode == REQUEST_CODE_CHANGED && resultCode == Activity.RESULT_OK) {
            panelCallerService.loadFavoriteDevices() // 刷新常用设备列表
        }
        // The cameras reload only when the network is available again; otherwise nothing happens.
        if (resultCode == NETWORK_RESULT_FAILED) {
            if (NetworkUtil.networkAvailable(requireActivity())) {
                securityCameraService?.refreshCameraList()
            }
        }
    }

    /**
     * Tied to the fragment's lifetime, not the view's, which matches bindActivity being called
     * once per view creation in initData.
     */
    override fun onDestroy() {
        super.onDestroy()
        securityCameraService?.release()
    }

    private val mAbsPanelCallerService: AbsPanelCallerService? by ServiceLocatorDelegate<AbsPanelCallerService>(
        AbsPanelCallerService::class.java.name
    )


    /**
     * A home with a role of zero or less gets a dialog and no setup. With no family service, no
     * home bean, or a role above zero, the "config_device" route opens. For example, role 0 shows
     * the dialog and role 1 opens the route.
     */
    private fun checkRoleAndConfigDevice() {
        absFamilyService?.takeIf {
            val homeBean: HomeBean? = ThingHomeSdk.getDataInstance().getHomeBean(it.getCurrentHomeId())
            homeBean != null && homeBean.role <= 0
        }?.let {
            FamilyDialogUtils.showConfirmDialog(activity, getString(R.string.Z), getString(R.string.X),
                getString(R.string.W), "",
                false, object : BooleanConfirmAndCancelListener {
                    // Both callbacks return true and take no other action, so the dialog only
                    // informs the user.
                    override fun onConfirm(contex: Any): Boolean {
                        return true
                    }

                    override fun onCancel(contex: Any): Boolean {
                        return true
                    }
                })
            return
        }
        Router.open(Router.build(context, "config_device"))
    }

    companion object {
        /**
         * Factory for hosts; the fragment takes no arguments.
         */
        fun createFragment(): Fragment {
            return SecurityHomeFragment()
        }
    }
}
