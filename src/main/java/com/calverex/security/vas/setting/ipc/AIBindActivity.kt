/*
 * Shows the AI service plans of the current home in a pager header above a list of its AI-category
 * cameras, and lets the user bind, unbind or open each camera. The view model's service data fills
 * the pager and builds or updates the camera rows, then asks for owner-bind status by uuid; bind
 * results and device DP updates refresh status and start a 30-second per-row countdown. The
 * countdowns live in a map keyed by adapter position, which is data index plus one because the
 * header takes position 0. onCreate must run initView before initData, since initData writes into
 * the header view.
 */
package com.calverex.security.vas.setting.ipc

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.calverex.security.base.adapter.BaseQuickAdapter
import com.calverex.security.vas.R
import com.calverex.security.vas.datasource.api.VasDataSourceService
import com.calverex.security.vas.hybrid.api.VasHybridService
import com.calverex.security.vas.hybrid.api.bean.OpenPlanH5PageParams
import com.calverex.security.vas.setting.ipc.bean.BindVideoCameraBean
import com.calverex.security.vas.setting.ipc.bean.DisposeBean
import com.calverex.security.vas.setting.ipc.business.bean.CameraBindBean
import com.calverex.security.vas.setting.ipc.business.bean.CameraNewBindBean
import com.calverex.security.vas.setting.ipc.business.bean.CloudBindServiceBean
import com.calverex.security.vas.setting.ipc.widget.CustomViewpager
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import java.util.concurrent.TimeUnit
import unnamed.AiBindViewModel
import unnamed.AiDetailPageAdapter
import unnamed.BaseActivity
import unnamed.BindCameraAdapter
import unnamed.CategoryHelper
import unnamed.DealerCodeRequest
import unnamed.DpListener
import unnamed.GlobalLoadingDialog
import io.reactivex.Observable as ObservableUtils
import unnamed.SchedulerProvider
import unnamed.BackgroundSchedulerProvider
import unnamed.ServiceLocator as ServiceUtils
import unnamed.ToastUtils2
import unnamed.ToolbarHelper

class AIBindActivity : BaseActivity(), ViewPager.OnPageChangeListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener{

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // Remembered so a row click can pick the service key whose iteration index in the
        // max-device-count map matches the visible page.
        currentPage = position
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The cast assumes the click comes from the camera list adapter. Here position is a data
        // index, so the header is not counted.
        val cameraBean = (adapter as BindCameraAdapter).getData()[position]

        if (cameraBean.isOpened) {
            handleOpenedCameraClick(cameraBean, position)
        } else {
            handleUnopenedCameraClick(cameraBean, position)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Opens the device panel only when the SDK still knows the device. If it does not, the
        // click does nothing.
        val deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(getCameraListAdapter().data[position].devId)
        if (deviceBean != null) {
            dataSourceService.openPanel(this, deviceBean)
        }
    }

    override fun getPageName(): String {
        return AIBindActivity::class.java.name
    }

    /**
     * Service key passed in the "type" extra, or empty when the extra is absent.
     * onBindServiceUpdated uses it to move the pager to that key.
     */
    private lateinit var cloudType:String

    private lateinit var headerView: View
    private lateinit var dataSourceService: VasDataSourceService

    private lateinit var aiDetailPageAdapter: AiDetailPageAdapter

    private val viewModelLazy: Lazy<AiBindViewModel> = viewModels()

    private var currentPage = 0
    /**
     * Data index of the row whose bind request is in flight, or -1 for none. The bind-success and
     * DP callbacks read it to start a countdown and then reset it.
     */
    private var pendingPosition: Int = -1
    /**
     * Countdown entries keyed by adapter position as a string, so data index 2 is stored under
     * "3". fillCameraStates and resetCountDownItems convert between the two.
     */
    private val countDownMap = HashMap<String, DisposeBean>()

    private lateinit var hybridService: VasHybridService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vas_activity_ai_bind)
        // initView must come first because initData and bindListeners both look up views inside
        // headerView.
        initView()
        initData()
        bindListeners()
        observeViewModel()
    }

    private fun initView() {
        ToolbarHelper.setupToolbar(this, findViewById(R.id.title_bar))
        headerView = View.inflate(this, R.layout.vas_item_ai_bind_header,null)
        aiDetailPageAdapter = AiDetailPageAdapter(this, LinkedHashMap(), LinkedHashMap(), ArrayList())
        // A 40 px gap between pages, and up to three pages kept alive on each side of the current
        // one.
        headerView.findViewById<CustomViewpager>(R.id.vp_ai_detail).pageMargin = 40
        headerView.findViewById<CustomViewpager>(R.id.vp_ai_detail).offscreenPageLimit=3
        headerView.findViewById<CustomViewpager>(R.id.vp_ai_detail).adapter = aiDetailPageAdapter


        // The header is added before the adapter is bound, so every camera row sits one adapter
        // position after its data index.
        getCameraListAdapter().addHeaderView(headerView)
        findViewById<RecyclerView>(R.id.rv_camera_list).apply {
            layoutManager = LinearLayoutManager(this@AIBindActivity)
            adapter = getCameraListAdapter()
            getCameraListAdapter().bindToRecyclerView(this)
        }
    }

    private fun initData() {
        // cameraList is filled here, before any service data can reach onBindServiceUpdated,
        // because that method reads the lateinit list.
        cloudType=intent.getStringExtra("type") ?: ""
        dataSourceService = ServiceUtils.getService(VasDataSourceService::class.java)
        hybridService = ServiceUtils.getService(VasHybridService::class.java)
        refreshCameraList()
        if(cameraList.isNotEmpty()){
            headerView.findViewById<TextView>(R.id.tv_no_camera).visibility = View.GONE
        }else{
            headerView.findViewById<TextView>(R.id.tv_no_camera).visibility = View.VISIBLE
        }
    }

    private fun bindListeners() {
        headerView.findViewById<CustomViewpager>(R.id.vp_ai_detail).addOnPageChangeListener(this)
        getCameraListAdapter().setOnItemChildClickListener(this)
        getCameraListAdapter().setOnItemClickListener(this)
        aiDetailPageAdapter.setOnBuyClickListener { onBuyClick(it) }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackClick(it) }
    }

    private fun onBuyClick(view: View) {
        // Falls back to level 0 and an empty code when the view model has no service data yet.
        val level = viewModelLazy.value.bindServiceLiveData().value?.commodityLevel ?: 0
        val code = viewModelLazy.value.bindServiceLiveData().value?.code ?: ""
        val channelId = PreferencesUtil.getString(DealerCodeRequest.channelIdKey())
        val dealerId = PreferencesUtil.getString(DealerCodeRequest.dealerIdKey())
        openPlanPage(level, code, channelId, dealerId)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun observeViewModel() {
        viewModelLazy.value.apply {
            // Each LiveData is tied to this activity's lifecycle. bindServiceLiveData is the one
            // that builds the list, and its handler triggers the bind-status query answered
            // through bindStatusLiveData.
            messageLiveData().observe(this@AIBindActivity) {
                onMessageReceived(it)
            }
            bindStatusLiveData().observe(this@AIBindActivity) {
                onBindStatusUpdated(it)
            }
            errorLiveData().observe(this@AIBindActivity) {
                onBindFailed(it)
            }
            cameraBindLiveData().observe(this@AIBindActivity) {
                onCameraBindSuccess(it)
            }
            bindServiceLiveData().observe(this@AIBindActivity) {
                onBindServiceUpdated(it)
            }
        }
    }

    private val dpListener = object : DpListener() {
        override fun onDpUpdate(devId: String, dpStr: String) {
            // A DP change refreshes bind state only when the adapter has a language map, that map
            // holds the face-recognition key, and DP "186" in the parsed JSON is a Boolean.
            val langMap = aiDetailPageAdapter.getLangMap() ?: return
            if (!langMap.containsKey("thing_camera_ai_face_recognition")) return
            if (JSON.parseObject(dpStr, object : TypeReference<LinkedHashMap<String, Any>>() {})["186"] !is Boolean) return
            // From here on it does the same work as onCameraBindSuccess, so a device that reports
            // through a DP is treated like a completed bind.
            viewModelLazy.value.refreshBindStatus(dataSourceService.getHomeId(), 2)
            GlobalLoadingDialog.dismiss()
            if (pendingPosition >= 0) {
                startCountDown()
                pendingPosition = -1
            }
            refreshCameraList()
        }
    }

    private fun onBindServiceUpdated(bean: CloudBindServiceBean?) {
        // The pager adapter takes the raw map, list and language map, which may be null, and is
        // then redrawn in one pass.
        aiDetailPageAdapter.setMaxDeviceCountMap(bean?.maxDeviceCountMap)
        aiDetailPageAdapter.setDeviceList(bean?.deviceList)
        aiDetailPageAdapter.setLangMap(bean?.langMap)
        aiDetailPageAdapter.notifyDataSetChanged()
        // When cloudType is set, the pager moves to the key equal to it that has a language entry.
        bean?.maxDeviceCountMap?.also {
            it.keys.withIndex().forEach { (index, key) ->
                if(cloudType != ""&&cloudType == key&&bean?.langMap!!.containsKey(key)){
                    headerView.findViewById<CustomViewpager>(R.id.vp_ai_detail).setCurrentItem(index,true)
                }
            }
        }
        val deviceList = bean?.deviceList
        if (bean != null && deviceList != null) {
            val currentCameraList = getCameraListAdapter().data
            // The first service update builds the rows from cameraList. Later updates change the
            // existing rows in place so their positions and countdown keys stay valid.
            if (currentCameraList.isEmpty()) {
                val newList = ArrayList<BindVideoCameraBean>()
                cameraList.forEach { deviceBean ->
                    val roomName = ThingHomeSdk.getDataInstance().getDeviceRoomBean(deviceBean.devId)?.name ?: ""
                    newList.add(
                        BindVideoCameraBean(
                            1,
                            deviceBean.devId,
                            deviceBean.uuid,
                            deviceBean.name,
                            deviceBean.iconUrl,
                            roomName,
                            LinkedHashMap(),
                            isSharedDevice(deviceBean)
                        )
                    )
                    // Registers the DP listener once per device id, because getOrCreateDevice
                    // returns the cached instance. onDestroy unregisters these listeners.
                    getOrCreateDevice(deviceBean.devId)?.registerDevListener(dpListener)
                }
                fillCameraStates(newList, deviceList, bean.langMap)
                getCameraListAdapter().setNewData(newList)
            } else {
                // On this path each updated row is written back to the adapter by index.
                fillCameraStates(currentCameraList, deviceList, bean.langMap) { i, camera ->
                    getCameraListAdapter().setData(i, camera)
                }
            }
        }

        val uuidList = ArrayList<String>()
        getCameraListAdapter().data.forEach {
            uuidList.add(it.uuid)
        }
        // Asks for owner-bind status of every row currently shown. The result comes back in
        // onBindStatusUpdated.
        viewModelLazy.value.queryBindStatus(dataSourceService.getHomeId(), 2, uuidList)
    }

    private fun onMessageReceived(message: String?) {
        GlobalLoadingDialog.dismiss()
        showToast(message)
    }

    private fun onBindStatusUpdated(result: ArrayList<CameraNewBindBean>?) {
        getCameraListAdapter().data.forEachIndexed { index, bean ->
            result?.find { it.uuid == bean.uuid }?.also { bindStatus ->
                bean.isOwnerBind = bindStatus.ownerType == 0 && bindStatus.isIsBind
                getCameraListAdapter().setData(index, bean)
            }
        }
    }

    private fun onBindFailed(message: String?) {
        GlobalLoadingDialog.dismiss()
        showToast(message)
        // Clearing the pending row means a failed bind starts no countdown.
        pendingPosition = -1
    }

    private fun onCameraBindSuccess(result: CameraBindBean?) {
        GlobalLoadingDialog.dismiss()
        viewModelLazy.value.refreshBindStatus(dataSourceService.getHomeId(), 2)
        if (pendingPosition >= 0) {
            startCountDown()
            pendingPosition = -1
        }
        refreshCameraList()
    }

    private fun refreshCameraList() {
        // Keeps only AI-category devices of the current home. If the home has no device list, the
        // result is an empty list.
        cameraList = ThingHomeSdk.getDataInstance().getHomeDeviceList(dataSourceService.getHomeId())?.filter {
            isAiCategory(it)
        } ?: ArrayList()
    }

    private fun startCountDown() {
        // Captured now because callers set pendingPosition back to -1 right after this returns,
        // while the subscriber keeps running for 30 seconds. Data index 0 becomes adapter position
        // 1.
        val adapterPosition = pendingPosition + 1
        val disposeBean = DisposeBean()

        // Emits 1 through 30, the first at once and then one per second, on the main thread. The
        // label therefore counts from 29 down to 0.
        val disposable = ObservableUtils
            .intervalRange(1, 30, 0, 1, TimeUnit.SECONDS)
            .subscribeOn(BackgroundSchedulerProvider.io())
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({
                L.e("yxxs", "Observable count down  is $it")
                // The row view may be off screen or recycled, so every update to it is null-safe.
                val textView = getCameraListAdapter().getViewByPosition(
                    findViewById(R.id.rv_camera_list),
                    adapterPosition,
                    R.id.tv_bind_action
                ) as? TextView
                textView?.text = "${30 - it.toInt()}(${resources.getString(R.string.vas_count_down_unit)})"
                textView?.isEnabled = false
                textView?.setTextColor(ContextCompat.getColor(this, R.color.vas_bind_camera_opened_text))
                textView?.setBackgroundResource(R.drawable.vas_video_bind_camera_opened_bg)
                val positionKey = countDownMap.entries.lastOrNull { item -> item.value == disposeBean }?.key ?: ""
                // Stores the latest tick so fillCameraStates can resume the label after a rebuild,
                // and resetCountDownItems can see which entries have finished.
                disposeBean.time = it
                if (TextUtils.isEmpty(positionKey)) {
                    countDownMap[positionKey] = disposeBean
                }
                // At the thirtieth tick the countdown is over and the row is made clickable again.
                if (it == 30L) {
                    resetCountDownItems()
                }
            }, {
                L.e("yxxs", "addCountDownDispose error is ${it.message}")
            })

        disposeBean.disposable = disposable
        // The key is the adapter position, matching the index + 1 key that fillCameraStates looks
        // up.
        countDownMap[(pendingPosition + 1).toString()] = disposeBean
    }

    private fun resetCountDownItems() {
        countDownMap.forEach { (position, disposeBean) ->
            if (disposeBean.time == 30L) {
                // The key is an adapter position, so subtracting one gives the data index.
                getCameraListAdapter().data[position.toInt() - 1].isCount  = false
                countDownMap[position]?.disposable?.dispose()

                (getCameraListAdapter().getViewByPosition(findViewById(R.id.rv_camera_list), position.toInt(), R.id.tv_bind_action) as? TextView)?.apply {
                    isEnabled = true
                    // Restores the button style from the row's current opened state: the opened
                    // style, or the openable style with the blue text color.
                    if (getCameraListAdapter().data[position.toInt()-1].isOpened) {
                        setTextColor(ContextCompat.getColor(this@AIBindActivity, R.color.vas_bind_camera_opened_text))
                        setBackgroundResource(R.drawable.vas_video_bind_camera_opened_bg)
                    } else {
                        setTextColor(Color.parseColor("#566FF2"))
                        setBackgroundResource(R.drawable.vas_video_bind_camera_openable_bg)
                    }
                }
                // Uses the adapter position directly, since the header offset is already part of
                // the key.
                getCameraListAdapter().notifyItemChanged(position.toInt())
            }
        }
    }

    private fun handleUnopenedCameraClick(cameraBean: BindVideoCameraBean, position: Int) {
        // Only the key at index currentPage is used, so at most one bind request is sent. If the
        // map is null, nothing happens.
        aiDetailPageAdapter.getMaxDeviceCountMap()?.keys?.forEachIndexed { index, key ->
            if (index == currentPage) {
                GlobalLoadingDialog.show(this)
                pendingPosition = position
                // The last argument is 1 here, while the unbind path in handleOpenedCameraClick
                // passes 0 after the user confirms.
                viewModelLazy.value.bindCamera(dataSourceService.getHomeId(), key, cameraBean.uuid, 1)
            }
        }
    }

    private fun handleOpenedCameraClick(cameraBean: BindVideoCameraBean, position: Int) {
        aiDetailPageAdapter.getMaxDeviceCountMap()?.keys?.forEachIndexed { index, key ->
            if (index == currentPage) {
                // Unbinding is offered only when the camera is bound to the plan on the visible
                // page. A camera bound to another plan opens its device panel instead.
                if (cameraBean.type == key) {
                    FamilyDialogUtils.n(
                        this,
                        getString(R.string.vas_unbind_camera_title),
                        "",
                        getString(R.string.vas_unbind_camera_confirm),
                        getString(R.string.vas_unbind_camera_cancel),
                        object : BooleanConfirmAndCancelListener {
                            override fun onCancel(cancel: Any?): Boolean {
                                // Returning true from either button handler lets the dialog close.
                                // Cancel sends no request.
                                return true
                            }

                            override fun onConfirm(confirm: Any?): Boolean {
                                GlobalLoadingDialog.show(this@AIBindActivity)
                                viewModelLazy.value.bindCamera(dataSourceService.getHomeId(), key, cameraBean.uuid, 0)
                                return true
                            }
                        }
                    )
                } else {
                    val deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(getCameraListAdapter().data[position].devId)
                    if (deviceBean != null) {
                        dataSourceService.openPanel(this, deviceBean)
                    }
                }
            }
        }
    }

    private lateinit var cameraList: List<DeviceBean>
    private val cameraListAdapter: Lazy<BindCameraAdapter> = lazy {
        BindCameraAdapter(arrayListOf())
    }

    private fun getCameraListAdapter(): BindCameraAdapter = cameraListAdapter.value

    override fun initSystemBarColor() {
    }

    override fun onResume() {
        super.onResume()
        // Bind status is refreshed each time the screen returns to the foreground.
        // dataSourceService is already set because onCreate runs first.
        viewModelLazy.value.refreshBindStatus(dataSourceService.getHomeId(), 2)
    }

    override fun onDestroy() {
        // Stops every running countdown so no timer touches views after the activity is gone.
        if (countDownMap.isNotEmpty()) {
            countDownMap.forEach {
                it.value.disposable?.dispose()
            }
        }
        countDownMap.clear()
        // Unregisters the DP listener on each device cached by getOrCreateDevice.
        deviceMap.forEach {
            it.value?.unRegisterDevListener()
        }
        super.onDestroy()
    }

    /**
     * Caches device instances by id so each device gets only one listener registration.
     */
    private val deviceMap = mutableMapOf<String, IThingDevice>()

    private fun getOrCreateDevice(devId: String?): IThingDevice?{
        // A null id gives null. Otherwise the cached instance is returned, or a new one is created
        // and stored.
        return devId?.let {
            deviceMap[devId] ?: ThingHomeSdk.newDeviceInstance(devId).also {
                deviceMap[devId] = it
            }
        }
    }

    private fun openPlanPage(commodityLevel: Int, code: String, channelId: String, dealerId: String) {
        // Does nothing if the SDK has no data for the current home.
        val homeBean = ThingHomeSdk.getDataInstance().getHomeBean(dataSourceService.getHomeId()) ?: return
        // Only role 2 may open the plan page. Any other role sees a no-permission toast.
        if (homeBean.role != 2) {
            ToastUtils2.showShort(this, resources.getString(R.string.vas_no_permission_tip))
        } else if (ThingHomeSdk.getUserInstance().user != null) {
            var realCode = code
            // A "free" code is replaced by a paid plan code, for example code "free" with level 3
            // becomes "ultimate". Level 1 becomes "interactive".
            if ("free" == realCode) {
                realCode = if (commodityLevel == 2 || commodityLevel == 3) {
                    "ultimate"
                } else {
                    "interactive"
                }
            }
            // The final flag is true only for commodity level 3.
            hybridService.openPlanH5Page(this, OpenPlanH5PageParams(
                realCode,
                channelId,
                dealerId,
                commodityLevel == 3
            ))

            GlobalLoadingDialog.dismiss()
        }
    }

    private fun isSharedDevice(it: DeviceBean): Boolean {
        // The device counts as shared if either of the two attribute bits is set.
        return it.attribute and  0x8000L != 0L || it.attribute and 0x10000000L != 0L
    }

    private fun isAiCategory(it: DeviceBean): Boolean {
        return CategoryHelper.isAi(it.productBean.category)
    }

    // 工具方法：填充摄像头列表的状态信息
    private fun fillCameraStates(
        cameraList: List<BindVideoCameraBean>,
        deviceList: List<CameraBindBean>,
        langMap: LinkedHashMap<String, String>,
        onEach: (Int, BindVideoCameraBean) -> Unit = { _, _ -> }
    ) {
        // Runs in list order, so index + 1 is the row's adapter position, the same key that
        // startCountDown stores.
        cameraList.forEachIndexed { index, camera ->
            camera.langMap = langMap
            val key = (index + 1).toString()
            if (countDownMap.containsKey(key)) {
                // A countdown still running is shown again from its stored tick, for example tick
                // 10 gives conutDown 19. A finished one (tick 30) is left as it is.
                if (countDownMap[key]?.time != 30L) {
                    camera.isCount = true
                    camera.conutDown = 29 - (countDownMap[key]?.time?.toInt() ?: 0)
                }
            }

            // Rows are matched to service entries whose devId equals the row's uuid.
            val matchedBean = deviceList.find { item -> item.devId == camera.uuid }
            if (matchedBean != null) {
                camera.isOpened = true
                camera.type = matchedBean.type
            } else if (camera.isOpened) {
                camera.isOpened = false
                camera.type = ""
            }

            // The default callback does nothing, used when building a new list. The update path
            // uses it to write each row back to the adapter.
            onEach(index, camera)
        }
    }
}
