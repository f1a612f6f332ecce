/*
 * Shows a paged list of service messages with pull-to-refresh and load-more, driven by a
 * ServiceMessageViewModel. onCreate builds the toolbar, the load-state view, the list with its
 * adapter and the refresh layout, subscribes to the view model, and only then asks it to refresh
 * for the first page. One list-state stream feeds three observers that update the load-state view,
 * the adapter's data and footer, and the refresh spinner, while a separate event stream is
 * dispatched back to this activity. Swipes, retries, reaching the list end and message taps are
 * all forwarded to the view model.
 */
package com.calverex.security.vas.message.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.security.vas.R
import com.calverex.security.vas.base.widget.loadstate.DefaultLoadStateView
import com.calverex.security.vas.message.data.bean.ServiceMessageBean
import com.calverex.smart.uispecs.component.SwipeToLoadLayout
import unnamed.BaseActivity
import unnamed.LoadMoreFooter
import unnamed.ServiceMessageAdapter
import unnamed.ServiceMessageItem
import unnamed.ServiceMessageViewModel
import unnamed.VasListState as ListState
import unnamed.VasLoadState as LoadState
import unnamed.LoadingState
import unnamed.FailureResult
import unnamed.SuccessResult
import unnamed.UiEvent

class ServiceMessageListActivity : BaseActivity() {

    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Obtained lazily from this activity's view model store on first use.
     */
    private val viewModel by viewModels<ServiceMessageViewModel>()

    override fun getPageName(): String {
        return ServiceMessageListActivity::class.java.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.v0)
        initViews()
        observeViewModel()
        initData()
    }

    // Looks up a view by id and caches it for later calls.
    @Suppress("UNCHECKED_CAST")
    private fun <V : View> findCachedView(id: Int): V {
        // A null lookup result is not stored, so an absent id is searched again on each call.
        return (viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }) as V
    }

    private fun initViews() {
        val toolBar = findCachedView<ActivityToolBar>(R.id.y1)
        toolBar.setCenterTitle(getString(R.string.j2))
        toolBar.setLeftImageRes(R.drawable.vas_ic_back)
        toolBar.setLeftImageOnClickListener {
            onBackClick(it)
        }
        toolBar.setRightText("")
        val defaultLoadingStatusView = findCachedView<DefaultLoadStateView>(R.id.x0)
        defaultLoadingStatusView.setEmptyMessage(R.string.g2)
        defaultLoadingStatusView.setEmptyIcon(R.drawable.vas_empty_view_icon)
        defaultLoadingStatusView.setErrorMessage(R.string.h2)
        // The error state's retry action runs the same refresh as a swipe.
        defaultLoadingStatusView.setErrorAction(R.string.i2) {
            onRefresh()
        }
        val dataRecyclerView = findCachedView<RecyclerView>(R.id.K0)
        dataRecyclerView.layoutManager = LinearLayoutManager(this)
        dataRecyclerView.setHasFixedSize(true)
        // The adapter and its load-more and click listeners are installed only when the list has
        // no adapter yet.
        if (dataRecyclerView.adapter == null) {
            val adapter = ServiceMessageAdapter()
            adapter.setLoadMoreView(LoadMoreFooter())
            adapter.setOnLoadMoreListener({
                onLoadMore()
            }, dataRecyclerView)
            adapter.setOnMessageClick() {
                onMessageClick(it)
            }
            dataRecyclerView.adapter = adapter
        }
        val refreshLayout = findCachedView<SwipeToLoadLayout>(R.id.t0)
        refreshLayout.setRefreshEnabled(true)
        // The refresh layout targets the same cached list view, so the pull gesture acts on the
        // message list.
        refreshLayout.setTargetView(findCachedView<RecyclerView>(R.id.K0))
        refreshLayout.setOnRefreshListener {
            onRefresh()
        }
    }

    /**
     * Each of the three listState observers receives every emission of the same stream and passes
     * it on to a different part of the screen; they are registered before initData, so the first
     * refresh's states reach them.
     */
    private fun observeViewModel() = viewModel.let {
        it.listState().observe(this, ::onLoadStateChanged)
        it.listState().observe(this, ::onListDataChanged)
        it.listState().observe(this, ::onRefreshStateChanged)
        it.events().observe(this, ::handleEvent)
    }

    private fun onRefreshStateChanged(loadListDataState: LoadState) {
        showRefreshState(loadListDataState)
    }

    private fun onLoadStateChanged(loadListDataState: LoadState) {
        showLoadState(loadListDataState)
    }

    private fun onListDataChanged(loadListDataState: ListState<ServiceMessageBean, ServiceMessageListItem>) {
        showListData(loadListDataState)
    }

    private fun handleEvent(event: UiEvent?) {
        // A null event is ignored; otherwise the event is dispatched with this activity as its
        // target.
        event?.dispatch(this)
    }

    private fun initData() {
        loadData()
    }

    private fun onLoadMore() {
        viewModel.loadMore()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onMessageClick(message: ServiceMessageItem) {
        viewModel.selectMessage(message)
    }

    /**
     * The first load uses refresh, the same call that a swipe or retry makes.
     */
    private fun loadData() {
        viewModel.refresh()
    }
    private fun onRefresh() {
        viewModel.refresh()
    }

    private fun showRefreshState(loadState: LoadState) {
        // The spinner is shown or hidden on every state according to isRefreshing.
        findCachedView<SwipeToLoadLayout>(R.id.t0)
            .setRefreshing(loadState.isRefreshing())
    }

    private fun showLoadState(loadState: LoadState) {
        findCachedView<DefaultLoadStateView>(R.id.x0)
            .applyLoadState(loadState)
    }

    /**
     * Only the adapter's data and footer change here; the empty and error displays are handled by
     * showLoadState.
     */
    private fun showListData(loadState: ListState<ServiceMessageBean, ServiceMessageListItem>) {
        findCachedView<RecyclerView>(R.id.K0).adapter?.run {
            // An adapter of any other type is left untouched.
            if (this !is ServiceMessageAdapter) {
                return@run
            }
            when (loadState.result()) {
                is SuccessResult -> {
                    // On success the state's list is passed to setData, then the footer is chosen
                    // by hasMore: true calls loadMoreEnd and false calls loadMoreComplete.
                    setData(loadState.list())
                    if (loadState.hasMore()) {
                        loadMoreEnd()
                    } else {
                        loadMoreComplete()
                    }
                }
                is FailureResult -> {
                    // On failure the footer switches to its failed state only when hasMore is
                    // false; when it is true the list and footer stay as they were.
                    if (!loadState.hasMore()) {
                        loadMoreFail()
                    }
                }
                is LoadingState -> {
                }
            }
        }
    }
}
