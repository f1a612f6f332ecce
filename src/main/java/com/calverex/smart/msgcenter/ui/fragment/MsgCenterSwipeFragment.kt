/*
 * A message-center list screen that pages one family's messages from MsgCenterViewModel, groups
 * them under date rows and offers swipe actions to favorite, unfavorite or delete a message.
 * lazyLoad resolves the family id, and then onRefresh and loadFirstPage query the view model. The
 * view model's LiveData callbacks feed showMessages, deleteSelected and setFavoriteStatus. Two
 * lists are kept in step: mOriginList holds the flat messages, and mChangelist holds the grouped
 * rows the adapter shows. Event-bus messages from other instances patch these lists in place, or
 * trigger a full refresh when messageType is 4.
 */
package com.calverex.smart.msgcenter.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.calverex.security.base.adapter.BaseQuickAdapter
import com.calverex.security.base.adapter.entity.MultiItemEntity
import com.calverex.security.protect.business.R
import com.calverex.smart.android.common.utils.NetworkUtil
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.api.family.OnCurrentFamilyGetter
import com.calverex.smart.msgcenter.base.BaseFragment
import com.calverex.smart.msgcenter.bean.Condition
import com.calverex.smart.msgcenter.bean.DateItemBean
import com.calverex.smart.msgcenter.bean.MsgDetailBean
import com.calverex.smart.msgcenter.bean.RefreshEvent
import com.calverex.smart.msgcenter.bean.ResultBean
import com.calverex.smart.msgcenter.event.RefreshMessageModel
import com.calverex.smart.msgcenter.manager.WrapContentLinearLayoutManager
import com.calverex.smart.msgcenter.viewModel.MsgCenterViewModel
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.uispecs.component.SwipeToLoadLayout
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenu
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuBridge
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuCreator
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItemClickListener
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView
import unnamed.DateGrouper
import unnamed.DrawableResolver
import unnamed.EventTracker
import unnamed.LoadingDialogHelper
import unnamed.MsgCenterAdapter
import unnamed.Router
import unnamed.ServiceFactory
import unnamed.SwipeMenuItemBuilder
import unnamed.TimeFormatter
import unnamed.ToastUtils2
import unnamed.ViewModelHelper

/**
 * Acts as its own refresh, load-more, child-click, swipe-menu and swipe-click listener, and also
 * receives RefreshEvent from the event bus through RefreshMessageModel.
 */
class MsgCenterSwipeFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener,
    SwipeMenuCreator, SwipeMenuItemClickListener, RefreshMessageModel {
    /**
     * Paging offset sent with each query: reset to 0 by loadFirstPage, raised by pageSize in
     * loadNextPage, and lowered by pageSize again when a load-more fails.
     */
    private var offset = 0
    /**
     * 0 means the family is not known yet; loadCurrentFamily fetches it, and loadFirstPage sends
     * no query while it stays 0.
     */
    private var familyId: Long = 0
    /**
     * When true, setupRecyclerView installs no swipe menu, so onCreateMenu and onItemClick are
     * never wired.
     */
    private var showDelete: Boolean = false
    /**
     * Updated only when the scroll state changes, not on every scrolled pixel, and read through
     * getFirstVisiblePosition.
     */
    private var firstVisiblePosition = 0
    private var hasResumed = false
    private lateinit var absFamilyService: AbsFamilyService
    /**
     * Flat list of every loaded message across pages; DateGrouper rebuilds mChangelist from it in
     * showMessages.
     */
    private lateinit var mOriginList: ArrayList<MsgDetailBean>
    /**
     * The adapter's data: DateItemBean headers followed by their MsgDetailBean rows, so positions
     * from the adapter and swipe menu index into this list.
     */
    private lateinit var mChangelist: ArrayList<MultiItemEntity>
    // Type 4 is the favorites list
    private var messageType: Int = 0
    /**
     * Message ids touched by the action in flight; the post*Event methods read it and it is
     * cleared right after.
     */
    private var selectedMids = ArrayList<String>()
    /**
     * A page that returns fewer than this many messages is treated as the last page in
     * showMessages.
     */
    private var pageSize: Int = 20
    /**
     * Epoch text parsed with toLongOrNull; the time filter applies only when both startDate and
     * endDate are non-empty.
     */
    private var startDate: String = ""
    private var endDate: String = ""
    private var deviceIds = ArrayList<String>()

    /**
     * Built on first use with an empty list; setNewData replaces that list on every update.
     */
    private val adapterLazy = lazy {
        ServiceFactory.createAdapter(ThingSdk.getApplication(), true, ArrayList())
    }
    private val viewModelLazy = lazy {
        ViewModelHelper.getViewModel(this, MsgCenterViewModel::class.java)
    }

    companion object {
        /**
         * Bundle keys here must match the ones initData reads back.
         */
        @JvmStatic
        fun newInstance(
            locationId: Long, type: Int, startDate: String, endDate: String,
            deviceIds: ArrayList<String>, showDelete: Boolean
        ): MsgCenterSwipeFragment {
            val fragment = MsgCenterSwipeFragment()
            val args = Bundle()
            args.putLong("locationId", locationId)
            args.putInt("type", type)
            args.putString("startDate", startDate)
            args.putString("endDate", endDate)
            args.putStringArrayList("deviceIds", deviceIds)
            args.putBoolean("showDelete", showDelete)
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * With no family id yet, it asks the family service asynchronously and refreshes from the
     * callback once the id is stored; otherwise it refreshes at once.
     */
    private fun loadCurrentFamily() {
        if (familyId == 0L) {
            absFamilyService.requestCurrentFamilyAsync(object : OnCurrentFamilyGetter {
                override fun onCurrentFamilyInfoGet(id: Long, name: String?) {
                    absFamilyService.requestCurrentFamily(this)
                    familyId = id
                    onRefresh()
                }
            })
        } else {
            onRefresh()
        }
    }

    /**
     * The position must point at a message row in mChangelist, because the cast fails on a date
     * header. The message is marked read locally in both lists by msgId, its row is redrawn, and
     * then the detail page opens with the type and entity.
     */
    private fun markItemRead(position: Int) {
        val centerMessage = mChangelist[position] as MsgDetailBean
        centerMessage.centerMessageBean.readStatus = 1
        for (message in mOriginList) {
            if (message.centerMessageBean.msgId == (mChangelist[position] as MsgDetailBean).centerMessageBean.msgId) {
                message.centerMessageBean.readStatus = 1
            }
        }
        getAdapter().notifyItemChanged(position)
        val bundle = Bundle()
        bundle.putInt("MESSAGE_TYPE", messageType)
        bundle.putSerializable(
            "MESSAGE_ENTITY",
            (mChangelist[position] as MsgDetailBean).centerMessageBean
        )
        Router.open(
            Router.build(
                activity,
                "messageDetail",
                bundle
            )
        )
    }

    /**
     * With isLoadMore false, the lists are replaced; with true, the page is appended. Either way
     * the whole flat list is regrouped by date. For example, if 25 rows were showing before an
     * append, pos is 25, and the list scrolls to row 24, the last row that was already shown.
     */
    private fun showMessages(
        centerMessageList: ArrayList<MsgDetailBean>,
        isLoadMore: Boolean
    ) {
        var pos = getAdapter().itemCount
        if (!isLoadMore) {
            mOriginList.clear()
            mChangelist.clear()
            pos = 0
        }
        mOriginList.addAll(centerMessageList)
        mChangelist = DateGrouper.groupByDate(mOriginList) as ArrayList<MultiItemEntity>
        val emptyBg: ImageView
        // An empty result shows the empty-state view and posts false for MESSAGE_HIDDEN_FLOATING;
        // a non-empty result hides that view and posts true.
        if (mOriginList.size == 0) {
            requireView().findViewById<View>(R.id.y0).visibility = View.VISIBLE
            val image =
                context?.let { DrawableResolver.getDrawable(it, "thing_security_empty_message") }
            if (image != null) {
                emptyBg = requireView().findViewById<View>(R.id.s) as ImageView
                emptyBg.setImageDrawable(image)
            }
            ThingSdk.getEventBus().post(
                RefreshEvent(
                    "MESSAGE_HIDDEN_FLOATING",
                    absFamilyService.currentHomeId,
                    ResultBean(false, messageType)
                )
            )
        } else {
            requireView().findViewById<View>(R.id.y0).visibility = View.GONE
            ThingSdk.getEventBus().post(
                RefreshEvent(
                    "MESSAGE_HIDDEN_FLOATING",
                    absFamilyService.currentHomeId,
                    ResultBean(true, messageType)
                )
            )
        }
        // A date header is marked checked when every message under it is checked; this loop never
        // unchecks a header.
        for (multiItem in mChangelist) {
            if (multiItem is DateItemBean) {
                val fatherItem = multiItem
                val subItemDatas: List<MsgDetailBean> = fatherItem.subItems
                var unChecked = ArrayList<MsgDetailBean>()
                for (itemData in subItemDatas) {
                    if (!itemData.isChecked) {
                        unChecked.add(itemData)
                    }
                }
                if (unChecked.isEmpty()) {
                    fatherItem.isChecked = true
                }
            }
        }
        getAdapter().setNewData(mChangelist)
        getAdapter().expandAll()
        // pos stays 0 after a replacement, so only an append scrolls.
        if (pos > 0) {
            val swipeMenuRV = requireView().findViewById<SwipeMenuRecyclerView>(R.id.P)
            swipeMenuRV.scrollToPosition(pos - 1)
        }
        // A short page ends paging: with pageSize 20, 12 results call loadMoreEnd, while exactly
        // 20 call loadMoreComplete and allow another request.
        if (centerMessageList.size < pageSize) {
            getAdapter().loadMoreEnd(true)
        } else {
            getAdapter().loadMoreComplete()
        }
    }

    /**
     * Applies the server-confirmed favorite value to every id in selectedMids, in both lists.
     */
    private fun setFavoriteStatus(type: Int) {
        for (multiItem in mChangelist) {
            for (s in selectedMids) {
                if (multiItem is MsgDetailBean) {
                    val item = multiItem
                    if (s == item.centerMessageBean.msgId) {
                        item.centerMessageBean.setFavorite(type)
                    }
                }
            }
        }
        for (messageDetailBean in mOriginList) {
            for (s in selectedMids) {
                if (s == messageDetailBean.centerMessageBean.msgId) {
                    messageDetailBean.centerMessageBean.setFavorite(type)
                }
            }
        }
        // The favorites list keeps only messages that are still favorited
        if (messageType == 4) {
            val unchecked =
                ArrayList<MultiItemEntity>()
            for (multiItem in mChangelist) {
                if (multiItem is MsgDetailBean &&
                    multiItem.centerMessageBean.favorite == 1
                ) {
                    unchecked.add(multiItem)
                }
            }
            mChangelist = unchecked
            val uncheckedOrigin = ArrayList<MsgDetailBean>()
            for (messageDetailBean in mOriginList) {
                if (messageDetailBean.centerMessageBean.favorite == 1) {
                    uncheckedOrigin.add(messageDetailBean)
                }
            }
            mOriginList = uncheckedOrigin
        }
        // Has to run before selectedMids is cleared, because the favorites-list event sends
        // selectedMids as its data.
        postFavoriteEvent()
        selectedMids.clear()
        getAdapter().setNewData(mChangelist)
        if (mChangelist.size > 0) {
            ThingSdk.getEventBus().post(
                RefreshEvent(
                    "MESSAGE_HIDDEN_FLOATING",
                    absFamilyService.currentHomeId,
                    ResultBean(true, messageType)
                )
            )
        } else {
            ThingSdk.getEventBus().post(
                RefreshEvent(
                    "MESSAGE_HIDDEN_FLOATING",
                    absFamilyService.currentHomeId,
                    ResultBean(false, messageType)
                )
            )
        }
    }

    /**
     * Runs after the view model confirms a delete. Each checked message leaves mOriginList and its
     * id goes into selectedMids for the outgoing event.
     */
    private fun deleteSelected() {
        for (multiItem in mChangelist) {
            if (multiItem is MsgDetailBean) {
                val item = multiItem
                if (item.isChecked) {
                    if (mOriginList.contains(multiItem)) {
                        mOriginList.remove(multiItem)
                    }
                    selectedMids.add(item.centerMessageBean.msgId)
                }
            }
        }
        // Drops checked headers and checked messages; a header that was not checked stays even if
        // all its rows are gone.
        val unchecked =
            ArrayList<MultiItemEntity>()
        for (multiItem in mChangelist) {
            if (!(multiItem is DateItemBean && multiItem.isChecked ||
                        multiItem is MsgDetailBean && multiItem.isChecked)
            ) {
                unchecked.add(multiItem)
            }
        }
        mChangelist = unchecked
        // Must come before the clear, since the favorites-list event carries selectedMids.
        postDeleteEvent()
        selectedMids.clear()
        getAdapter().setNewData(mChangelist)
        if (mChangelist.size > 0) {
            ThingSdk.getEventBus().post(
                RefreshEvent(
                    "MESSAGE_HIDDEN_FLOATING",
                    absFamilyService.currentHomeId,
                    ResultBean(true, messageType)
                )
            )
        } else {
            ThingSdk.getEventBus().post(
                RefreshEvent(
                    "MESSAGE_HIDDEN_FLOATING",
                    absFamilyService.currentHomeId,
                    ResultBean(false, messageType)
                )
            )
        }
    }

    private fun getAdapter(): MsgCenterAdapter {
        return adapterLazy.value
    }

    /**
     * Queries from offset 0 with the true flag, which marks a first-page request to the view
     * model.
     */
    private fun loadFirstPage() {
        offset = 0
        val condition = Condition()
        if (startDate.isNotEmpty() && endDate.isNotEmpty()) {
            condition.setStartTime(startDate.toLongOrNull())
            condition.setEndTime(endDate.toLongOrNull())
        }
        if (deviceIds.isNotEmpty()) {
            condition.setDeviceIds(deviceIds)
        }
        // No request is made while the family id is unknown; loadCurrentFamily triggers this again
        // once the id arrives.
        if (familyId != 0L) getViewModel().queryMessages(
            familyId,
            messageType,
            pageSize,
            offset,
            condition, true
        )
    }

    private fun getViewModel(): MsgCenterViewModel {
        return viewModelLazy.value
    }

    private fun setupRecyclerView() {
        // The inflated layout becomes the pull-to-refresh target view inside the
        // SwipeToLoadLayout.
        val rootview = LayoutInflater.from(requireContext()).inflate(R.layout.t, null)
        requireView().findViewById<SwipeToLoadLayout>(R.id.x1).addView(rootview)
        requireView().findViewById<SwipeToLoadLayout>(R.id.x1).setTargetView(rootview)
        if (!showDelete) {
            requireView().findViewById<SwipeMenuRecyclerView>(R.id.P).setSwipeMenuCreator(this)
            requireView().findViewById<SwipeMenuRecyclerView>(R.id.P)
                .setSwipeMenuItemClickListener(this)
        }

        requireView().findViewById<SwipeMenuRecyclerView>(R.id.P).apply {
            this.layoutManager = WrapContentLinearLayoutManager(requireActivity(),
                LinearLayout.VERTICAL, false)
            adapter = this@MsgCenterSwipeFragment.getAdapter()
        }
        // Holds the refresh indicator for 1000 ms after refreshing ends.
        requireView().findViewById<SwipeToLoadLayout>(R.id.x1).setRefreshCompleteDelayDuration(1000)
        requireView().findViewById<SwipeToLoadLayout>(R.id.x1).setOnRefreshListener {
            // When the network is unavailable, the spinner is stopped at once rather than left
            // running with no request.
            if (NetworkUtil.networkAvailable(requireActivity())) {
                loadFirstPage()
            } else {
                requireView().findViewById<SwipeToLoadLayout>(R.id.x1).setRefreshing(false)
            }
        }
    }

    /**
     * Called once from initData with the fragment as lifecycle owner, and each callback routes one
     * view-model outcome into this fragment's list handling.
     */
    private fun observeViewModel() {
        val viewModel = getViewModel()
        // Shows the emitted text as a toast, hides the loading dialog and drops the pending
        // selection.
        viewModel.getMessages().observe(this, Observer {
            ToastUtils2.showLong(activity, it)
            LoadingDialogHelper.hideLoading()
            selectedMids.clear()
        })
        viewModel.refreshing.observe(this, Observer {
            getAdapter().loadMoreComplete()
            // Appends the current messageList as a loaded page; the !! requires the view model to
            // have set messageList before this fires.
            showMessages(getViewModel().messageList.value!!, true)
        })
        viewModel.loadingMore.observe(this, Observer {
            getAdapter().loadMoreFail()
            // Rolls back the advance made in loadNextPage, so a retry asks for the same page: an
            // offset of 40 becomes 20.
            offset -= pageSize
        })
        viewModel.deleteSuccess.observe(this, Observer {
            // Replaces the whole list with the view model's messageList and stops the refresh
            // spinner.
            showMessages(getViewModel().messageList.value!!, false)
            requireView().findViewById<SwipeToLoadLayout>(R.id.x1).setRefreshing(false)
        })
        viewModel.markReadSuccess.observe(this, Observer {
            requireView().findViewById<SwipeToLoadLayout>(R.id.x1).setRefreshing(false)
        })
        viewModel.hasUnread.observe(this, Observer {
            LoadingDialogHelper.hideLoading()
            // Removes the rows that onItemClick checked before deleteMessage was called.
            deleteSelected()
        })
        viewModel.unreadCount.observe(this, Observer {
            LoadingDialogHelper.hideLoading()
            if (it != null) {
                // The emitted value is the favorite flag to apply to selectedMids, which
                // favoriteMessage filled.
                setFavoriteStatus(it)
            }
        })
    }

    /**
     * Offset moves before the query, so successive pages ask for 20, 40, 60 and so on; unlike
     * loadFirstPage, there is no familyId check.
     */
    private fun loadNextPage() {
        offset += pageSize
        val condition = Condition()
        if (startDate.isNotEmpty() && endDate.isNotEmpty()) {
            condition.setStartTime(startDate.toLongOrNull())
            condition.setEndTime(endDate.toLongOrNull())
        }
        if (deviceIds.isNotEmpty()) {
            condition.setDeviceIds(deviceIds)
        }
        getViewModel().queryMessages(familyId, messageType, pageSize, offset, condition, false)
    }

    override fun lazyLoad() {
        loadCurrentFamily()
    }

    /**
     * Reacts to an unfavorite made elsewhere by setting favorite to 0 on matching rows; the rows
     * stay in the list.
     */
    private fun cancelFavorite(mIds: ArrayList<String>) {
        for (messageDetailBean in mOriginList) {
            for (s in mIds) {
                if (messageDetailBean.centerMessageBean.msgId == s) {
                    messageDetailBean.centerMessageBean.setFavorite(0)
                }
            }
        }
        for (multiItem in mChangelist) {
            for (s in mIds) {
                if (multiItem is MsgDetailBean && multiItem.centerMessageBean.msgId == s) {
                    multiItem.centerMessageBean.setFavorite(0)
                }
            }
        }
        getAdapter().setNewData(mChangelist)
    }

    /**
     * Marks matching messages as checked and then drops every checked message. Messages already
     * checked through the date-header checkbox go too, and date headers are kept.
     */
    private fun removeCheckedItems(mIds: ArrayList<String>) {
        for (messageDetailBean in mOriginList) {
            for (s in mIds) {
                if (messageDetailBean.centerMessageBean.msgId == s) {
                    messageDetailBean.isChecked = true
                }
            }
        }
        var filteredOrigin =
            ArrayList<MsgDetailBean>()
        for (messageDetailBean in mOriginList) {
            if (!messageDetailBean.isChecked) {
                filteredOrigin.add(messageDetailBean)
            }
        }
        mOriginList = filteredOrigin
        for (multiItem in mChangelist) {
            for (s in mIds) {
                if (multiItem is MsgDetailBean && multiItem.centerMessageBean.msgId == s) {
                    multiItem.isChecked = true
                }
            }
        }
        var filteredChange =
            ArrayList<MultiItemEntity>()
        for (multiItem in mChangelist) {
            if (!(multiItem is MsgDetailBean && multiItem.isChecked)) {
                filteredChange.add(multiItem)
            }
        }
        mChangelist = filteredChange
        getAdapter().setNewData(mChangelist)
    }

    /**
     * Sets favorite to 1 on matching rows in both lists in response to a batch favorite made
     * elsewhere.
     */
    private fun markFavorite(mIds: ArrayList<String>) {
        for (multiItem in mChangelist) {
            for (s in mIds) {
                if (multiItem is MsgDetailBean && multiItem.centerMessageBean.msgId == s) {
                    multiItem.centerMessageBean.setFavorite(1)
                }
            }
        }
        for (messageDetailBean in mOriginList) {
            for (s in mIds) {
                if (messageDetailBean.centerMessageBean.msgId == s) {
                    messageDetailBean.centerMessageBean.setFavorite(1)
                }
            }
        }
        getAdapter().setNewData(mChangelist)
    }

    /**
     * The id is stored in selectedMids so that setFavoriteStatus can apply the result when the
     * unreadCount observer fires. The loading dialog is hidden by the observers.
     */
    private fun favoriteMessage(msgId: String, favorite: Int) {
        selectedMids.add(msgId)
        val mIds = ArrayList<String>()
        mIds.add(msgId)
        LoadingDialogHelper.showLoading(activity)
        getViewModel().loadMessages(familyId, mIds, favorite)
    }

    /**
     * The id is not added to selectedMids here; deleteSelected collects ids from checked rows,
     * which is why onItemClick checks the row first.
     */
    private fun deleteMessage(msgId: String) {
        EventTracker.getInstance().trackEvent("754f64fa51f7a0f9c77ea9e7ac401c8b")
        val mIds = ArrayList<String>()
        mIds.add(msgId)
        LoadingDialogHelper.showLoading(activity)
        getViewModel().deleteMessages(familyId, mIds, messageType)
    }

    /**
     * In the favorites list, the deleted ids are broadcast so other lists remove them; other lists
     * send an empty payload that makes the favorites list refresh, as handled in
     * onEventMainThread.
     */
    private fun postDeleteEvent() {
        when (messageType) {
            4 -> {
                ThingSdk.getEventBus().post(
                    RefreshEvent(
                        "MESSAGE_FAVORITE_DELETE",
                        absFamilyService.currentHomeId, selectedMids
                    )
                )
            }
            else -> {
                ThingSdk.getEventBus().post(
                    RefreshEvent(
                        "MESSAGE_OTHER_DELETE",
                        absFamilyService.currentHomeId,
                        Any()
                    )
                )
            }
        }
    }

    /**
     * Mirrors postDeleteEvent: the favorites list sends the unfavorited ids, and other lists send
     * an empty payload that prompts the favorites list to refresh.
     */
    private fun postFavoriteEvent() {
        when (messageType) {
            4 -> {
                ThingSdk.getEventBus().post(
                    RefreshEvent(
                        "MESSAGE_FAVORITE_CANCEL",
                        absFamilyService.currentHomeId, selectedMids
                    )
                )
            }
            else -> {
                ThingSdk.getEventBus().post(
                    RefreshEvent(
                        "MESSAGE_OTHER_FAVORITE", absFamilyService.currentHomeId,
                        Any()
                    )
                )
            }
        }
    }

    fun getFirstVisiblePosition(): Int {
        return firstVisiblePosition
    }

    fun getOriginList(): ArrayList<MsgDetailBean> {
        return mOriginList
    }

    fun getOffset(): Int {
        return offset
    }

    /**
     * Menu index 0 is the first item onCreateMenu adds (the favorite toggle) and any other index
     * is the delete item. Positions that land on a date header are ignored.
     */
    override fun onItemClick(menuBridge: SwipeMenuBridge) {
        menuBridge.closeMenu()
        val pos = menuBridge.getAdapterPosition()
        if (mChangelist[pos] is MsgDetailBean) {
            val subItem = mChangelist[pos] as MsgDetailBean
            if (menuBridge.getPosition() == 0) {
                // View types 4 and 5 are favorited messages, so this action removes the favorite
                if (mChangelist[pos].itemType == 4 || mChangelist[pos].itemType == 5
                    || (mChangelist[pos] as MsgDetailBean).centerMessageBean.favorite == 1
                ) {
                    favoriteMessage(subItem.centerMessageBean.msgId, 0)
                } else {
                    favoriteMessage(subItem.centerMessageBean.msgId, 1)
                }
            } else {
                // Only the swiped row is left checked, so deleteSelected removes just that row
                // once the delete is confirmed.
                for (item in mChangelist) {
                    if (item is MsgDetailBean) item.isChecked = false
                }
                (mChangelist[pos] as MsgDetailBean).isChecked = true
                deleteMessage(subItem.centerMessageBean.msgId)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.v
    }

    /**
     * Lists are created and observers registered before the bus registration, so incoming events
     * and callbacks find initialized lists.
     */
    override fun initData() {
        if (arguments != null) {
            familyId = requireArguments().getLong("locationId")
            messageType = requireArguments().getInt("type")
            startDate = requireArguments().getString("startDate")
                .toString()
            endDate = requireArguments().getString("endDate")
                .toString()
            deviceIds = requireArguments().getStringArrayList("deviceIds") as ArrayList<String>
            showDelete = requireArguments().getBoolean("showDelete")
        }
        mOriginList = ArrayList()
        mChangelist = ArrayList()
        absFamilyService = ServiceFactory.findService(AbsFamilyService::class.java)
        observeViewModel()
        ThingSdk.getEventBus().register(this)
    }

    override fun initListener() {
        // Load-more is bound to the swipe recycler, and onLoadMoreRequested then pages forward
        // through loadNextPage.
        getAdapter().setOnLoadMoreListener(
            this,
            requireView().findViewById<SwipeMenuRecyclerView>(R.id.P)
        )
        getAdapter().setOnItemChildClickListener(this)
        requireView().findViewById<SwipeMenuRecyclerView>(R.id.P).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val manager = recyclerView.layoutManager
                if (manager is LinearLayoutManager) {
                    firstVisiblePosition = manager.findFirstVisibleItemPosition()
                }
            }
        })
    }

    override fun initView() {
        setupRecyclerView()
    }

    /**
     * Undoes the bus registration made in initData and discards any pending selection.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        selectedMids.clear()
        ThingSdk.getEventBus().unregister(this)
    }

    /**
     * The favorites list (type 4) reloads from the server on batch or cross-list changes, while
     * other lists patch their rows in place with the ids in event.data. MESSAGE_REFRESH adopts the
     * event's family id before reloading.
     */
    override fun onEventMainThread(event: RefreshEvent) {
        when (event.message) {
            "MESSAGE_FAVORITE_DELETE" -> {
                if (messageType != 4) {
                    removeCheckedItems(event.data as ArrayList<String>)
                }
            }
            "MESSAGE_BATCH_DELETE" -> {
                if (messageType == 4) {
                    onRefresh()
                } else {
                    removeCheckedItems(event.data as ArrayList<String>)
                }
            }
            "MESSAGE_BATCH_FAVORITE" -> {
                if (messageType == 4) {
                    onRefresh()
                } else {
                    markFavorite(event.data as ArrayList<String>)
                }
            }
            "MESSAGE_OTHER_FAVORITE" -> {
                if (messageType == 4) {
                    onRefresh()
                }
            }
            "MESSAGE_OTHER_DELETE" -> {
                if (messageType == 4) {
                    onRefresh()
                }
            }
            "MESSAGE_FAVORITE_CANCEL" -> {
                if (messageType != 4) {
                    cancelFavorite(event.data as ArrayList<String>)
                }
            }
            "MESSAGE_BATCH_CANCEL" -> {
                if (messageType == 4) {
                    onRefresh()
                } else {
                    cancelFavorite(event.data as ArrayList<String>)
                }
            }
            "MESSAGE_REFRESH" -> {
                familyId = event.familyId
                onRefresh()
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.getId()) {
            // In edit mode, a date header's checkbox toggles the header and all its messages.
            // Flat-list messages are matched by the date part of their formatted gmtCreate,
            // meaning the text before the first space.
            R.id.C0 -> {
                if (mChangelist[position] is DateItemBean && (mChangelist[position] as DateItemBean).isEdit) {
                    val dateItem = mChangelist[position] as DateItemBean
                    dateItem.isChecked = !dateItem.isChecked
                    val subs: List<MsgDetailBean> = dateItem.subItems
                    for (subItem in subs) {
                        subItem.isChecked = dateItem.isChecked
                    }
                    for (message in mOriginList) {
                        if (dateItem.date == TimeFormatter.getNowTime(message.centerMessageBean.gmtCreate)
                                .split(" ")[0]
                        ) {
                            message.isChecked = dateItem.isChecked
                        }
                    }
                    getAdapter().setNewData(mChangelist)
                }
            }
            // Both the z0 and B0 views open the message in the same way.
            R.id.z0 -> {
                markItemRead(position)
            }
            R.id.B0 -> {
                markItemRead(position)
            }
        }
    }

    override fun onLoadMoreRequested() {
        loadNextPage()
    }

    override fun onRefresh() {
        loadFirstPage()
    }

    override fun onResume() {
        super.onResume()
        if (!hasResumed) {
            hasResumed = true
        }
    }

    /**
     * View type 1 gets no menu. Types 4 and 5 get a yellow first item, and other types get a blue
     * one; a red item is then added second. This order fixes the positions onItemClick checks.
     */
    override fun onCreateMenu(
        swipeLeftMenu: SwipeMenu?,
        swipeRightMenu: SwipeMenu?,
        viewType: Int
    ) {
        if (viewType != 1) {
            val width = resources.getDimensionPixelSize(R.dimen.d)
            val height = resources.getDimensionPixelSize(R.dimen.d)
            var swipeMenuRight: SwipeMenuItemBuilder
            if (viewType == 4 || viewType == 5) {
                swipeMenuRight = SwipeMenuItemBuilder(activity)
                    .setBackground(R.drawable.msgcenter_delete_yellow_frame)
                    .setText(activity?.getString(R.string.z)).setTextColor(Color.WHITE).setWidth(width)
                    .setHeight(height)
                swipeRightMenu?.addMenuItem(swipeMenuRight)
            } else {
                swipeMenuRight = SwipeMenuItemBuilder(activity).setBackground(
                    R.drawable.msgcenter_delete_blue_frame
                )
                    .setText(activity?.getString(R.string.A))
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.e))
                    .setWidth(width).setHeight(height)
                swipeRightMenu?.addMenuItem(swipeMenuRight)
            }
            swipeMenuRight = SwipeMenuItemBuilder(activity).setBackground(
                R.drawable.msgcenter_delete_red_frame
            ).setText(
                activity?.getString(R.string.w0)
            ).setTextColor(
                ContextCompat.getColor(requireContext(), R.color.f)
            )
                .setWidth(width).setHeight(height)
            swipeRightMenu?.addMenuItem(swipeMenuRight)
        }
    }
}
