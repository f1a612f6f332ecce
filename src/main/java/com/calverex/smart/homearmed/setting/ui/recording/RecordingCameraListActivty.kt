/*
 * Shows the cameras in the current home that can be bound to one sensor, lets the user toggle
 * them, and submits the selection as links for that sensor's rule. onCreate reads the sensor,
 * product and rule from the intent extras, sets up the toolbar and list, asks
 * RecordingCameraViewModel for bindable cameras, then observes its LiveData. A non-empty camera
 * list turns the toolbar's right text into a confirm action, and the cloud-support names flag
 * matching rows. A successful link closes the page, while an error dismisses the loading dialog
 * and shows a toast. Selection state lives on the adapter's beans and is read back when
 * confirming.
 */
package com.calverex.smart.homearmed.setting.ui.recording

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.calverex.sdk.security.bean.sensor.CameraInfoBean
import com.calverex.sdk.security.enums.CameraBindType
import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.security.protect.business.R
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.home.sdk.ThingHomeSdk
import kotlin.LazyThreadSafetyMode
import unnamed.BaseActivity
import unnamed.GlobalLoadingDialog
import unnamed.RecordingCameraAdapter
import unnamed.RecordingCameraViewModel
import unnamed.ServiceLocator
import unnamed.ViewModelFactory

/**
 * 事件录制 点击列表绑定摄像头页面
 */
class RecordingCameraListActivty : BaseActivity() {
    /**
     * Filled by readIntentExtras. sensorId and productId are asserted non-null when linking, so
     * the launch extras must carry them.
     */
    private var sensorId:String? = null
    private var productId:String? = null
    private var ruleId:String? = null
    private var deviceName:String? = null
    /**
     * Stays -1 when the extra is absent, because the lookup uses -1 as its default.
     */
    private var roomId:Long? = -1
    /**
     * Assigned in onCreate before initData or the confirm handler ask it for the current home id.
     */
    private lateinit var absFamilyService: AbsFamilyService

    // Caches views looked up by id
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Must run before initView, which builds the title from sensorId and deviceName. deviceName
     * falls back to an empty string when the extra is missing.
     */
    private fun readIntentExtras() {
        sensorId = intent.extras?.getString("sensorId")
        productId = intent.extras?.getString("productId")
        ruleId = intent.extras?.getString("ruleId")
        deviceName = intent.extras?.getString("deviceName","")
        roomId = intent.extras?.getLong("roomId",-1)
    }

    /**
     * Starts empty and is filled through setNewData once cameraList delivers rows.
     */
    private val mRecordingCameraAdapter by lazy(LazyThreadSafetyMode.NONE) { RecordingCameraAdapter(mutableListOf())}
    private val viewModel by lazy { ViewModelFactory.obtain(this, RecordingCameraViewModel::class.java) }

    override fun getPageName(): String {
        return "RecordingEventActivty"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.I)

        absFamilyService =
            ServiceLocator.getServiceManager()
                .findService(AbsFamilyService::class.java.name) as AbsFamilyService
        // Extras first, then views, then the load request, then the observers, because each step
        // reads what the previous one set up.
        readIntentExtras()
        initView()
        initData()
        observeViewModel()
    }

    private fun observeViewModel() {
        // A non-empty list enables the confirm action. A null or empty one hides the RecyclerView
        // and shows K0 with the R.string.B message instead.
        viewModel.cameraList.observe(this) { list ->
            if (list != null && list.isNotEmpty()) {
                (findCachedViewById(R.id.T0) as ActivityToolBar).apply {
                    setRightTextColor(ContextCompat.getColor(this@RecordingCameraListActivty, R.color.d))
                    // Replaces the no-op listener set in initView. It builds one CameraInfoBean
                    // per selected row: a row with cameraType 2 binds as VIDEO, and any other type
                    // binds as IMAGE.
                    setsetRightTextOnClickListener {
                        val cameraInfoBeans = mutableListOf<CameraInfoBean>()
                        val selectList = mRecordingCameraAdapter.data.filter { it.isSelect }
                        selectList.forEach {
                            val cameraInfoBean = CameraInfoBean()
                            cameraInfoBean.setIsBindSensor(true)
                            cameraInfoBean.setDeviceId(it.deviceId)
                            cameraInfoBean.setType(if (it.cameraType == 2) CameraBindType.VIDEO else CameraBindType.IMAGE)
                            cameraInfoBeans.add(cameraInfoBean)
                        }
                        // The loading dialog stays up until linkSuccess or errorMessage dismisses
                        // it.
                        GlobalLoadingDialog.show(this@RecordingCameraListActivty)
                        val homeId = absFamilyService.getCurrentHomeId()
                        // A missing ruleId is sent as an empty string.
                        viewModel.linkCameras(homeId, sensorId!!, cameraInfoBeans, productId!!, ruleId ?: "")
                    }
                }
                mRecordingCameraAdapter.setNewData(list)
            } else{
                (findCachedViewById(R.id.P0) as RecyclerView).visibility = View.GONE
                findCachedViewById(R.id.K0)!!.visibility = View.VISIBLE
                (findCachedViewById(R.id.a) as TextView).visibility = View.GONE
                (findCachedViewById(R.id.c) as TextView).text = getString(R.string.B)
            }
        }
        // Each name is compared against every row's deviceId. Each match is flagged as
        // cloud-capable and redrawn on its own.
        viewModel.cameraNames.observe(this) { cameraNames ->
            cameraNames?.forEach { cameraName ->
                mRecordingCameraAdapter.data.forEachIndexed { index, recordingCameraBean ->
                    if (cameraName == recordingCameraBean.deviceId){
                        recordingCameraBean.isSupprotCloud = true
                        mRecordingCameraAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
        // Only a true value closes the page; false or null is ignored.
        viewModel.linkSuccess.observe(this) { success ->
            if (success == true) {
                GlobalLoadingDialog.dismiss()
                finish()
            }
        }
        viewModel.errorMessage.observe(this) { msg ->
            GlobalLoadingDialog.dismiss()
            showToast(msg)
        }
    }

    private fun initData(){
        // Starts the load whose result arrives through cameraList.
        val homeId = absFamilyService.getCurrentHomeId()
        viewModel.loadBindableCameras(homeId,sensorId.toString())
    }

    private fun initView() {

        // When the sensor has a room bean, its name prefixes the title: room "Hall" and device
        // "Door" give "Hall-Door". Otherwise the title is just the device name.
        val building = ThingHomeSdk.getDataInstance().getDeviceRoomBean(sensorId)
        (findCachedViewById(R.id.T0) as ActivityToolBar).apply {
            setLeftImageOnClickListener { finish() }
            setCenterTitle(if (building != null){
                building.name + "-" + deviceName
            } else{
                deviceName
            })
            setCenterTitleColor(ContextCompat.getColor(this@RecordingCameraListActivty, R.color.l))
            setRightText(getString(R.string.f))
            setRightTextColor(ContextCompat.getColor(this@RecordingCameraListActivty, R.color.k))
            setsetRightTextOnClickListener {

            }
        }
        (findCachedViewById(R.id.P0) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(this@RecordingCameraListActivty)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = mRecordingCameraAdapter
        }

        // Tapping a row flips isSelect on the bean itself, which the confirm handler filters on
        // later.
        mRecordingCameraAdapter.setOnItemClickListener { _, _, position ->
            val newBean = mRecordingCameraAdapter.data[position]
            newBean.isSelect = !newBean.isSelect
            mRecordingCameraAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Caches only successful lookups, so an id that is not found is searched again on every call
     * and returns null.
     */
    fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            } else {
                return null
            }
        }
        return view
    }
}
