/*
 * The maintenance order form: the user picks one of the current home's devices or the appended
 * "other" entry, describes the fault, adds pictures, picks a region and address, and types or
 * picks a contact. Taps only record state in the fields below. submit() reads those fields and the
 * inputs, checks them and builds a WorkOrderRequestBody. It then sends the body through
 * MaintenanceRepository. On success it posts ExitEvent on the SDK event bus and closes; on failure
 * it shows a toast and keeps the form open.
 */
package com.calverex.security.vas.maintenance.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.security.vas.R
import com.calverex.security.vas.maintenance.adapter.MaintenanceImageAdapter
import com.calverex.security.vas.maintenance.repository.bean.WorkOrderRequestBody
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.common.utils.ThingUtil
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.launch
import unnamed.BaseActivity
import unnamed.CitySelectorView
import unnamed.CurrentHomeHolder
import unnamed.DeviceAdapter
import unnamed.ExitEvent
import unnamed.GlobalLoadingDialog
import unnamed.MaintenanceRepository
import unnamed.ToastUtils2

/**
 * The maintenance order form (MaintenanceActivity's create entries): which of the home's devices
 * needs repair (or another thing), what is wrong, up to three pictures, where (a region of the
 * user's country from the region directory, and the address), and whom to call (typed,
 * or chosen from the home's emergency contacts). Submitted, the order goes to the current home's
 * orders, the order lists refresh (ExitEvent) and the form closes.
 */
class CreateMaintenanceActivity : BaseActivity() {

    private val repository = MaintenanceRepository()
    private val deviceAdapter = DeviceAdapter()
    private val images = ArrayList<String>()
    private val imageAdapter by lazy { MaintenanceImageAdapter(this, images, MAX_IMAGES) }
    /**
     * Adapter position of the chosen device; it stays -1 until a grid cell is tapped, and submit()
     * looks the device up by it.
     */
    private var selected = -1
    /**
     * Filled only from a picked contact's "areaCode" extra and sent as the body's countryCode; a
     * typed contact leaves it as it was.
     */
    private var areaCode: String? = null
    /**
     * The first area's name from the region picker; null until a region is chosen.
     */
    private var province: String? = null

    override fun getPageName(): String = CreateMaintenanceActivity::class.java.name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.maintenance_create)
        val toolbar = findViewById<ActivityToolBar>(R.id.maintenance_create_toolbar)
        toolbar.setCenterTitle(getString(R.string.maintenance_create_title))
        toolbar.setLeftImageOnClickListener { onBackPressed() }

        // The home's list is copied into a new list (empty when the SDK returns null) so the
        // "other" entry can be appended. With five home devices, "other" sits at position 5, the
        // last cell of the four-column grid.
        val devices = ArrayList<DeviceBean>(ThingHomeSdk.getDataInstance().getHomeDeviceList(CurrentHomeHolder.getHomeId()).orEmpty())
        devices.add(DeviceBean().apply {
            devId = OTHER
            name = getString(R.string.n1)
        })
        deviceAdapter.setNewData(devices)
        // The tap only records the position and redraws the highlight; nothing is checked until
        // submit.
        deviceAdapter.setOnItemClickListener { _, _, position ->
            selected = position
            deviceAdapter.setSelectedPosition(position)
            deviceAdapter.notifyDataSetChanged()
        }
        findViewById<RecyclerView>(R.id.maintenance_create_devices).apply {
            layoutManager = GridLayoutManager(this@CreateMaintenanceActivity, 4)
            adapter = deviceAdapter
        }

        imageAdapter.setOnItemClickListener(object : MaintenanceImageAdapter.OnItemClickListener {
            override fun onAddClick() {
                // Asks the system for any image; the result comes back in onActivityResult under
                // REQUEST_IMAGE.
                startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE)
            }

            override fun onImageRemove(position: Int) {
                // The adapter draws from this same images list, so removing here and notifying is
                // enough to drop the picture.
                images.removeAt(position)
                imageAdapter.notifyDataSetChanged()
            }
        })
        findViewById<RecyclerView>(R.id.maintenance_create_images).apply {
            layoutManager = GridLayoutManager(this@CreateMaintenanceActivity, MAX_IMAGES)
            adapter = imageAdapter
        }

        findViewById<TextView>(R.id.maintenance_create_region).setOnClickListener { chooseRegion() }
        findViewById<TextView>(R.id.maintenance_create_choose_contact).setOnClickListener {
            ContactActivity.start(this, REQUEST_CONTACT)
        }
        findViewById<TextView>(R.id.maintenance_create_submit).setOnClickListener { submit() }
    }

    private fun chooseRegion() {
        val dialog = Dialog(this)
        // The selector gets the user's country code, with "cn" passed as the fallback argument.
        val selector = CitySelectorView(this, ThingUtil.getCountryCode(this, "cn"))
        selector.setOnFinishCallback { areas ->
            province = areas[0]?.areaName
            findViewById<TextView>(R.id.maintenance_create_region).text = province
            dialog.dismiss()
        }
        dialog.setContentView(selector)
        dialog.show()
    }

    /**
     * Trimmed, so input of only spaces counts as empty in the checks below.
     */
    private fun text(id: Int): String = findViewById<EditText>(id).text.toString().trim()

    private fun submit() {
        val device = deviceAdapter.getItem(selected)
        val remark = text(R.id.maintenance_create_remark)
        val name = text(R.id.maintenance_create_contact_name)
        val phone = text(R.id.maintenance_create_contact_phone)
        // Only the first failing check shows a message. With a device chosen and an empty remark,
        // the user sees the remark message even if the contact is also empty.
        val missing = when {
            device == null -> R.string.maintenance_create_no_device
            remark.isEmpty() -> R.string.maintenance_create_no_remark
            name.isEmpty() || phone.isEmpty() -> R.string.maintenance_create_no_contact
            else -> 0
        }
        if (missing != 0) {
            ToastUtils2.showShort(this, getString(missing))
            return
        }
        val body = WorkOrderRequestBody().apply {
            // Safe to unwrap: the null case returned above. For the "other" entry, the body
            // carries only the id "other", with no name or icon.
            deviceId = device!!.devId
            deviceName = if (device.devId == OTHER) null else device.name
            deviceIcon = if (device.devId == OTHER) null else device.iconUrl
            this.remark = remark
            // A copy, so removing pictures while the request runs leaves the sent list as it was.
            workOrderImgList = ArrayList(images)
            province = this@CreateMaintenanceActivity.province
            detailAddress = text(R.id.maintenance_create_address)
            contactName = name
            contactMobile = phone
            countryCode = areaCode
        }
        // The dialog is dismissed once the request returns, on success and on failure alike;
        // lifecycleScope cancels the request if the activity is destroyed.
        GlobalLoadingDialog.show(this)
        lifecycleScope.launch {
            val result = repository.submitWorkOrder(body)
            GlobalLoadingDialog.dismiss()
            // The server's message when there is one, else the generic failure text; the form
            // stays open.
            result.handle({ _, message -> ToastUtils2.showShort(this@CreateMaintenanceActivity, message ?: getString(R.string.maintenance_create_failed)) }) {
                // Lets the order lists refresh before this page closes.
                ThingSmartSdk.getEventBus().post(ExitEvent())
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker, or one that returns no data, changes nothing.
        if (resultCode != RESULT_OK || data == null) return
        when (requestCode) {
            REQUEST_CONTACT -> {
                findViewById<EditText>(R.id.maintenance_create_contact_name).setText(data.getStringExtra("name"))
                findViewById<EditText>(R.id.maintenance_create_contact_phone).setText(data.getStringExtra("phone"))
                areaCode = data.getStringExtra("areaCode")
            }
            // The picked image's URI is kept as text; a result without a URI adds nothing.
            REQUEST_IMAGE -> data.data?.let {
                images.add(it.toString())
                imageAdapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        private const val OTHER = "other"
        private const val MAX_IMAGES = 3
        private const val REQUEST_CONTACT = 1
        private const val REQUEST_IMAGE = 2

        @JvmStatic
        fun start(context: Activity) {
            context.startActivity(Intent(context, CreateMaintenanceActivity::class.java))
        }
    }
}
