/*
 * A cloud storage page for one camera device, which shows either a service state card or usage
 * details. onCreate binds the views and then creates a CameraCloudDiskPresenter. The presenter
 * drives the screen through the ICameraCloudDiskView callbacks. The opened state shows the
 * alternate layout with capacity, expiry and a per-device list. The closed and expired states show
 * the state card with an action that goes back to the presenter. Device check toggles go from the
 * adapter to the presenter, and each result comes back through onDeviceResult, which reloads the
 * data.
 */
package com.calverex.smart.ipc.camera.clouddisk.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.calverex.smart.camera.base.activity.BaseCameraActivity
import com.calverex.smart.camera.uiview.view.ProgressView
import com.calverex.smart.ipc.camera.clouddisk.adapter.CameraCloudDiskDevicesAdapter
import com.calverex.smart.ipc.camera.clouddisk.bean.DiskSubIdPropertyBean
import com.calverex.smart.ipc.camera.clouddisk.view.ICameraCloudDiskView
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.thingmodule_annotation.ThingPageRoute
import unnamed.CameraCloudDiskPresenter
import unnamed.CapacityFormatter
import unnamed.DialogManager
import java.util.Locale

/**
 * @description:** 云存储
 */
@ThingPageRoute
class CameraCloudDiskActivity : BaseCameraActivity(), ICameraCloudDiskView {
    /**
     * Returned by getPageName to identify this page.
     */
    private val pageTag = "CameraCloudDiskActivity"
    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var actionView: TextView? = null

    private var stateLayout: FrameLayout? = null
    private var alternateLayout: LinearLayout? = null
    private var progressView: ProgressView? = null
    private var usageView: TextView? = null
    private var usageView2: TextView? = null
    private var expireView: TextView? = null

    private var deviceUsageView: TextView? = null
    private var devicesList: RecyclerView? = null
    private var devicesAdapter: CameraCloudDiskDevicesAdapter? = null

    private var presenter: CameraCloudDiskPresenter? = null

    /**
     * One shared listener is attached to the action view only in the closed and expired states.
     * showServiceOpened detaches it, so the action does nothing while the service is open.
     */
    private val actionClickListener = View.OnClickListener {
        presenter?.onServiceActionClick()
    }

    override fun getPageName(): String {
        return pageTag
    }

    /**
     * The layout must be set before initView looks up views. The presenter is created last. If it
     * were created earlier, any view update it made would be dropped by the null-safe field calls.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.b)
        initToolbar()
        initView()
        initPresenter()
    }

    override fun initToolbar() {
        super.initToolbar()
        setTitle(getString(R.string.t2))
        setDisplayHomeAsUpEnabled(
            com.calverex.smart.base.R.drawable.thingsmart_back_white,
            null
        )
    }

    private fun initView() {
        iconView = findViewById(R.id.c2)
        titleView = findViewById(R.id.e2)
        subtitleView = findViewById(R.id.d2)
        actionView = findViewById(R.id.b2)

        stateLayout = findViewById(R.id.b0)
        alternateLayout = findViewById(R.id.P)
        progressView = findViewById(R.id.S)
        usageView = findViewById(R.id.Z)
        usageView2 = findViewById(R.id.O)
        expireView = findViewById(R.id.U)
        // Tapping the expiry text opens the plan management page for the same device.
        expireView?.setOnClickListener {
            gotoActivity(CameraCloudDiskManagerActivity.Launcher.createIntent(mDevId, this))
        }

        deviceUsageView = findViewById(R.id.W)
        devicesList = findViewById(R.id.Q)
        initDevicesList()
    }

    private fun initDevicesList() {
        devicesAdapter = CameraCloudDiskDevicesAdapter(this)
        devicesAdapter?.setOnCheckedChangeListener(object :
            CameraCloudDiskDevicesAdapter.OnCheckedChangeListener {
            override fun onCheckedChanged(
                isChecked: Boolean,
                diskSubIdPropertyBean: DiskSubIdPropertyBean?
            ) {
                // A null bean from the adapter is ignored, so the presenter only ever gets a
                // non-null property bean.
                diskSubIdPropertyBean?.let {
                    presenter?.onDeviceCheckedChange(isChecked, it)
                }
            }
        })
        // The list is vertical. Change animations are switched off on the next line, so a rebound
        // row updates in place instead of cross-fading.
        devicesList?.layoutManager = LinearLayoutManager(this)
        (devicesList?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        devicesList?.adapter = devicesAdapter
    }


    private fun initPresenter() {
        // The presenter exists only when mDevId is non-null. Without it, every presenter call on
        // this page (clicks, reload, destroy) does nothing.
        presenter = mDevId?.let { CameraCloudDiskPresenter(this, it, this) }
    }

    override fun onDestroy() {
        // The presenter is released before the base activity tears down.
        presenter?.onDestroy()
        super.onDestroy()
    }

    override fun showServiceOpened() {
        stateLayout?.visibility = View.GONE
        alternateLayout?.visibility = View.VISIBLE
        actionView?.setOnClickListener(null)
    }

    /**
     * The closed and expired states differ only in icon and texts. Both show the state card and
     * re-attach the action listener.
     */
    override fun showServiceClosed() {
        stateLayout?.visibility = View.VISIBLE
        alternateLayout?.visibility = View.GONE
        iconView?.setImageResource(R.drawable.cloud_disk_service_close)
        titleView?.setText(R.string.e2)
        subtitleView?.setText(R.string.f2)
        actionView?.setOnClickListener(actionClickListener)
    }

    override fun showServiceExpired() {
        stateLayout?.visibility = View.VISIBLE
        alternateLayout?.visibility = View.GONE
        iconView?.setImageResource(R.drawable.cloud_disk_expired)
        titleView?.setText(R.string.b2)
        subtitleView?.setText(R.string.c2)
        actionView?.setOnClickListener(actionClickListener)
    }

    override fun showCapacityInfo(
        usedCapacity: String,
        capacity: String,
        serviceName: String,
        expireData: String
    ) {
        usageView?.text = serviceName
        // Both sizes pass through CapacityFormatter and are joined as "used/total" into the g2
        // template.
        usageView2?.text = String.format(
            getString(R.string.g2),
            CapacityFormatter.formatCapacity(usedCapacity) + "/" + CapacityFormatter.formatCapacity(capacity)
        )

        expireView?.text = String.format(
            getString(R.string.a2),
            expireData
        )
        // The progress is a ratio, not a percent. For example, "512" used of "1024" gives 0.5,
        // which formats to "0.50" and is passed as 0.5f. A string that is not a number throws, is
        // caught and printed, and leaves the progress unchanged.
        try {
            val usedCap = usedCapacity.toDouble()
            val cap = capacity.toDouble()
            // Locale.US keeps the decimal point parseable by toFloat()
            val percent: String = String.format(Locale.US, "%.2f", usedCap / cap)
            percent.toFloat().let {
                progressView?.setProgress(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showDeviceUsage(
        usedDeviceCount: String,
        deviceCount: String,
        propertyList: List<DiskSubIdPropertyBean>
    ) {
        // Device counts use the same g2 template, but the counts are inserted unformatted as
        // "used/total".
        deviceUsageView?.text = String.format(
            getString(R.string.g2),
            "$usedDeviceCount/$deviceCount"
        )
        // The adapter gets the full property list each time, with check states included.
        devicesAdapter?.updateData(propertyList)
    }

    /**
     * Confirmation dialog shown when a device toggle is rejected with the overrun code. The
     * factory may return null, so show is null-safe.
     */
    fun showOverrunDialog() {
        val dialog = DialogManager.getDialogFactory().getConfirmDialog(
            this,
            getString(R.string.T),
            getString(R.string.K3),
            getString(R.string.sb),
            false,
            false,
            null
        )
        dialog?.show()
    }

    /**
     * Data is reloaded after every toggle result, whether it succeeded or failed. The overrun
     * dialog only adds a notice for the DEVICE_OVERRUN error code.
     */
    override fun onDeviceResult(success: Boolean, diskSubIdPropertyBean: DiskSubIdPropertyBean) {
        if ("DEVICE_OVERRUN" == diskSubIdPropertyBean.getErrorLocalCode()) {
            showOverrunDialog()
        }
        presenter?.reloadData()
    }

}
