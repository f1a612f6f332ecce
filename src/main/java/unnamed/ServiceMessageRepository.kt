/*
 * Keeps per-group service-message read state in preferences and fetches messages from the data
 * source. observeUnread first emits the cached unread flag. It then asks whether there are
 * messages newer than the stored latest-read time, caching and emitting that answer.
 * updateLatestMessageTime moves the read time forward and clears the flag. All of these share the
 * two per-gid keys built by the companion.
 */
package unnamed

import com.calverex.security.vas.message.data.ServiceMessageDateSource
import com.calverex.security.vas.message.data.bean.ServiceMessageBean
import com.calverex.smart.android.base.utils.PreferencesUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 家庭服务消息存取
 */
class ServiceMessageRepository {

    private val dataSource: ServiceMessageDateSource = ServiceMessageDataSourceImpl()

    /**
     * 未读标记：先发出本地缓存值，再发出远端查询结果
     */
    fun observeUnread(gid: Long): Flow<Boolean> = flow {
        val currentUnread = PreferencesUtil.getBoolean(ServiceMessagePreferenceKeys.getUnreadFlagKey(gid), false)
        emit(currentUnread)

        // A group with no stored read time queries from 0L. On failure nothing more is emitted, so
        // collectors keep the cached value.
        when (val result = dataSource.hasUnreadMessages(gid, PreferencesUtil.getLong(ServiceMessagePreferenceKeys.getLatestReadTimeKey(gid), 0L))) {
            is CloudResult.Success -> {
                val newUnread = result.value
                PreferencesUtil.set(ServiceMessagePreferenceKeys.getUnreadFlagKey(gid), newUnread)
                emit(newUnread)
            }
            is CloudResult.Failure -> {
            }
        }
    }

    /**
     * 获取服务消息列表
     */
    fun getServiceMessages(gid: Long, offset: Int, limit: Int): Flow<CloudResult<ArrayList<ServiceMessageBean>>> =
        flow { emit(dataSource.queryMessages(gid, offset, limit)) }

    /**
     * 更新最新消息时间 / 清除未读标记
     */
    suspend fun updateLatestMessageTime(gid: Long, latestMessageTime: Long) {
        // Preference reads and writes run on the IO dispatcher. observeUnread instead runs on
        // whatever context collects it.
        withContext(Dispatchers.IO) {
            val latestRead = PreferencesUtil.getLong(ServiceMessagePreferenceKeys.getLatestReadTimeKey(gid), 0L)
            // The read time only moves forward. With 500 stored, an input of 400 changes nothing,
            // while 600 stores 600 and clears the unread flag.
            if (latestMessageTime > latestRead) {
                PreferencesUtil.set(ServiceMessagePreferenceKeys.getUnreadFlagKey(gid), false)
                PreferencesUtil.set(ServiceMessagePreferenceKeys.getLatestReadTimeKey(gid), latestMessageTime)
            }
        }
    }

    companion object ServiceMessagePreferenceKeys {
        /**
         * The gid suffix keeps each group's values apart, e.g. gid 7 gives
         * latest_read_service_message_time_7.
         */
        private fun getLatestReadTimeKey(gid: Long) = "latest_read_service_message_time_$gid"
        private fun getUnreadFlagKey(gid: Long) = "has_unread_service_message_$gid"
    }
}
