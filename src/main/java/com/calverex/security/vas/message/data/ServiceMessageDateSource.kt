package com.calverex.security.vas.message.data

import com.calverex.security.vas.message.data.bean.ServiceMessageBean
import unnamed.CloudResult

/** A home's service messages as the cloud holds them. */
interface ServiceMessageDateSource {
    /** Whether a message came after the time the user last read them. */
    suspend fun hasUnreadMessages(gid: Long, latestReadTime: Long): CloudResult<Boolean>

    suspend fun queryMessages(gid: Long, offset: Int, limit: Int): CloudResult<ArrayList<ServiceMessageBean>>
}
