/*
 * Shows the home's cloud storage packages in a paged header above a list of the home's cameras,
 * and opens or releases cloud storage for a camera from its row. Each resume requests the home's
 * bind service; onCloudBindInfo fills the pager, builds or refreshes the camera rows, then asks
 * for each camera's owner bind state. A row's button calls bindCameraCloud with the package key of
 * the selected page. A successful open answers through onCameraBindChanged, which refreshes the
 * data and starts a 30 second countdown on that row. Countdowns are kept in countDownDisposes
 * under the row's 1-based order, which is also its RecyclerView position because the header sits
 * at position 0.
 */
package com.calverex.security.vas.setting.ipc

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.calverex.security.vas.R
import com.calverex.security.vas.datasource.api.VasDataSourceService
import com.calverex.security.vas.setting.ipc.bean.BindVideoCameraBean
import com.calverex.security.vas.setting.ipc.bean.DisposeBean
import com.calverex.security.vas.setting.ipc.business.bean.CameraBindBean
import com.calverex.security.vas.setting.ipc.business.bean.CameraNewBindBean
import com.calverex.security.vas.setting.ipc.business.bean.CloudBindServiceBean
import com.calverex.security.vas.setting.ipc.widget.CustomViewpager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import unnamed.BaseActivity
import unnamed.CategoryChecker
import unnamed.CloudBindViewModel
import unnamed.CloudDetailPagerAdapter
import unnamed.GlobalLoadingDialog
import io.reactivex.Observable as ObservableUtils
import unnamed.SchedulerProvider
import unnamed.BackgroundSchedulerProvider
import unnamed.ServiceLocator
import unnamed.ToolbarHelper
import unnamed.VideoBindCameraAdapter

class VideoCloudStorageActivity : BaseActivity(), ViewPager.OnPageChangeListener {

    private lateinit var vasDataSourceService: VasDataSourceService
    /**
     * Package key passed in the "type" extra, or empty when absent; onCloudBindInfo uses it to
     * pick the first pager page.
     */
    private lateinit var cloudType: String
    private lateinit var headerView: View
    /**
     * Index of the selected pager page, set by onPageSelected; row clicks use it to pick the
     * package key at the same index of the max device count map.
     */
    private var currentPageIndex = 0

    //套餐详情适配器
    private lateinit var cloudDetailPageAdapter: CloudDetailPagerAdapter

    //正在开通云存储的摄像头位置，开通成功后给该item加上30秒倒计时，-1表示没有
    private var pendingPosition = -1

    //key:position为摄像头在列表中的位置，从1开始算，value：该位置的倒计时
    private var countDownDisposes = HashMap<String, DisposeBean>()
    /**
     * Created without synchronization on first use in initView; its items are BindVideoCameraBean
     * rows, and the header view holds the pager.
     */
    private val bindVideoCameraAdapter by lazy(LazyThreadSafetyMode.NONE) {
        VideoBindCameraAdapter(arrayListOf())
    }
    private val viewModel by viewModels<CloudBindViewModel>()

    override fun getPageName(): String {
        return "VideoCloudStorageActivity"
    }

    override fun initSystemBarColor() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.K0)
        vasDataSourceService = ServiceLocator.getService(VasDataSourceService::class.java)
        readCloudType()
        initView()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only at creation, so the rows are refreshed after returning
        // from a device panel.
        initData()
    }

    override fun onDestroy() {
        // Disposes every countdown so no tick touches views of a destroyed activity.
        if (countDownDisposes.isNotEmpty()) {
            for ((k, v) in countDownDisposes) {
                v.disposable?.dispose()
            }
        }
        countDownDisposes.clear()
        super.onDestroy()
    }

    private fun readCloudType() {
        cloudType = intent.getStringExtra("type") ?: ""
    }

    private fun observeViewModel() {
        viewModel.cloudBindServiceLiveData().observe(this, Observer {
            onCloudBindInfo(it)
        })
        viewModel.cameraBindLiveData().observe(this, androidx.lifecycle.Observer {
            onCameraBindChanged(it)
        })
        viewModel.toastLiveData().observe(this, androidx.lifecycle.Observer {
            onToast(it)
        })

        viewModel.cameraNewBindLiveData().observe(this,
            androidx.lifecycle.Observer {
                onCameraListUpdated(it)
            })

        viewModel.bindErrorLiveData().observe(
            this,
            androidx.lifecycle.Observer {
                onBindFailed(it)
            })
    }

    private fun initData() {
        // The result arrives through onCloudBindInfo.
        viewModel.requestCloudBindService(vasDataSourceService.getHomeId(), 1)
    }

    private fun initView() {
        //初始化标题栏
        ToolbarHelper.setupToolbar(this, findViewById(R.id.W0))
        headerView = View.inflate(this, R.layout.W0, null)
        cloudDetailPageAdapter =
            CloudDetailPagerAdapter(this, linkedMapOf(), linkedMapOf(), arrayListOf())
        // The pager is configured once here; its adapter starts empty and is filled by
        // onCloudBindInfo.
        headerView.findViewById<CustomViewpager>(R.id.y3).pageMargin = 40
        headerView.findViewById<CustomViewpager>(R.id.y3).offscreenPageLimit = 3
        headerView.findViewById<CustomViewpager>(R.id.y3).adapter = cloudDetailPageAdapter
        headerView.findViewById<CustomViewpager>(R.id.y3).addOnPageChangeListener(this)
        bindVideoCameraAdapter.addHeaderView(headerView)
        findViewById<RecyclerView>(R.id.a1).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.a1).adapter = bindVideoCameraAdapter
        bindVideoCameraAdapter.notifyDataSetChanged()
        // Tapping a row opens the device panel for its devId; nothing happens when the SDK has no
        // bean for it.
        bindVideoCameraAdapter.setOnItemClickListener { adapter, view, position ->
            val deviceBean =
                ThingHomeSdk.getDataInstance()
                    .getDeviceBean((bindVideoCameraAdapter.data[position] as BindVideoCameraBean).devId)
            deviceBean?.let {
                vasDataSourceService.openPanel(
                    this,
                    it
                )
            }
        }
        bindVideoCameraAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.a1))
        bindVideoCameraAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bindVideoCameraBean =
                (adapter as VideoBindCameraAdapter).data[position] as BindVideoCameraBean
            val opened = bindVideoCameraBean.isOpened
            if (opened) {
                // Camera already opened: walks the package keys to the one at currentPageIndex. If
                // the camera's type equals that key, a confirm dialog calls bindCameraCloud with
                // 0; otherwise the device panel opens. Nothing happens when the map is null.
                cloudDetailPageAdapter.getMaxDeviceCountMap()?.keys?.forEachIndexed { index, i ->
                    if (index == currentPageIndex) {
                        if (bindVideoCameraBean.type == i) {
                            FamilyDialogUtils.n(
                                this,
                                getString(R.string.q2),
                                "",
                                getString(R.string.v2),
                                getString(R.string.u2),
                                object : BooleanConfirmAndCancelListener {
                                    override fun onCancel(p0: Any?): Boolean {
                                        return true
                                    }

                                    override fun onConfirm(p0: Any?): Boolean {
                                        GlobalLoadingDialog.show(this@VideoCloudStorageActivity)
                                        // pendingPosition is not set here, so success on this path
                                        // starts no countdown.
                                        viewModel.bindCameraCloud(
                                            vasDataSourceService.getHomeId(),
                                            i,
                                            bindVideoCameraBean.uuid,
                                            0
                                        )
                                        return true
                                    }
                                }
                            )
                        } else {
                            val deviceBean =
                                ThingHomeSdk.getDataInstance()
                                    .getDeviceBean((bindVideoCameraAdapter.data[position] as BindVideoCameraBean).devId)
                            deviceBean?.let {
                                vasDataSourceService.openPanel(
                                    this,
                                    it
                                )
                            }
                        }
                    }
                }
            } else {
                // Camera not opened: binds it to the package key of the selected page with 1, and
                // records the row's data index so a successful result starts its countdown.
                cloudDetailPageAdapter.getMaxDeviceCountMap()?.keys?.forEachIndexed { index, i ->
                    if (index == currentPageIndex) {
                        GlobalLoadingDialog.show(this@VideoCloudStorageActivity)
                        pendingPosition = position
                        viewModel.bindCameraCloud(vasDataSourceService.getHomeId(), i, bindVideoCameraBean.uuid, 1)
                    }
                }
            }
        }
        findViewById<ImageView>(R.id.V).setOnClickListener {
            finish()
        }
    }

    /**
     * 摄像头绑定云存储失败
     */
    private fun onBindFailed(error: String?) {
        GlobalLoadingDialog.dismiss()
        showToast(error)
        // Clearing the pending row keeps a later successful result from starting a countdown on
        // the row that failed.
        pendingPosition = -1
    }

    /**
     * 获取到绑定云存储信息
     * 绑定列表进入的时候需要请求，成功的时候也需要更新状态
     */
    private fun onCloudBindInfo(it: CloudBindServiceBean?) {
        it?.let {
            // A response with configFlag other than 1 or commodityLevel 0 changes nothing, and no
            // owner bind request follows.
            if (it.configFlag != 1 || it.commodityLevel == 0) {
                return
            }
            cloudDetailPageAdapter.setMaxDeviceCountMap(it.maxDeviceCountMap)
            cloudDetailPageAdapter.setDeviceList(it.deviceList)
            cloudDetailPageAdapter.setLangMap(it.langMap)
            cloudDetailPageAdapter.notifyDataSetChanged()
            // The key equal to cloudType that is also found in langMap calls setCurrentItem and
            // decides the page. Nothing is selected when cloudType is empty.
            it.maxDeviceCountMap?.keys?.forEachIndexed { index, s ->
                if (cloudType != "" && cloudType == s && it.langMap.containsKey(s)) headerView.findViewById<CustomViewpager>(R.id.y3).setCurrentItem(
                    index,
                    true
                )
            }
            it.deviceList?.let { deviceList ->
                //摄像头列表是空的
                if (bindVideoCameraAdapter.data.isEmpty()) {
                    val bindableCameras = loadBindableCameras()
                    val size = bindableCameras.size
                    if (size > 0) {
                        // The header TextView h2 is shown only when no bindable camera was found.
                        headerView.findViewById<TextView>(R.id.h2).visibility = View.GONE
                    } else {
                        headerView.findViewById<TextView>(R.id.h2).visibility = View.VISIBLE
                    }
                    applyCameraBindState(bindableCameras, deviceList, it.langMap)
                    bindVideoCameraAdapter.setNewData(bindableCameras)
                } else {
                    // Each updated bean is written back at its data index so the adapter redraws
                    // it.
                    applyCameraBindState(
                        bindVideoCameraAdapter.data,
                        deviceList,
                        it.langMap
                    ) { position, element ->
                        bindVideoCameraAdapter.setData(position, element)
                    }
                }
            }

            // Sends the uuids of all rows, so the owner bind state of each camera comes back
            // through onCameraListUpdated; skipped when there are no rows.
            val uuidList = arrayListOf<String>()
            for (i in bindVideoCameraAdapter.data) {
                uuidList.add(i.uuid)
            }
            if(uuidList.isNotEmpty()) {
                viewModel.requestCameraNewBind(vasDataSourceService.getHomeId(), 1, uuidList)
            }

        }
    }

    /**
     * 获取摄像头绑定信息
     */
    private fun onCameraBindChanged(it: CameraBindBean?) {
        // The argument is not read; the bind service is requested again so onCloudBindInfo
        // refreshes each row's opened state and type.
        viewModel.requestCloudBindService(vasDataSourceService.getHomeId(), 1)
        GlobalLoadingDialog.dismiss()
        // Only a successful open started from an unopened row has a pending position; a release
        // done through the confirm dialog clears nothing and starts no countdown.
        if (pendingPosition >= 0) {
            startCountDown()
            pendingPosition = -1
        }
    }

    /**
     * pendingPosition is a data index, and the +1 turns it into the RecyclerView position past the
     * header, e.g. the third camera (index 2) is position 3 and key "3".
     */
    private fun startCountDown() {
        //获取到当前position的item
        val adapterPosition = pendingPosition + 1
        //开始倒计时
        val bean = DisposeBean()
        // intervalRange emits 1 through 30, the first at once and then one per second, so the row
        // shows 29 down to 0; ticks are delivered on the main thread.
        bean.disposable =
            ObservableUtils.intervalRange(1, 30, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(BackgroundSchedulerProvider.background())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(Consumer {
                    L.e("yxxs", "Observable count down  is $it")
                    val tvCountDown = bindVideoCameraAdapter.getViewByPosition(
                        findViewById<RecyclerView>(R.id.a1),
                        adapterPosition,
                        R.id.O1
                    ) as? TextView
                    // Example: tick 1 shows "29(...)", tick 30 shows "0(...)", with the string S2
                    // in the brackets.
                    tvCountDown?.text =
                        "${(30 - it).toInt()}(${resources.getString(R.string.S2)})"
                    tvCountDown?.isEnabled = false
                    tvCountDown?.setTextColor(ContextCompat.getColor(this@VideoCloudStorageActivity, R.color.J))
                    tvCountDown?.setBackgroundResource(R.drawable.vas_setting_video_bind_camera_opened_bg)
                    //当前已经绑定成功了的摄像头的位置，和map持有的是一个对象
                    var key = ""
                    // Looks up the map key whose entry is this bean, so the key does not depend on
                    // pendingPosition, which is reset right after the countdown starts.
                    countDownDisposes.entries.forEach {
                        if (it.value == bean) key = it.key
                    }
                    //当前position倒计时到多少秒
                    bean.time = it
                    if (TextUtils.isEmpty(key)) countDownDisposes[key] = bean
                    // On the last tick every countdown that has reached 30 is stopped and its
                    // button restored.
                    if (it == 30L) cancelFinishedCountDowns()
                }, Consumer { L.e("yxxs", "addCountDownDispose error is ${it.message}") })
        // Stored under the 1-based row order; this runs before the first tick is handled because
        // ticks are posted to the main thread.
        countDownDisposes[(pendingPosition + 1).toString()] = bean
    }

    private fun onToast(it: String?) {
        showToast(it)
    }

    private fun onCameraListUpdated(it: ArrayList<CameraNewBindBean>?) {
        bindVideoCameraAdapter.data.forEachIndexed { position, element ->
            it?.find { e -> e.uuid == element.uuid }?.let { b ->
                //当前摄像头列表有摄像头已经被绑定了
                element.isOwnerBind = !(b.ownerType != 0 || !b.isIsBind)
                bindVideoCameraAdapter.setData(position, element)
            }
        }
    }

    private fun loadBindableCameras(): List<BindVideoCameraBean> {
        val result = mutableListOf<BindVideoCameraBean>()
        // Keeps only devices that pass isBindableDevice; a null device list gives an empty result.
        val deviceBeans=ThingHomeSdk.getDataInstance()
            .getHomeDeviceList(vasDataSourceService.getHomeId())
        val filteredCameraList = mutableListOf<DeviceBean>()
        deviceBeans?.forEach {
            if(isBindableDevice(it)){
                filteredCameraList.add(it)
            }
        }

        filteredCameraList.forEach {
            val room= ThingHomeSdk.getDataInstance().getDeviceRoomBean(it.devId)

            // The langMap starts empty and is set by applyCameraBindState; the room name is empty
            // when the device has no room.
            val bindVideoCameraBean= BindVideoCameraBean(
                1,
                it.devId,
                it.uuid,
                it.name,
                it.iconUrl,
                room?.name?:"",
                linkedMapOf(),
                false
            )
            result.add(bindVideoCameraBean)
        }

        return result
    }


    /**
     * Requires a camera category and the 0x2000 bit in attribute, e.g. attribute 0x2001 passes and
     * 0x0001 does not.
     */
    private fun isBindableDevice(device: DeviceBean): Boolean {
        if (!CategoryChecker.isCameraCategory(device.productBean.category)) {
            return false
        }
        //设备属性需带有0x2000位
        return device.attribute and 0x2000L != 0L
    }

    /**
     * Sets the language map, the countdown state and the opened state of each camera, then calls
     * onEach with its data index; the default onEach does nothing, which suits a list not yet
     * given to the adapter.
     */
    private fun applyCameraBindState(
        cameraList: List<BindVideoCameraBean>,
        deviceList: List<CameraBindBean>,
        langMap: LinkedHashMap<String, String>,
        onEach: (Int, BindVideoCameraBean) -> Unit = { _, _ -> }
    ) {
        cameraList.forEachIndexed { index, cameraBean ->
            val displayOrder = index + 1
            //给摄像头列表的item设置语言表
            cameraBean.langMap = langMap
            //给摄像头的倒计时设置时间，对上缓存的状态
            if (countDownDisposes.containsKey(displayOrder.toString())) {
                val disposeBean = countDownDisposes[displayOrder.toString()]
                // A countdown is still running when it has no tick yet or its tick is below 30;
                // finished ones stay in the map with time 30 and are skipped.
                if (disposeBean == null || disposeBean.time == null || disposeBean.time != 30L) {
                    //摄像头的倒计时已经启动了
                    cameraBean.isCount = true
                    val time = countDownDisposes[displayOrder.toString()]?.time?.toInt() ?: 0
                    //设置摄像头当前的倒计时
                    cameraBean.conutDown = 29 - time
                }
            }
            //如果摄像头列表中有摄像头ID与开通云服务之后返回的ID相等，说明该摄像头已经被绑定了
            val b = deviceList.find { e -> e.devId == cameraBean.uuid }
            if (b != null) {
                cameraBean.isOpened = true
                cameraBean.type = b.type
            } else {
                //当前摄像头不在已绑定的列表中，即摄像头没有绑定
                if (cameraBean.isOpened) {
                    cameraBean.isOpened = false
                    cameraBean.type = ""
                }
            }
            onEach(index, cameraBean)
        }
    }

    /**
     * Handles only entries whose time is 30 and leaves them in the map, which is why
     * applyCameraBindState checks for 30.
     */
    private fun cancelFinishedCountDowns() {
        countDownDisposes.entries.forEach {
            val disposeBean = it.value
            val time = disposeBean.time
            if (time == null || time != 30L) return@forEach
            // The key minus 1 is the data index, while the key itself is the RecyclerView position
            // used for the view lookup and notifyItemChanged.
            bindVideoCameraAdapter.data[it.key.toInt() - 1].isCount = false
            countDownDisposes[it.key]?.disposable?.dispose()
            val tvCountDown = bindVideoCameraAdapter.getViewByPosition(
                findViewById<RecyclerView>(R.id.a1),
                it.key.toInt(),
                R.id.O1
            ) as? TextView
            tvCountDown?.isEnabled = true
            // The button style follows the row's current opened state, which may have changed
            // during the countdown.
            if ((bindVideoCameraAdapter.data[it.key.toInt() - 1]).isOpened) {
                tvCountDown?.setTextColor(ContextCompat.getColor(this, R.color.J))
                tvCountDown?.setBackgroundResource(R.drawable.vas_setting_video_bind_camera_opened_bg)
            } else {
                tvCountDown?.setTextColor(ContextCompat.getColor(this, R.color.c))
                tvCountDown?.setBackgroundResource(R.drawable.vas_setting_video_bind_camera_openable_bg)
            }
            bindVideoCameraAdapter.notifyItemChanged(it.key.toInt())
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * The page index is stored for the next row click; page changes trigger no request.
     */
    override fun onPageSelected(position: Int) {
        L.e("thl", position.toString())
        currentPageIndex = position
    }



}
