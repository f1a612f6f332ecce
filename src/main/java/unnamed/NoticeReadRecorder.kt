package unnamed

import com.calverex.smart.android.base.utils.PreferencesUtil

/** Remembers which notices the user has read, so they are not shown again. */
class NoticeReadRecorder {
    fun record(noticeIds: List<String>?) {
        if (noticeIds.isNullOrEmpty()) return
        val read = PreferencesUtil.getString(KEY).orEmpty().split(',').filter { it.isNotEmpty() }.toMutableSet()
        read.addAll(noticeIds)
        PreferencesUtil.set(KEY, read.joinToString(","))
    }

    companion object {
        const val KEY = "privacy_notice_read_ids"
    }
}
