/*
 * Lists a device's timers and lets the user add, edit, toggle and delete them. onCreate reads
 * device and task extras and builds a TimerViewModel wired to a use case and repository. It
 * registers observers, attaches a TimerListAdapter, then asks the view model to refresh. LiveData
 * carries the list, the loading state, errors, and the group ids of toggled or deleted timers, and
 * the observers switch between the list and an empty-state layout. Adding or editing goes through
 * the router with request code 2 or 1, and a RESULT_OK return from either reloads the list.
 */
package com.calverex.smart.timer.ui.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.device.bean.AlarmTimerBean
import com.calverex.smart.timer.sdk.data.ThingTimerService
import com.calverex.smart.timer.sdk.repository.api.ITimerRepository
import com.calverex.smart.timer.ui.R
import com.calverex.smart.timer.ui.adapter.TimerListAdapter
import com.calverex.smart.timer.usecase.api.ITimerUseCase
import com.calverex.smart.timer.usecase.impl.TimerUseCaseManager
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.utils.DialogUtil
import com.calverex.smart.widget.loading.api.IThingLoadingToastController
import com.calverex.stencil.bean.AlarmDpBean
import unnamed.TimerPageRepository
import unnamed.BaseActivity
import unnamed.DeviceCapabilityChecker
import unnamed.DeviceOfflineHelper
import unnamed.ErrorMessageUtils
import unnamed.FilteredTimerRepository
import unnamed.LoadingToastFactory
import unnamed.Router
import unnamed.TimerViewModel

open class TimerActivity : BaseActivity(), View.OnClickListener {

    @JvmField
    protected var listState: DeviceOfflineHelper? = null
    @JvmField
    protected var titleBackgroundColor = 0
    @JvmField
    protected var groupId: Long = 0
    @JvmField
    protected var gwId = ""
    @JvmField
    protected var devId = ""
    @JvmField
    protected var taskName: String? = null
    @JvmField
    protected var dpList: MutableList<AlarmDpBean>? = null
    @JvmField
    protected var adapter : TimerListAdapter? = null
    @JvmField
    protected var viewModel: TimerViewModel? = null
    private var loadingController: IThingLoadingToastController? = null
    private val viewCache = mutableMapOf<Int, View>()

    companion object {}

    override fun getPageName(): String = TimerActivity::class.java.simpleName

    open fun initViewModelAndObservers(){
        initViewModel()
        observeViewModel()
    }

    open fun initData() {
        viewModel?.refreshList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 is an edit and 2 is a new timer, as set in openTimerEditor. Any other
        // code, or a non-OK result, leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && (requestCode == 1 || requestCode == 2)) {
            viewModel?.refreshList()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.b)
        // Extras are read first because initView uses titleBackgroundColor and initViewModel uses
        // the ids, task name and dp list.
        readIntentExtras()
        initToolbar()
        initView()
        // The view model must exist before setupRecyclerView hands it to the adapter. Observers
        // registered here receive nothing until the activity is started, and by then the adapter
        // is set.
        initViewModelAndObservers()
        setupRecyclerView(arrayListOf())
        initData()
    }

    private fun readIntentExtras() {
        gwId = intent.getStringExtra("extra_gwid").orEmpty()
        devId = intent.getStringExtra("extra_devid").orEmpty()
        groupId = intent.getLongExtra("extra_group_id", 0)
        // orEmpty makes taskName non-null here, so createRepository's choice depends only on
        // whether it is empty.
        taskName = intent.getStringExtra("extra_task_name").orEmpty()
        // A null result from parsing the extra_dp string falls back to an empty mutable list.
        dpList = (JSON.parseArray(
            intent.getStringExtra("extra_dp"),
            AlarmDpBean::class.java
        )) ?: mutableListOf()
        titleBackgroundColor = intent.getIntExtra("extra_title_background_color", 0)
    }
    
    open fun initViewModel() {
        viewModel = ViewModelProvider(this).get(TimerViewModel::class.java)
        viewModel?.configure(
            devId,
            gwId,
            intent.getIntExtra("extra_repeat_mode", 0),
            taskName,
            dpList,
            createUseCase()
        )
    }
    
    open fun createUseCase(): ITimerUseCase = TimerUseCaseManager.getNewTimerUseCase(
        createRepository(),
        viewModel,
    )
    
    open fun createRepository(): ITimerRepository<AlarmTimerBean> {
        val service = ThingTimerService()
        // A null or empty task name uses TimerPageRepository. Otherwise timers are filtered by
        // task name and devId.
        return if (taskName.isNullOrEmpty()){
            TimerPageRepository(service, null)
        }else{
            FilteredTimerRepository(service, taskName, devId)
        }
    }
    
    open fun observeViewModel() {
        viewModel?.timerList?.observe(this) { list ->
            if (list.isNotEmpty()) {
                adapter?.replaceData(list)
                // The adapter's count is checked again after replaceData, and if it reports zero
                // the empty state is still shown.
                if (adapter != null && adapter!!.itemCount == 0) {
                    showEmptyState()
                } else {
                    getCachedView<RelativeLayout>(R.id.i)!!.visibility = View.GONE
                    getCachedView<RecyclerView>(R.id.n)!!.visibility = View.VISIBLE
                    getCachedView<TextView>(R.id.D)!!.visibility = View.VISIBLE
                    getCachedView<TextView>(R.id.t)!!.visibility = View.VISIBLE
                    adapter?.notifyDataSetChanged()
                }
            } else {
                showEmptyState()
            }
        }
        
        viewModel?.loading?.observe(this) { isLoading ->
            if (isLoading) {
                // A new controller is created for each true value, and a false value dismisses
                // only the most recent one.
                loadingController = LoadingToastFactory.create()
                loadingController?.show(this)
            } else {
                loadingController?.dismiss()
            }
        }
        
        viewModel?.result?.observe(this) { result ->
            ErrorMessageUtils.showError(
                this,
                result.errorCode,
                result.error
            )
        }

        // Each emitted group id flips the matching timer's status locally: 1 becomes 0, and 0 or
        // any other value becomes 1. Only that row is then updated, and ids not found in the list
        // are ignored.
        viewModel?.updatedGroupIds?.observe(this) { id ->
            adapter?.data?.let {
                val bean = it.firstOrNull { item ->
                    (item as AlarmTimerBean).groupId == id
                }

                if (bean != null) {
                    if (bean.status == 1) {
                        bean.status = 0
                    } else {
                        bean.status = 1
                    }

                    adapter?.updateItem(bean)
                }
            }
        }

        // When a deletion is reported, the first timer with that group id is removed, and the
        // empty state appears once no rows remain.
        viewModel?.deletedGroupIds?.observe(this) { id ->
            adapter?.data?.let {
                val bean = it.firstOrNull { item ->
                    (item as AlarmTimerBean).groupId == id
                }
                if (bean != null) {
                    adapter!!.removeItem(bean)
                    if (adapter!!.itemCount < 1) {
                        showEmptyState()
                    }

                }
            }
        }
    }

    private fun setupRecyclerView(timerList: List<AlarmTimerBean>) {
        val layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        
        getCachedView<RecyclerView>(R.id.n)!!.layoutManager = layoutManager
        
        val abilities = DeviceCapabilityChecker.isSupported()
        val enableFilter = intent.getBooleanExtra("enableFilter", false)
        
        adapter = TimerListAdapter(
            this,
            R.layout.h,
            timerList,
            abilities,
            enableFilter
        ).apply {
            setDpList(dpList)
            setDevId(devId)
            setGroupId(groupId)
            setViewModel(viewModel)
            // Taps outside the current data range are ignored. A valid tap opens the editor for
            // that timer.
            setOnItemClickListener { _, position ->
                if (position >= 0 && data != null && data.size > position) {
                    openTimerEditor(data[position] as AlarmTimerBean?)
                }
            }
            
            setOnItemDeleteListener { _, position ->
                if (position != -1 && data != null && data.size > position) {
                    confirmDelete(position)
                }
            }
        }
        
        getCachedView<RecyclerView>(R.id.n)!!.adapter = adapter
    }

    private fun confirmDelete(position: Int) {
        FamilyDialogUtils.showConfirmAndCancelDialog(this, null,
            getString(R.string.i), object: FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    // The timer is read from adapter data at the position captured when delete was
                    // requested. The row itself is removed only once deletedGroupIds reports its
                    // group id.
                    viewModel?.deleteTimer(adapter!!.data[position] as AlarmTimerBean)
                }

                override fun onCancelClick() {}
            }
        )
    }

    /**
     * Only informs the user, since the button callback does nothing.
     */
    private fun showConfirmDialog() {
        DialogUtil.createAlertDialog(
            this, null,
            getString(com.calverex.smart.base.R.string.z3),
            getString(com.calverex.smart.base.R.string.u),
            null,
            null
        ) { _: DialogInterface, _: Int -> }.show()
    }

    private fun showEmptyState() {
        getCachedView<RelativeLayout>(R.id.i)!!.visibility = View.VISIBLE
        getCachedView<RecyclerView>(R.id.n)!!.visibility = View.GONE
        getCachedView<TextView>(R.id.D)!!.visibility = View.GONE
        getCachedView<TextView>(R.id.t)!!.visibility = View.GONE
    }

    open fun initView() {
        getCachedView<TextView>(R.id.t)!!.setOnClickListener(this)
        getCachedView<TextView>(R.id.x)!!.setOnClickListener(this)
        hideTitleBarLine()
        title = getString(com.calverex.smart.base.R.string.y3)
        setDisplayHomeAsUpEnabled()
        if (titleBackgroundColor != 0) {
            mToolBar.setBackgroundColor(titleBackgroundColor)
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id ?: return
        if (id == R.id.t) {
            // Adding is capped at 30 timers: with 29 rows the editor opens, and with 30 this
            // dialog shows instead. A null adapter also shows the dialog.
            if (adapter != null && adapter!!.data.size < 30) {
                openTimerEditor(null)
            } else {
                showConfirmDialog()
            }
        } else if (id == R.id.x) {
            // This second button opens the editor for a new timer without the count check.
            openTimerEditor(null)
        }
    }

    open fun openTimerEditor(timerInfo: AlarmTimerBean?) {
        val bundle = Bundle().apply {
            putParcelable("GWTIMER", viewModel?.buildWrapper(timerInfo))
            // putAll runs after GWTIMER, so every launch extra is forwarded, and one under the
            // same key would replace the wrapper.
            putAll(intent.extras)
        }
        Router.navigate(
            Router.createRoute(
                this,
                "addAlarm",
                bundle,
                if (timerInfo == null) 2 else 1
            )
        )
    }
    
    // getCachedView方法 - 使用缓存避免重复查找
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getCachedView(viewId: Int): T? {
        return viewCache.getOrPut(viewId) {
            // The return inside the inline getOrPut lambda leaves getCachedView with null before
            // anything is stored, so a missing view is looked up again on the next call. The as?
            // cast yields null if the cached view is not a T.
            findViewById<T>(viewId) ?: return null
        } as? T
    }
}
