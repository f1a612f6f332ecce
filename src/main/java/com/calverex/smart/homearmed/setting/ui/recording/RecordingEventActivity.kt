/*
 * Lists the recording events of the current home. For rows with item type 1, it opens the camera
 * binding page for that event's sensor. onCreate builds the toolbar and list and starts observing
 * RecordingEventViewModel, while onResume reloads the events each time the page comes back into
 * view. A null or empty result hides the list and shows the K0 view with a message and icon.
 */
package com.calverex.smart.homearmed.setting.ui.recording

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.security.protect.business.R
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.homearmed.setting.bean.RecordingEventBean
import kotlin.LazyThreadSafetyMode
import unnamed.BaseActivity
import unnamed.RecordingEventAdapter
import unnamed.RecordingEventViewModel
import unnamed.Router
import unnamed.ServiceLocator
import unnamed.ViewModelFactory

/**
 * 事件录制列表页面
 */
class RecordingEventActivity : BaseActivity() {
    /**
     * Assigned in onCreate, which runs before the first onResume calls initData.
     */
    private lateinit var absFamilyService: AbsFamilyService

    // Caches views looked up by id
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Starts empty and is refilled through setNewData on every eventList update.
     */
    private val recordingEventAdapter by lazy(LazyThreadSafetyMode.NONE) { RecordingEventAdapter(mutableListOf()) }
    private val viewModel by lazy { ViewModelFactory.obtain(this, RecordingEventViewModel::class.java) }

    override fun getPageName(): String = "RecordingEventActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.J)

        absFamilyService =
            ServiceLocator.getServiceManager()
                .findService(AbsFamilyService::class.java.name) as AbsFamilyService

        initView()
        observeViewModel()
    }

    /**
     * Reloading here, not in onCreate, refreshes the list when returning from the camera binding
     * page.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    private fun observeViewModel() {
        // A non-empty list shows the RecyclerView and hides K0. Both visibilities are set each
        // time, so the view can switch back after an earlier empty result.
        viewModel.eventList.observe(this) { list ->
            if (list != null && list.isNotEmpty()) {
                recordingEventAdapter.setNewData(list)
                (findCachedViewById(R.id.Q0) as RecyclerView).visibility = View.VISIBLE
                findCachedViewById(R.id.K0)!!.visibility = View.GONE
            } else{
                (findCachedViewById(R.id.Q0) as RecyclerView).visibility = View.GONE
                // In the empty case, the R.string.u0 text and armed_empty_view_icon are shown.
                findCachedViewById(R.id.K0)!!.visibility = View.VISIBLE
                (findCachedViewById(R.id.a) as TextView).visibility = View.GONE
                (findCachedViewById(R.id.c) as TextView).text = resources.getString(R.string.u0)
                (findCachedViewById(R.id.b) as ImageView).setImageResource(R.drawable.armed_empty_view_icon)
            }
        }
        // Errors only show a toast and leave the current list as it is.
        viewModel.errorMessage.observe(this) { msg ->
            showToast(msg)
        }
    }

    private fun initData() {
        val homeId = absFamilyService.getCurrentHomeId()
        viewModel.loadEvents(homeId)
    }

    private fun initView() {
        // 设置标题
        (findCachedViewById(R.id.T0) as ActivityToolBar).apply {
            setLeftImageOnClickListener { finish() }
            setCenterTitle(resources.getString(R.string.Z))
            setCenterTitleColor(
                ContextCompat.getColor(this@RecordingEventActivity, R.color.l)
            )
        }

        (findCachedViewById(R.id.Q0) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(this@RecordingEventActivity)
            adapter = recordingEventAdapter
        }
        // Each row is cast to RecordingEventBean. Rows of any item type other than 1 ignore taps.
        recordingEventAdapter.setOnItemClickListener { _, _, position ->
            val eventBean =
                recordingEventAdapter.data[position] as RecordingEventBean
            if (eventBean.itemType == 1) {
                val bundle = Bundle()
                // These keys must match the ones that RecordingCameraListActivty.readIntentExtras
                // reads.
                bundle.putString("sensorId", eventBean.deviceId)
                bundle.putString("ruleId", eventBean.ruleId)
                bundle.putString("productId", eventBean.productId)
                bundle.putLong("roomId", eventBean.roomId)
                bundle.putString("deviceName", eventBean.deviceName)
                Router.open(Router.build(this, "securityRecordingCameraList", bundle))
            }
        }
    }

    /**
     * Caches only successful lookups, so an id that is not found is looked up again on every call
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
