/*
 * Shows a date-grouped message list in which the user checks messages and then runs one batch
 * action on them, picked by batchType: favorite, delete or cancel favorite. The first list comes
 * from the intent extras. Refresh and load-more go through MsgCenterViewModel, whose LiveData
 * observers pass results to setMessageList, which regroups the list with DateGrouper and rebinds
 * the adapter. Checked state lives in two lists that each toggle must update together: the flat
 * centerMessageList and adapterItems, which holds DateItemBean headers with subItems plus
 * MsgDetailBean rows. After an action succeeds, an observer removes the checked rows and posts a
 * RefreshEvent with selectedMsgIds on the ThingSdk event bus.
 */
package com.calverex.smart.msgcenter.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.calverex.security.base.adapter.BaseQuickAdapter
import com.calverex.security.base.adapter.entity.MultiItemEntity
import com.calverex.security.protect.business.R
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.msgcenter.bean.Condition
import com.calverex.smart.msgcenter.bean.DateItemBean
import com.calverex.smart.msgcenter.bean.MsgDetailBean
import com.calverex.smart.msgcenter.bean.RefreshEvent
import com.calverex.smart.msgcenter.viewModel.MsgCenterViewModel
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView
import unnamed.BaseActivity
import unnamed.DateGrouper
import unnamed.DateParser
import unnamed.EventTracker
import unnamed.GlobalLoadingDialog
import unnamed.MsgCenterAdapter
import unnamed.ServiceFactory
import unnamed.TimeFormatter
import unnamed.ToastUtils2
import unnamed.ViewModelHelper

class MsgCenterBatchActivity : BaseActivity(), View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Picks the batch action: 0 favorites (submit type 1), 1 deletes, 2 cancels favorites (submit
     * type 0). Any other value makes the bottom button do nothing and leaves its label unset.
     */
    private var batchType = 0
    private lateinit var absFamilyService: AbsFamilyService
    /**
     * Read from the extras; it indexes the titles as messageType - 1 for values 1..4 and is sent
     * as a Long in every RefreshEvent.
     */
    private var messageType = 0
    /**
     * Paging offset: refreshData sets it to 0 and loadMoreData adds pageSize. The loadingMore
     * observer subtracts one, so 20 becomes 19.
     */
    private var offset = 0
    /**
     * Adapter position that initPageState scrolls to on entry.
     */
    private var currentIndex = 0
    /**
     * Filled only by getView; ids that findViewById cannot resolve are not cached, so the lookup
     * runs again on the next call.
     */
    private val viewCache = mutableMapOf<Int, View>() //view缓存器

    // 按 id 查找 view，找到后放入缓存
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> getView(id: Int): T {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }

    /**
     * startTime and endTime are "yyyy-MM-dd" strings; the date filter is added to a query only
     * when both are non-empty.
     */
    private var startTime: String = ""
    private var endTime: String = ""
    /**
     * Added to the query condition only when it holds at least one id.
     */
    private var deviceIds = ArrayList<String>()
    /**
     * Page length for every query; a returned page shorter than this ends load-more.
     */
    private var pageSize = 20
    override fun getPageName(): String {
        return javaClass.simpleName
    }

    /**
     * Flat list that DateGrouper regroups; its isChecked flags are kept in step with the matching
     * rows in adapterItems.
     */
    private var centerMessageList: ArrayList<MsgDetailBean> = arrayListOf()
    /**
     * Replaced, not mutated, by grouping and by the removal methods, so each replacement is
     * followed by adapter.setNewData. Click positions index this list, so it must match what the
     * adapter shows.
     */
    private var adapterItems: ArrayList<MultiItemEntity> = arrayListOf()

    // 本次批量操作选中的消息 id
    private var selectedMsgIds: ArrayList<String> = arrayListOf()

    /**
     * Created on first use; initData touches it first by calling loadTitles.
     */
    private val viewModel by lazy {
        ViewModelHelper.getViewModel(this, MsgCenterViewModel::class.java)
    }

    /**
     * Starts with an empty list; rows arrive only through setNewData.
     */
    private val adapter: MsgCenterAdapter by lazy {
        ServiceFactory.createAdapter(this, false, arrayListOf())
    }

    /**
     * Back and cancel both just finish; select_all checks every row and has no matching uncheck
     * path here.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> {
                finish()
            }
            R.id.select_all -> {
                setAllChecked(true, true)
            }
            R.id.cancel -> {
                finish()
            }
            R.id.bottom_action -> {
                onBottomAction()
            }
        }
    }

    /**
     * 底部选中操作按钮
     */
    private fun onBottomAction() {
        // Example: batchType 2 calls submitFavoriteOrDelete(0), while batchType 1 goes through the
        // separate delete request.
        when (batchType) {
            0 -> {
                submitFavoriteOrDelete(1)
            }
            1 -> {
                deleteSelected()
            }
            2 -> {
                submitFavoriteOrDelete(0)
            }
        }
    }

    /**
     * Order matters: initData sets the extras, the service and the titles that initView reads, and
     * initPageState needs the adapter that initView attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_msg_center_batch)
        initData()
        initView()
        bindListeners()
        observeViewModel()
        // 初始化导航页面状态
        initPageState()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Changes happen only when the tapped row is in edit mode, which updateEditState and
     * setAllChecked turn on.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            R.id.card_check -> {
                // 选中 || 取消选中每一天数据，子项也要取消选中
                if (adapterItems[position] is DateItemBean) {
                    val bean = adapterItems[position] as DateItemBean
                    if (bean.isEdit) {
                        // 父选择
                        bean.isChecked = !bean.isChecked
                        // 子选择
                        bean.subItems.forEach {
                            it.isChecked = bean.isChecked
                        }
                        // 同步上一个列表的子项目
                        centerMessageList.forEach {
                            // The day key is the text before the first space in
                            // TimeFormatter.getNowTime(gmtCreate), compared with the header's date
                            // string.
                            if (bean.date == TimeFormatter.getNowTime(it.centerMessageBean.gmtCreate).split(
                                            " "
                                    )[0]
                            ) {
                                it.isChecked = bean.isChecked
                            }
                        }
                        this.adapter.setNewData(adapterItems)
                        // 更新选中数目
                        updateSelectionCount()
                    }
                }
            }
            // Both the row body and its checkbox toggle the same row.
            R.id.item_check, R.id.check_box -> {
                toggleItemChecked(position)
            }
        }

    }

    /**
     * 单体条目选中与取消
     */
    private fun toggleItemChecked(position: Int) {
        // Flips one row, copies the change to the flat-list message with the same msgId, then
        // recomputes the header of that row's day. Example: a day with three subItems, two
        // checked; checking the third sets the header to true, and unchecking any one sets it to
        // false.
        if (adapterItems[position] is MsgDetailBean) {
            var bean = adapterItems[position] as MsgDetailBean
            if (bean.isEdit) {
                // 父选择
                bean.isChecked = !bean.isChecked
                // 同步上一个列表的子项目
                centerMessageList.forEach {
                    if (it.centerMessageBean.msgId == bean.centerMessageBean.msgId) {
                        it.isChecked = bean.isChecked
                    }
                }
                // 如果取消了一个条目的选中，也要取消其组的父选中状态
                if (!bean.isChecked) {
                    adapterItems.forEach {
                        if (it is DateItemBean) {
                            if (it.date == TimeFormatter.getNowTime(bean.centerMessageBean.gmtCreate).split(" ")[0]) {
                                it.isChecked = false
                            }
                        }
                    }
                }
                // 查询父下的子项目是否都选中，若都选中则父状态也选中
                adapterItems.forEach {
                    if (it is DateItemBean) {
                        if (it.date == TimeFormatter.getNowTime(bean.centerMessageBean.gmtCreate).split(" ")[0]) {
                            if (it.subItems.filter { pp -> !pp.isChecked }.isEmpty()) {
                                it.isChecked = true
                            }
                        }
                    }
                }
                adapter.setNewData(adapterItems)
                // 更新选中数目
                updateSelectionCount()
            }
        }
    }

    override fun onLoadMoreRequested() {
        loadMoreData()
    }

    override fun onRefresh() {
        refreshData()
    }

    /**
     * 添加消息数据，然后添加时间条目元素进行数据分组
     */
    private fun setMessageList(localList: List<MsgDetailBean>, isResetData: Boolean) {
        // When isResetData is false, both lists are cleared and the page replaces them. When it is
        // true, the page is added to the existing messages and the list scrolls to the last row
        // shown before the append. Example: 25 adapter rows (headers included) scrolls to position
        // 24.
        var adapterSize = adapter.itemCount
        if (!isResetData) {
            centerMessageList.clear()
            adapterItems.clear()
            adapterSize = 0
        }
        centerMessageList.addAll(localList)
        // Regrouping builds the whole list again, so header check states are worked out again from
        // their subItems below.
        adapterItems = DateGrouper.groupByDate(centerMessageList) as ArrayList<MultiItemEntity>
        if (centerMessageList.size == 0) {
            getView<View>(R.id.empty_view).visibility = View.VISIBLE
        } else {
            getView<View>(R.id.empty_view).visibility = View.GONE
        }
        // 更新父的选中状态
        adapterItems.forEach {
            if (it is DateItemBean) {
                if (it.subItems.filter { pp -> !pp.isChecked }.isEmpty()) {
                    it.isChecked = true
                }
            }
        }
        adapter.setNewData(adapterItems)
        adapter.expandAll()
        if (adapterSize > 0) {
            getView<SwipeMenuRecyclerView>(R.id.recycler_view).scrollToPosition(adapterSize - 1)
        }
        // Appending keeps the user's checks; replacing clears every check but stays in edit mode.
        updateEditState(isResetData)
        // Example: a 12-item page with pageSize 20 stops further load-more; a full 20-item page
        // allows the next request.
        if (localList.size < pageSize) {
            adapter.loadMoreEnd(true)
        } else {
            adapter.loadMoreComplete()
        }
    }

    private fun bindListeners() {
        // 关闭当前页面
        getView<AppCompatImageView>(R.id.back).setOnClickListener(this)
        // 下来刷新
        getView<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener(this)
        // 全选
        getView<TextView>(R.id.select_all).setOnClickListener(this)
        // 取消
        getView<TextView>(R.id.cancel).setOnClickListener(this)
        // 底部操作
        getView<TextView>(R.id.bottom_action).setOnClickListener(this)
        // Load-more is tied to the recycler view so that scrolling to the end calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, getView<SwipeMenuRecyclerView>(R.id.recycler_view))
        // item 选中事件
        adapter.setOnItemChildClickListener(this)
    }

    /**
     * Each observer is bound to this activity's lifecycle; the loading dialog shown by the submit
     * paths is dismissed in the messages, hasUnread and unreadCount handlers.
     */
    private fun observeViewModel() {
        viewModel.getMessages().observe(this) {
            ToastUtils2.showLong(this, it)
            GlobalLoadingDialog.dismiss()
        }
        // Uses the append path with viewModel.messageList; the !! throws if that LiveData has no
        // value yet.
        viewModel.refreshing.observe(this) {
            val items = viewModel.messageList.value!!
            adapter.loadMoreComplete()
            setMessageList(items, true)
        }
        // Marks the load-more as failed and decrements offset, as traced at the field.
        viewModel.loadingMore.observe(this) {
            adapter.loadMoreFail()
            offset--
        }
        // Uses the replace path with viewModel.messageList, which also clears every check, then
        // stops the pull-to-refresh spinner.
        viewModel.deleteSuccess.observe(this) {
            val items = viewModel.messageList.value!!
            setMessageList(items, false)
            getView<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
        }
        viewModel.markReadSuccess.observe(this) {
            getView<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
        }
        // Removes the checked rows first, then notifies other screens only when in delete mode
        // (batchType 1).
        viewModel.hasUnread.observe(this) {
            GlobalLoadingDialog.dismiss()
            removeCheckedAfterDelete()
            // 分发到上一页
            if (batchType == 1) {
                ThingSdk.getEventBus().post(
                        RefreshEvent(
                                "MESSAGE_BATCH_DELETE",
                                messageType.toLong(),
                                selectedMsgIds
                        )
                )
            }
        }
        // Removes the checked rows, then posts the favorite event for batchType 0 or the cancel
        // event for batchType 2; batchType 1 posts nothing here.
        viewModel.unreadCount.observe(this) {
            GlobalLoadingDialog.dismiss()
            removeCheckedAfterFavorite()
            // 根据不同的标签来操作
            when (batchType) {
                0 -> {
                    ThingSdk.getEventBus().post(
                            RefreshEvent(
                                    "MESSAGE_BATCH_FAVORITE",
                                    messageType.toLong(),
                                    selectedMsgIds
                            )
                    )
                }
                2 -> {
                    ThingSdk.getEventBus().post(
                            RefreshEvent(
                                    "MESSAGE_BATCH_CANCEL",
                                    messageType.toLong(),
                                    selectedMsgIds
                            )
                    )
                }
            }
        }
    }

    /**
     * Drops checked messages from the flat list, then rebuilds adapterItems without checked rows
     * and checked headers. A header is checked only when all of its subItems are, so dropping it
     * also drops a day left with no rows.
     */
    private fun removeCheckedAfterFavorite() {
        adapterItems.forEach {
            if (it is MsgDetailBean) {
                if (it.isChecked) {
                    if (centerMessageList.contains(it)) {
                        centerMessageList.remove(it)
                    }
                }
            }
        }
        // 更新当前activity集合
        adapterItems = arrayListOf<MultiItemEntity>().apply {
            // Inside apply, adapterItems is still the old list, because the assignment happens
            // only after apply returns.
            adapterItems.forEach {
                if (it is MsgDetailBean) {
                    if (it.isChecked) return@forEach
                }
                if (it is DateItemBean) {
                    if (it.isChecked) return@forEach
                }
                add(it)
            }
        }
        //通知更新
        adapter.setNewData(adapterItems)
        updateSelectionCount()
    }

    /**
     * Same removal as removeCheckedAfterFavorite, run after a delete.
     */
    private fun removeCheckedAfterDelete() {
        adapterItems.forEach {
            if (it is MsgDetailBean) {
                if (it.isChecked) {
                    if (centerMessageList.contains(it)) {
                        centerMessageList.remove(it)
                    }
                }
            }
        }
        // 更新当前activity集合
        adapterItems = arrayListOf<MultiItemEntity>().apply {
            // Iterates the old list; the new list is assigned only after this block finishes.
            adapterItems.forEach {
                if (it is MsgDetailBean) {
                    if (it.isChecked) return@forEach
                }
                if (it is DateItemBean) {
                    if (it.isChecked) return@forEach
                }
                add(it)
            }
        }
        //通知更新
        adapter.setNewData(adapterItems)
        updateSelectionCount()
    }

    /**
     * 更新编辑状态
     */
    private fun updateEditState(isEdit: Boolean) {
        // false: uncheck everything and turn on edit mode. true: turn on edit mode for every
        // header and subItem and keep their checks. setNewData runs once per item in the loop.
        if (!isEdit) {
            // 全部取消选中并进入编辑状态
            setAllChecked(false, true)
        } else {
            // 所有条目进入编辑状态，保留原有选中状态
            adapterItems.forEach {
                if (it is DateItemBean) {
                    it.isEdit = true
                    it.subItems.forEach {
                        it.isEdit = true
                    }
                }
                adapter.setNewData(adapterItems)
            }
        }
    }

    /**
     * Collects the msgIds of checked rows and does nothing when none is checked. It copies them to
     * selectedMsgIds so the later RefreshEvent reports the same ids, then sends them with the type
     * flag from onBottomAction.
     */
    private fun submitFavoriteOrDelete(type: Int) {
        // 收集选中的消息 id
        val selectedIds = adapterItems
            .filterIsInstance<MsgDetailBean>()
            .filter { it.isChecked }
            .mapTo(arrayListOf()) { it.centerMessageBean.msgId }
        if (selectedIds.isEmpty()) return
        selectedMsgIds.clear()
        selectedMsgIds.addAll(selectedIds)
        // Fixed tracking key, shared with deleteSelected.
        EventTracker.getInstance().trackEvent("4550082fbacb9409548d89b6951f8c03")
        GlobalLoadingDialog.show(this@MsgCenterBatchActivity)
        viewModel.loadMessages(absFamilyService.currentHomeId, selectedIds, type)
    }

    /**
     * 下拉刷新数据
     */
    private fun refreshData() {
        // Restarts paging at offset 0; the final true argument marks the query as a refresh rather
        // than a load-more.
        offset = 0
        val condition = Condition()
        if (startTime.isNotEmpty() && endTime.isNotEmpty()) {
            condition.startTime = DateParser.parseDate("yyyy-MM-dd", startTime)
            condition.endTime = DateParser.parseDate("yyyy-MM-dd", endTime)
        }
        if (deviceIds.size > 0) {
            condition.deviceIds = deviceIds
        }
        // 批量选择不展示已收藏信息
        if (batchType == 0) {
            // In favorite mode the query is limited to favorite = 0.
            condition.favorite = 0
        }
        viewModel.queryMessages(
                absFamilyService.currentHomeId,
                messageType,
                pageSize,
                offset,
                condition,
                true
        )
    }



    /**
     * If there are no extras, every field keeps its default. When extras are present, the casts
     * need message_devices_id and message_current_list to be there, and the list must be
     * serializable as ArrayList<MsgDetailBean>.
     */
    private fun initData() {
        intent.extras?.let {
            messageType = it.getInt("MESSAGE_TYPE")
            startTime = it.getCharSequence("message_start")?.toString() ?: ""
            endTime = it.getCharSequence("message_end")?.toString() ?: ""
            deviceIds = it.getStringArrayList("message_devices_id") as ArrayList<String>
            offset = it.getInt("message_offset")
            currentIndex = it.getInt("message_current_index")
            centerMessageList =
                    it.getSerializable("message_current_list") as ArrayList<MsgDetailBean>
            batchType = it.getInt("message_batch_type")
        }
        // Must be set before any query or submit, because they all read currentHomeId from it.
        absFamilyService = ServiceFactory.getService(AbsFamilyService::class.java)
        // Runs before initView, which reads viewModel.titles.
        viewModel.loadTitles(this)
    }

    private fun initView() {
        // Example: messageType 3 uses titles[2]; if titles has no value, the text is set to null.
        if (messageType in 1..4) {
            getView<TextView>(R.id.title_text).text = viewModel.titles.value?.get(messageType - 1)
        }
        // The recycler view shown here is the one the load-more listener is attached to in
        // bindListeners.
        getView<SwipeMenuRecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(
                    this@MsgCenterBatchActivity,
                    LinearLayoutManager.VERTICAL,
                    false
            )
            adapter = this@MsgCenterBatchActivity.adapter
        }
        // 当前进入时选择数量
        updateSelectionCount()
    }

    private fun loadMoreData() {
        // Offsets go 0, 20, 40 as pages load; the last argument false selects load-more handling.
        offset += pageSize
        val condition = Condition()
        if (startTime.isNotEmpty() && endTime.isNotEmpty()) {
            condition.startTime = DateParser.parseDate("yyyy-MM-dd", startTime)
            condition.endTime = DateParser.parseDate("yyyy-MM-dd", endTime)
        }
        if (deviceIds.size > 0) {
            condition.deviceIds = deviceIds
        }
        // 批量选择不展示已收藏
        if (batchType == 0) {
            condition.favorite = 0
        }
        viewModel.queryMessages(
                absFamilyService.currentHomeId,
                messageType,
                pageSize,
                offset,
                condition,
                false
        )
    }


    /**
     * 删除选中条目
     */
    private fun deleteSelected() {
        // Same collection as submitFavoriteOrDelete, but it sends messageType in place of a type
        // flag and calls the delete request.
        val selectedIds = adapterItems
            .filterIsInstance<MsgDetailBean>()
            .filter { it.isChecked }
            .mapTo(arrayListOf()) { it.centerMessageBean.msgId }

        if (selectedIds.isEmpty()) return
        selectedMsgIds.clear()
        selectedMsgIds.addAll(selectedIds)
        EventTracker.getInstance().trackEvent("4550082fbacb9409548d89b6951f8c03")

        GlobalLoadingDialog.show(this@MsgCenterBatchActivity)
        viewModel.deleteMessages(absFamilyService.currentHomeId, selectedIds, messageType)
    }

    /**
     * 批量全选状态
     */
    private fun setAllChecked(isAllChecked: Boolean, isEdit: Boolean) {
        // Headers and subItems get the same edit and check state, and the flat list is updated
        // too, so both lists agree. setNewData runs inside the loop once per item.
        adapterItems.forEach {
            if (it is DateItemBean) {
                it.isEdit = isEdit
                it.isChecked = isAllChecked
                it.subItems.forEach { subItem ->
                    subItem.isEdit = isEdit
                    subItem.isChecked = it.isChecked
                }
            }
            adapter.setNewData(adapterItems)
        }
        centerMessageList.forEach {
            it.isChecked = isAllChecked
        }
        updateSelectionCount()
    }

    private fun updateSelectionCount() {
        // Only MsgDetailBean rows are counted; headers never add to the number. The label shows
        // the action name, the count and a unit, such as "name(3 unit)".
        val selectedCount = adapterItems.filterIsInstance<MsgDetailBean>().count { it.isChecked }
        when (batchType) {
            0 -> {
                getView<TextView>(R.id.bottom_action).text =
                        "${getString(R.string.msg_batch_favorite)}(${selectedCount} ${getString(R.string.msg_batch_count_unit)})"
            }
            1 -> {
                getView<TextView>(R.id.bottom_action).text =
                        "${getString(R.string.msg_batch_delete)}(${selectedCount} ${getString(R.string.msg_batch_count_unit)})"
            }
            2 -> {
                getView<TextView>(R.id.bottom_action).text =
                        "${getString(R.string.msg_batch_cancel_favorite)}(${selectedCount} ${getString(R.string.msg_batch_count_unit)})"
            }
        }

    }

    private fun initPageState() {
        // Groups the messages passed in the intent, clears all checks in edit mode, expands every
        // group and scrolls to the position from the extras. It fetches from the server only when
        // no items came in.
        adapterItems = DateGrouper.groupByDate(centerMessageList) as ArrayList<MultiItemEntity>
        updateEditState(false)
        adapter.expandAll()
        getView<SwipeMenuRecyclerView>(R.id.recycler_view).scrollToPosition(currentIndex)
        if (adapterItems.size <= 0) {
            refreshData()
        }
    }

}
