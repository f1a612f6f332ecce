package com.calverex.smart.push.keeplive.data.source

import com.calverex.smart.push.keeplive.data.CheckItem

/** Where the keep-alive checks come from: their list, one check's outcome, the guide page of a platform. */
interface CheckItemsDataSource {
    suspend fun getCheckItems(): List<CheckItem>?

    suspend fun checkItem(itemId: String, type: Int): Boolean

    suspend fun getGuideUrl(platform: String): String?
}
