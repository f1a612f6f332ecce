/*
 * Implements CheckItemsDataSource with no check items: the list is always empty and every check
 * returns false. Guide URL requests go to a single GetGuideUrlBusiness created with the instance.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import com.calverex.smart.push.keeplive.data.CheckItem
import com.calverex.smart.push.keeplive.data.source.CheckItemsDataSource
import com.calverex.smart.push.keeplive.data.source.remote.GetGuideUrlBusiness

class GuideCheckItemsDataSource(
    private val context: Context,
) : CheckItemsDataSource {

    @SuppressLint("ThingCheckDestroy")
    private val guideUrlBusiness = GetGuideUrlBusiness()

    override suspend fun getCheckItems(): List<CheckItem> {
        return emptyList()
    }

    override suspend fun checkItem(itemId: String, type: Int): Boolean {
        return false
    }

    /**
     * The platform string is passed through unchanged.
     */
    override suspend fun getGuideUrl(platform: String): String {
        return guideUrlBusiness.getGuideUrl(platform)
    }
}
