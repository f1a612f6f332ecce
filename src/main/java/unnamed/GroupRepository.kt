/*
 * Sends a group's icon changes to the cloud through the Business base class. One request uploads a
 * file and the other sets an icon by URL. Both post the group id and reply through a listener that
 * DevRepository builds around the given data callback, one asynchronous request per call.
 */
package unnamed

import android.content.Context
import com.calverex.smart.android.network.Business
import com.calverex.smart.sdk.api.IThingDataCallback
import java.io.File

/** A group's icon in the cloud: an uploaded file or an icon the cloud holds. */
class GroupRepository(private val context: Context?) : Business() {

    fun uploadIcon(groupId: Long, file: File, callback: IThingDataCallback<String>) {
        val params = com.calverex.smart.android.base.ApiParams("thing.m.group.icon.upload", "1.0")
        params.putPostData("groupId", groupId)
        params.putPostData("file", file.absolutePath)
        asyncRequestString(params, DevRepository.listener(callback))
    }

    fun updateIcon(groupId: Long, url: String?, callback: IThingDataCallback<String>) {
        val params = com.calverex.smart.android.base.ApiParams("thing.m.group.icon.update", "1.0")
        params.putPostData("groupId", groupId)
        params.putPostData("iconUrl", url)
        asyncRequestString(params, DevRepository.listener(callback))
    }
}
