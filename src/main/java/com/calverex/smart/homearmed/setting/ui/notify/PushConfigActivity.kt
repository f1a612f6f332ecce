/*
 * Shows and edits the push notification settings of one channel, chosen by the "config_type"
 * extra, for the current home. A PushNotifyViewModel supplies an expandable list of switch rows
 * and, except for config type 1, a header with sound and vibration switches and a do-not-disturb
 * entry. Each toggle records which control and position changed, shows the loading dialog and asks
 * the view model to update a message type. Success triggers a refetch of the channel's configs,
 * and failure reverts the toggled control from cached values. onCreate must run initView before
 * the other setup steps, because they read the configType and header view it sets.
 */
package com.calverex.smart.homearmed.setting.ui.notify

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.calverex.security.base.adapter.BaseQuickAdapter
import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.security.protect.business.R
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.homearmed.setting.bean.PushConfigExtBean
import com.calverex.smart.homearmed.setting.bean.PushConfigType
import com.calverex.smart.homearmed.setting.bean.PushSwitchBean
import com.calverex.smart.homearmed.setting.bean.PushSwitchExtBean
import com.calverex.smart.homearmed.setting.listeners.IThingSwitchOnListener
import com.calverex.smart.uispecs.component.SwitchButton
import unnamed.AdapterFactory
import unnamed.BaseActivity
import unnamed.GlobalLoadingDialog
import unnamed.PushNotifyViewModel
import unnamed.PushSettingAdapter
import unnamed.Router
import unnamed.ToastUtils2
import unnamed.ViewModelFactory

class PushConfigActivity : BaseActivity(), View.OnClickListener, IThingSwitchOnListener,
    BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Read from the "config_type" extra; the value 1 selects the alert header and turns off every
     * header-switch and do-not-disturb path.
     */
    private var configType = 0
    private var title: String = ""
    /**
     * Records which control sent the latest update, so the messageTypeError observer knows which
     * one to revert.
     */
    private var pushConfigType: PushConfigType = PushConfigType.NORMAL
    /**
     * Position of the last toggled or clicked row, used to revert that row on failure and to
     * scroll back to it after a reload.
     */
    private var switchPosition: Int = 0
    /**
     * Requested state of the last row toggle, which updateSwitchValue inverts on failure.
     */
    private var switchOn: Boolean = true
    /**
     * False until the first onResume, so the initial resume does not repeat the fetch that
     * initData already started.
     */
    private var resumed = false
    /**
     * Assigned only when configType is not 1; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mHeaderView: View
    private lateinit var absFamilyService:AbsFamilyService
    val viewCache: MutableMap<Int,View> = mutableMapOf<Int,View>()

    private val viewModel: PushNotifyViewModel by lazy {
        ViewModelFactory.getViewModel(this, PushNotifyViewModel::class.java)
    }

    private val adapter: PushSettingAdapter by lazy {
        AdapterFactory.create(arrayListOf())
    }

    /**
     * The order matters: initView sets configType and mHeaderView, initData needs configType, and
     * bindListeners needs the header.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push_config)
        initView()
        initData()
        bindListeners()
        observeViewModel()
    }

    private fun observeViewModel() {
        val ctx = this
        viewModel.errorMsg.observe(this){
            GlobalLoadingDialog.dismiss()
            ToastUtils2.showShort(ctx,it)
        }
        viewModel.expandableItems.observe(this){
            GlobalLoadingDialog.dismiss()
            adapter.setNewData(it)
            adapter.expandAll()
            // Keeps the list on the row the user just toggled after the data is replaced.
            getCachedView<RecyclerView>(R.id.rv_push_config)!!.scrollToPosition(switchPosition)
        }
        viewModel.pushConfigs.observe(this){
            GlobalLoadingDialog.dismiss()
        }
        viewModel.messageTypeResult.observe(this){
            GlobalLoadingDialog.show(ctx)
            // A successful switch update reloads the whole channel (empty key) so the rows show
            // the server's state.
            viewModel.fetchPushConfigs(absFamilyService.getCurrentHomeId(),viewModel.channelName(configType),"")
        }
        viewModel.messageTypeError.observe(this){
            GlobalLoadingDialog.dismiss()
            ToastUtils2.showShort(ctx,it)
            // A failed row toggle is reverted through the list data instead of a header switch.
            if (pushConfigType == PushConfigType.NORMAL){
                updateSwitchValue()
                return@observe
            }
            viewModel.pushConfigsByKey.value?.let {list->
                if (list.size <= 0){
                    return@observe
                }
                // Header switches are restored from the first entry's switch list, which the last
                // fetch by key cached and which still holds the server values.
                val bean = list[0]
                val switchList = bean.switchList
                when (pushConfigType){
                    PushConfigType.NORMAL ->{
                        updateSwitchValue()
                    }
                    PushConfigType.SOUND -> {
                        if (switchList.size <= 0){
                            return@observe
                        }
                        // A value of 0 means off. setCheckedNoEvent changes the switch without
                        // calling its listener, so the revert does not send a new update.
                        if (switchList[0].value == 0){
                            mHeaderView.findViewById<SwitchButton>(R.id.sb_sound).setCheckedNoEvent(false)
                        }else{
                            mHeaderView.findViewById<SwitchButton>(R.id.sb_sound).setCheckedNoEvent(true)
                        }
                    }
                    PushConfigType.VIBRATION -> {
                        if (switchList.size <= 1){
                            return@observe
                        }
                        if (switchList[1].value == 0){
                            mHeaderView.findViewById<SwitchButton>(R.id.sb_vibration).setCheckedNoEvent(false)
                        }else{
                            mHeaderView.findViewById<SwitchButton>(R.id.sb_vibration).setCheckedNoEvent(true)
                        }
                    }
                    else -> {}
                }
            }
        }
        // Follows a bizKey change from onItemChildClick by reloading the channel.
        viewModel.updateResult.observe(this){
            GlobalLoadingDialog.show(ctx)
            viewModel.fetchPushConfigs(absFamilyService.getCurrentHomeId(),viewModel.channelName(configType),"")
        }
        viewModel.pushConfigsByKey.observe(this){
            if (it.isNullOrEmpty()){
                return@observe
            }
            // Only the first entry's switch list drives the header.
            val list = it[0].switchList
            if (list.isNotEmpty()){
                bindHeaderSwitches(list)
            }
        }
    }

    /**
     * Reverts the row at switchPosition after a failed update by writing the opposite of the
     * requested state. For example, a failed attempt to switch on (switchOn true) sets value to 0,
     * and re-posting the list makes the expandableItems observer rebind it.
     */
    private fun updateSwitchValue(){
        viewModel.expandableItems.value?.let {list->
            if (list.size <= 0){
                return
            }
            viewModel.expandableItems.value?.let {
                val bean = list[switchPosition]
                if (bean is PushSwitchExtBean){
                    if (switchOn){
                        bean.value = 0
                    }else{
                        bean.value = 1
                    }
                }
                list[switchPosition] = bean
                viewModel.setExpandableItems(list)
            }
        }
    }

    private fun bindListeners() {
        adapter.setListener(this)
        adapter.setOnItemChildClickListener(this)
        // Config type 1 has no do-not-disturb text to bind.
        if (configType != 1){
            mHeaderView.findViewById<TextView>(R.id.tv_disturb).setOnClickListener(this)
        }
    }

    /**
     * Entry 0 feeds the sound switch. With two or more entries, the extra switches group is shown
     * and the last entry's name labels the do-not-disturb text. The listeners are set again on
     * every emission, so they capture the latest list.
     */
    private fun bindHeaderSwitches(switchList:List<PushSwitchBean>){
        if (switchList.isNotEmpty()){
            mHeaderView.findViewById<SwitchButton>(R.id.sb_sound).setCheckedNoEvent(switchList[0].value == 1)
            if (switchList.size > 1){
                mHeaderView.findViewById<Group>(R.id.group_more_switches).visibility = View.VISIBLE
                mHeaderView.findViewById<TextView>(R.id.tv_disturb).text = switchList.last().name
            }else{
                mHeaderView.findViewById<Group>(R.id.group_more_switches).visibility = View.GONE
            }
        }
        val ctx = this@PushConfigActivity
        // Sends switchList[0].type with 1 for on or 0 for off. The loading dialog is shown even
        // when the list is empty and no request is sent.
        mHeaderView.findViewById<SwitchButton>(R.id.sb_sound).setOnCheckedChangeListener { buttonView, isChecked ->
            ctx.pushConfigType = PushConfigType.SOUND
            GlobalLoadingDialog.show(ctx)
            if (switchList.isNotEmpty()) {
                if (isChecked){
                    ctx.viewModel.updateMessageType(
                        ctx.absFamilyService.getCurrentHomeId(),
                        ctx.viewModel.channelName(ctx.configType),
                        switchList[0].type, 1
                    )
                }else{
                    ctx.viewModel.updateMessageType(
                        ctx.absFamilyService.getCurrentHomeId(),
                        ctx.viewModel.channelName(ctx.configType),
                        switchList[0].type, 0
                    )
                }
            }
        }
        // Same as the sound switch but uses entry 1, so it sends a request only when at least two
        // entries exist.
        mHeaderView.findViewById<SwitchButton>(R.id.sb_vibration).setOnCheckedChangeListener { buttonView, isChecked ->
            ctx.pushConfigType = PushConfigType.VIBRATION
            GlobalLoadingDialog.show(ctx)
            if (switchList.size > 1){
                if(isChecked){
                    ctx.viewModel.updateMessageType(ctx.absFamilyService.getCurrentHomeId(),ctx.viewModel.channelName(ctx.configType),switchList[1].type,1)
                }else{
                    ctx.viewModel.updateMessageType(ctx.absFamilyService.getCurrentHomeId(),ctx.viewModel.channelName(ctx.configType),switchList[1].type,0)
                }
            }
        }
    }

    /**
     * The adapter calls this through setListener when a row switch is turned on.
     */
    override fun onSwitchOn(position: Int) {
        calculateSwitchValue(position,1)
    }

    override fun onSwitchOff(position: Int) {
        calculateSwitchValue(position,0)
    }

    /**
     * type is 1 for on and 0 for off and is sent unchanged as the new value. Position and state
     * are stored before the checks, so the failure handler can revert the row. Only
     * PushSwitchExtBean rows send an update.
     */
    private fun calculateSwitchValue(position:Int,type:Int){
        switchPosition = position
        switchOn = type == 1
        viewModel.expandableItems.value?.let {
            if (it.size <= 0){
                return@calculateSwitchValue
            }
            if (viewModel.expandableItems.value!= null && position > viewModel.expandableItems.value!!.size){
                return@calculateSwitchValue
            }
            if (position < 0 || position > (viewModel.expandableItems.value?.size ?: 0)){
                return@calculateSwitchValue
            }
            GlobalLoadingDialog.show(this)
            val item = viewModel.expandableItems.value?.let {
                it[position]
            }
            if (item is PushSwitchExtBean){
                pushConfigType = PushConfigType.NORMAL
                viewModel.updateMessageType(absFamilyService.getCurrentHomeId(),viewModel.channelName(configType),item.type,type)
            }
        }
    }

    /**
     * The family service must be assigned before any call to getCurrentHomeId. The
     * "customizeConfig" key fetch fills the header switches, so it is skipped for config type 1.
     */
    private fun initData() {
        absFamilyService = ViewModelFactory.getService(AbsFamilyService::class.java)
        GlobalLoadingDialog.show(this)
        viewModel.fetchPushConfigs(absFamilyService.getCurrentHomeId(),viewModel.channelName(configType),"")
        if (configType != 1) {
            viewModel.fetchPushConfigsByKey(
                absFamilyService.getCurrentHomeId(),
                viewModel.channelName(configType),
                "customizeConfig"
            )
        }
    }

    /**
     * If "config_title" is missing, getString returns null and toString() turns it into the text
     * "null".
     */
    private fun initView() {
        val bundle = intent.extras
        bundle?.run {
            configType = getInt("config_type")
            title = getString("config_title").toString()
        }

        getCachedView<ActivityToolBar>(R.id.toolbar)!!.run {
            setCenterTitle(this@PushConfigActivity.title)
            setCenterTitleColor(ContextCompat.getColor(this@PushConfigActivity, R.color.toolbar_title))
            setLeftImageOnClickListener(this@PushConfigActivity)
        }
        getCachedView<RecyclerView>(R.id.rv_push_config)!!.run {
            layoutManager = LinearLayoutManager(this@PushConfigActivity)
            adapter = this@PushConfigActivity.adapter
        }
        // Config type 1 gets a plain header without the sound/vibration switches
        if (configType != 1){
            // mHeaderView is kept only for this header, because the later switch and
            // do-not-disturb bindings look up views inside it.
            mHeaderView = View.inflate(this,R.layout.layout_push_config_header,null)
            adapter.addHeaderView(mHeaderView)
        }else{
            val view = View.inflate(this,R.layout.layout_push_config_alert_header,null)
            adapter.addHeaderView(view)
        }
    }

    /**
     * Caches successful findViewById results by id. Misses are not cached, so a later call
     * searches again. The cast to T is unchecked, so a wrong type argument fails only when the
     * caller uses the result.
     */
    fun <T : View> getCachedView(viewId: Int): T? {
        val cache = viewCache
        // 通过 viewId 获取缓存的 View
        var view: View? = cache[viewId]
        // 如果缓存中不存在该 View
        if (view == null) {
            // 通过 findViewById() 找到 View
            view = this.findViewById(viewId)
            // 如果找到了 View
            if (view != null) {
                // 将 View 添加到缓存中
                cache[viewId] = view
            }
        } else {
            return view as T?
        }
        // 返回 View
        return view as T?
    }

    /**
     * Uses the class's fully qualified name as the page name.
     */
    override fun getPageName(): String = PushConfigActivity::class.java.name

    /**
     * The toolbar's back icon closes the screen. The do-not-disturb text opens the
     * "securityDonotDisturb" route, passing the last switch of the first by-key entry as JSON
     * under "KEY_DISTURB" along with configType.
     */
    override fun onClick(view: View?) {
        if (view?.id == R.id.iv_toolbar_left){
            finish()
        }else if (view?.id == R.id.tv_disturb){
            if (viewModel.pushConfigsByKey.value != null){
                val value = viewModel.pushConfigsByKey.value?.let { if (it.size > 0) it[0] else null }
                if (value != null){
                    val bundle = Bundle()
                    bundle.putString("KEY_DISTURB", JSON.toJSONString(value.switchList[value.switchList.size - 1]))
                    bundle.putInt("config_type", configType)
                    Router.open(
                        Router.buildRequest(this, "securityDonotDisturb", bundle))
                }
            }
        }
    }

    /**
     * Tapping a row's action view sends that row's bizKey to updateBizKey. The row at the tapped
     * position is cast to PushConfigExtBean, and the updateResult observer then reloads the list.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (view?.id == R.id.item_push_config_action){
            switchPosition = position
            viewModel.expandableItems.value?.let {
                if (it.size <= 0){
                    return@onItemChildClick
                }
                GlobalLoadingDialog.show(this)
                val bean = it[position] as PushConfigExtBean
                viewModel.updateBizKey(absFamilyService.getCurrentHomeId(),viewModel.channelName(configType),bean.bizKey)
            }
        }
    }

    /**
     * Later resumes, such as returning from the do-not-disturb screen, refetch the header data so
     * changes made there are shown.
     */
    override fun onResume() {
        super.onResume()
        if (resumed && configType != 1){
            viewModel.fetchPushConfigsByKey(absFamilyService.getCurrentHomeId(),viewModel.channelName(configType),"customizeConfig")
        }
        resumed = true
    }
}
