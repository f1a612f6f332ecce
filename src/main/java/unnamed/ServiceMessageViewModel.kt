/*
 * Keeps the loaded messages and publishes them as list state and UI events. refresh and loadMore
 * both go through load. load cancels any running job, publishes a loading state, then collects the
 * repository's result: pages are appended to messages, and the rows are rebuilt with date rows on
 * every publish. endReached comes from a short page and stops loadMore until a refresh resets it.
 * selectMessage emits a UiEvent that the activity runs to open a message's pictures.
 */
package unnamed

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.security.vas.datasource.api.VasDataSourceService
import com.calverex.security.vas.message.data.bean.ServiceMessageBean
import com.calverex.security.vas.message.ui.ServiceMessageImageActivity
import com.calverex.security.vas.message.ui.ServiceMessageListItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * The current home's service messages, a page at a time, newest first, under a date row for each
 * day; a refresh marks them read (the newest message's time is kept). A message with pictures
 * opens them.
 */
class ServiceMessageViewModel : ViewModel() {

    private val repository = ServiceMessageRepository()
    private val state = MutableLiveData<VasListState<ServiceMessageBean, ServiceMessageListItem>>()
    private val events = MutableLiveData<UiEvent?>()
    private val messages = ArrayList<ServiceMessageBean>()
    /**
     * True when the last page came back shorter than PAGE_SIZE.
     */
    private var endReached = false
    private var job: Job? = null

    fun listState(): LiveData<VasListState<ServiceMessageBean, ServiceMessageListItem>> = state

    fun events(): LiveData<UiEvent?> = events

    fun refresh() = load(0)

    /** The next page, unless one is loading or the end is reached. */
    fun loadMore() {
        // A refresh has no such guard; it cancels the running job in load instead.
        if (job?.isActive == true || endReached) return
        // The offset is the count already loaded; for example, 40 after two full pages.
        load(messages.size)
    }

    fun selectMessage(item: ServiceMessageItem) {
        val images = item.message.images
        // Messages without pictures emit no event.
        if (images.isNullOrEmpty()) return
        events.value = UiEvent { activity ->
            activity.startActivity(
                Intent(activity, ServiceMessageImageActivity::class.java)
                    .putExtra(ServiceMessageImageActivity.EXTRA_IMAGE_URLS, images.toTypedArray())
                    .putExtra(ServiceMessageImageActivity.EXTRA_IMAGE_INDEX, 0)
            )
        }
    }

    private fun load(offset: Int) {
        // Cancelling stops an older request from appending to messages after a newer load has
        // started.
        job?.cancel()
        val refresh = offset == 0
        // The loading state still carries the current rows and endReached.
        publish(LoadingState(refresh), LoadingState(refresh))
        val homeId = ServiceManager.getInstance().getService<VasDataSourceService>(VasDataSourceService::class.java.name).getHomeId()
        job = viewModelScope.launch {
            repository.getServiceMessages(homeId, offset, PAGE_SIZE).collect { result ->
                when (result) {
                    is CloudResult.Success -> {
                        // Only a refresh clears the list; later pages are appended after it.
                        if (refresh) messages.clear()
                        messages.addAll(result.value)
                        // Example: a page of 20 means another page may come, while a page of 13
                        // ends paging.
                        endReached = result.value.size < PAGE_SIZE
                        if (refresh && messages.isNotEmpty()) {
                            // After a refresh, the newest gmtCreate among the messages is stored
                            // as the latest read time.
                            repository.updateLatestMessageTime(homeId, messages.maxOf { it.gmtCreate })
                        }
                        publish(EmptyState(), SuccessResult())
                    }
                    is CloudResult.Failure -> {
                        // The exception message is the failure message, or the code when there is
                        // no message; messages and endReached stay as they were.
                        val failure = FailureResult(Exception(result.msg ?: result.code))
                        publish(failure, failure)
                    }
                }
            }
        }
    }

    private fun publish(loadState: ResultState, result: ResultState) {
        state.value = VasListState(loadState, result, rows(), endReached)
    }

    /** The messages, each day's under a date row (the day's start). */
    private fun rows(): List<ServiceMessageListItem> {
        val rows = ArrayList<ServiceMessageListItem>()
        // -1 is not a day start, so the first message always gets a date row.
        var day = -1L
        for (message in messages) {
            val start = Calendar.getInstance().apply {
                timeInMillis = message.gmtCreate
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            // Each message's day is compared only with the previous message's day. For example,
            // messages at 09:00 and 18:00 on the same day give one date row and two message rows.
            if (start != day) {
                rows.add(ServiceMessageDateItem(start))
                day = start
            }
            rows.add(ServiceMessageItem(message))
        }
        return rows
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
