package unnamed

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.sdk.bean.message.MessageEncryptImageKeyBean
import com.calverex.smart.sdk.bean.message.MessageEncryptImageKeyRequest

/** The keys of the messages' encrypted pictures (thing.m.message.encrypt.image.key.list: an API name of ours, no line gives it). */
class EncryptImageKeyRepository : Business() {

    fun queryEncryptImageKeys(
        requestList: List<MessageEncryptImageKeyRequest>,
        listener: Business.ResultListener<ArrayList<MessageEncryptImageKeyBean>>
    ) {
        val params = ThingApiParams("thing.m.message.encrypt.image.key.list", "1.0")
        params.putPostData("requests", requestList)
        asyncArrayList(params, MessageEncryptImageKeyBean::class.java, listener)
    }
}
