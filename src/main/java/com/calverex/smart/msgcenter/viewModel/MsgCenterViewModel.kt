/*
 * Runs message-center repository calls on an IO dispatcher inside launchSafely, then passes each
 * result bean to handleResult with two blocks that publish outcomes through the LiveData fields
 * the UI observes. Each coroutine method follows the same path from repository call to result bean
 * to handleResult to postValue on a field. Only loadTitles is synchronous, building its list
 * directly from string resources.
 */
package com.calverex.smart.msgcenter.viewModel

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.calverex.security.protect.business.R
import com.calverex.smart.msgcenter.base.BaseViewModel
import com.calverex.smart.msgcenter.bean.CenterMessageBean
import com.calverex.smart.msgcenter.bean.Condition
import com.calverex.smart.msgcenter.bean.MsgDetailBean
import unnamed.DispatcherProvider
import unnamed.CoroutineLauncher
import unnamed.DateGrouper
import unnamed.MessageCenterRepository

class MsgCenterViewModel : BaseViewModel(), LifecycleObserver {

    //查询消息成功（op 为 false）
    val refreshing = MutableLiveData<Boolean>()

    //查询消息失败（op 为 false）
    val loadingMore = MutableLiveData<Boolean>()

    //查询消息成功（op 为 true）
    val deleteSuccess = MutableLiveData<Boolean>()

    //查询消息失败（op 为 true）
    val markReadSuccess = MutableLiveData<Boolean>()

    //单条消息状态更新结果
    val clearSuccess = MutableLiveData<Boolean>()

    //消息数据
    val messageList = MutableLiveData<ArrayList<MsgDetailBean>>()

    //多条消息状态更新结果
    val hasUnread = MutableLiveData<Boolean>()

    //updateFavorite 成功后回传的 count
    val unreadCount = MutableLiveData<Int>()

    //标题列表
    val titles = MutableLiveData<List<String>>()

    /**
     * 调用 updateFavorite，成功后发布 count
     */
    fun loadMessages(id: Long, mids: List<String>, count: Int) {
        launchSafely {
            // runOn with the IO dispatcher keeps the repository call off the caller's thread, and
            // its return value becomes bean for the steps below.
            val bean = CoroutineLauncher.runOn(DispatcherProvider.io()) {
                MessageCenterRepository.getInstance().updateFavorite(id, mids, count)
            }
            handleResult(bean, {
                // Posts the count argument passed in, not a value read from bean.
                unreadCount.postValue(count)
            }) {
                // The trailing block treats bean.data as a String and forwards it to the message
                // LiveData from BaseViewModel.
                getMutableMessages().postValue((bean.data as String).toString())
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * 加载标题列表
     */
    fun loadTitles(context: Context) {
        val titleList = ArrayList<String>()
        // The four titles are added in a fixed order, so a title's index in the list always
        // matches its resource position here.
        titleList.add(context.getString(R.string.p0))
        titleList.add(context.getString(R.string.L))
        titleList.add(context.getString(R.string.r))
        titleList.add(context.getString(R.string.A))
        // Assigning value rather than calling postValue means this method must run on the main
        // thread.
        titles.value = titleList
    }

    /**
     * 分页查询消息
     */
    fun queryMessages(
        id: Long,
        page: Int, pageSize: Int, type: Int, condition: Condition, op: Boolean
    ) {
        launchSafely {
            val bean = CoroutineLauncher.runOn(DispatcherProvider.io()) {
                MessageCenterRepository.getInstance().queryMessages(
                    id, page,
                    pageSize, type, condition
                )
            }
            handleResult(bean, {
                // DateGrouper turns the raw CenterMessageBean list into the MsgDetailBean list
                // that messageList holds.
                messageList.postValue(DateGrouper.group(bean.data as ArrayList<CenterMessageBean>))
                // The op flag picks which pair of fields is posted. With op true, the first block
                // posts deleteSuccess and the trailing block posts markReadSuccess. With op false,
                // they post refreshing and loadingMore.
                if (op) {
                    deleteSuccess.postValue(true)
                } else {
                    refreshing.postValue(true)
                }

            }) {
                getMutableMessages().postValue((bean.data as String).toString())
                if (op) {
                    markReadSuccess.postValue(true)
                } else {
                    loadingMore.postValue(true)
                }
            }
        }
    }

    /**
     * 更新多条消息状态
     */
    fun deleteMessages(id: Long, mids: ArrayList<String>, count: Int) {
        launchSafely {
            val bean = CoroutineLauncher.runOn(DispatcherProvider.io()) {
                MessageCenterRepository.getInstance().updateMessagesStatus(id, mids, count)
            }
            handleResult(bean, {
                // bean.data must be a Boolean here, because any other type makes the cast throw
                // ClassCastException.
                hasUnread.postValue(bean.data as Boolean)
            }) {
                getMutableMessages().postValue((bean.data as String).toString())
            }
        }
    }

    /**
     * 更新单条消息状态
     */
    fun deleteMessage(id: Long, mid: String, count: Int) {
        launchSafely {
            val bean = CoroutineLauncher.runOn(DispatcherProvider.io()) {
                MessageCenterRepository.getInstance().updateMessageStatus(id, mid, count)
            }
            handleResult(bean, {
                // This is the same Boolean cast as in deleteMessages, but the result is published
                // to clearSuccess.
                clearSuccess.postValue(bean.data as Boolean)
            }) {
                getMutableMessages().postValue((bean.data as String).toString())
            }
        }
    }
}
