/*
 * Implements the message core interface by delegation: message listing, new-message checks and
 * deletion go to ThingHomeSdk's message instance, family lookups and read marking go to
 * FamilyBusiness, and push identity, notice switches and push-device selection go to
 * PushMessageBusiness. Encrypted image keys go to EncryptImageKeyRepository. All three
 * repositories are created with the object, and onDestroy tears down only the family and push
 * ones. Nested adapters bridge callback types: repository results typed as ArrayList reach
 * listeners typed for List, and one adapter turns a ResultListener answer into an
 * IThingDataCallback.
 */
package unnamed

import com.calverex.smart.android.network.Business.ResultListener
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.android.user.api.IBooleanCallback
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.MessageHasNew
import com.calverex.smart.personal.message.core.api.IThingSmartMessageCore
import com.calverex.smart.personal.message.core.bean.FamilyGroupBean
import com.calverex.smart.personal.message.core.bean.LinePushDeviceBean
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.message.MessageEncryptImageKeyBean
import com.calverex.smart.sdk.bean.message.MessageEncryptImageKeyRequest
import com.calverex.smart.sdk.bean.message.MessageListBean
import com.calverex.smart.sdk.bean.message.MessageType

class MessageCoreImpl : IThingSmartMessageCore {

    private val encryptImageKeyRepository: EncryptImageKeyRepository = EncryptImageKeyRepository()

    private val familyMessageRepository: FamilyBusiness = FamilyBusiness()

    private val linePushRepository: PushMessageBusiness = PushMessageBusiness()

    /**
     * Releases the family and push repositories; the encrypt image key repository and the SDK
     * message instance are left untouched.
     */
    override fun onDestroy() {
        familyMessageRepository.onDestroy()
        linePushRepository.onDestroy()
    }

    override fun requestMessageNew(callback: IThingDataCallback<MessageHasNew?>?) {
        // The SDK message instance is fetched from ThingHomeSdk on each call rather than kept in a
        // field.
        ThingHomeSdk.getMessageInstance().requestMessageNew(callback)
    }

    override fun deleteMessageWithType(
        msgType: Int,
        idList: List<String>?,
        msgSrcIdList: List<String>?,
        callback: IBooleanCallback?
    ) {
        ThingHomeSdk.getMessageInstance().deleteMessageWithType(msgType, idList, msgSrcIdList, callback)
    }

    override fun getMessageListByMsgType(
        offset: Int,
        limit: Int,
        msgType: MessageType,
        callback: IThingDataCallback<MessageListBean?>?
    ) {
        // Offset, limit and message type are passed to the SDK unchanged, and the callback may be
        // null.
        ThingHomeSdk.getMessageInstance().getMessageListByMsgType(offset, limit, msgType, callback)
    }

    override fun getMessageEncryptImageKeyList(
        requestList: List<MessageEncryptImageKeyRequest>,
        callback: IThingDataCallback<List<MessageEncryptImageKeyBean>>
    ) {
        // The repository answers through a ResultListener, so the caller's IThingDataCallback is
        // wrapped to receive that answer.
        encryptImageKeyRepository.queryEncryptImageKeys(
            requestList,
            EncryptImageKeyCallbackAdapter(callback)
        )
    }

    /**
     * Drops the response and apiName on success, handing only the result list to the data
     * callback.
     */
    class EncryptImageKeyCallbackAdapter(
        private val callback: IThingDataCallback<List<MessageEncryptImageKeyBean>>
    ) : ResultListener<ArrayList<MessageEncryptImageKeyBean>> {

        override fun onSuccess(response: BusinessResponse?, result: ArrayList<MessageEncryptImageKeyBean>?, apiName: String?) {
            // The ArrayList is passed as the List the callback expects; a null result passes
            // through as null.
            callback.onSuccess(result)
        }

        override fun onFailure(response: BusinessResponse?, result: ArrayList<MessageEncryptImageKeyBean>?, apiName: String?) {
            // With no response there is no error code to report, so onError receives a null code
            // and message in that case.
            callback.onError(response?.errorCode, response?.errorMsg)
        }
    }

    /**
     * Family lookups by device id or scene id and both read-marking calls pass their arguments and
     * listener unchanged to FamilyBusiness.
     */
    override fun getFamilyByDevice(
        devId: String?,
        listener: ResultListener<FamilyGroupBean>?
    ) {
        familyMessageRepository.getFamilyByDevice(devId, listener)
    }

    override fun queryFamilyNameByRule(
        sceneId: String?,
        listener: ResultListener<FamilyGroupBean>?
    ) {
        familyMessageRepository.queryFamilyNameByRule(sceneId, listener)
    }

    override fun markMessagesRead(
        msgType: Int,
        msgSrcIds: String?,
        listener: ResultListener<Boolean?>?
    ) {
        familyMessageRepository.markMessagesRead(msgType, msgSrcIds, listener)
    }

    override fun markAllMessagesRead(
        msgType: Int,
        listener: ResultListener<Boolean?>?
    ) {
        familyMessageRepository.markAllMessagesRead(msgType, listener)
    }

    /**
     * Identity saving, notice switches and their status query pass straight to PushMessageBusiness
     * with the caller's listener.
     */
    override fun saveIdentityState(
        uid: String?,
        nativeUrl: String?,
        appId: Int,
        listener: ResultListener<String>?
    ) {
        linePushRepository.saveIdentityState(uid, nativeUrl, appId, listener)
    }

    override fun setNoticeSwitch(
        type: Int,
        isClose: Boolean,
        listener: ResultListener<Boolean>?
    ) {
        linePushRepository.setNoticeSwitch(type, isClose, listener)
    }

    override fun queryPushDevicesByHome(
        homeId: Long,
        listener: ResultListener<List<LinePushDeviceBean?>?>?
    ) {
        // Wrapped so the repository's ArrayList result reaches a listener typed for List; with a
        // null listener the result is dropped.
        linePushRepository.queryPushDevicesByHome(homeId, LinePushDeviceListCallback(listener))
    }

    override fun queryCheckedPushDevices(listener: ResultListener<List<LinePushDeviceBean?>?>?) {
        // Uses LinePushDeviceListAdapter, which forwards in the same way as
        // LinePushDeviceListCallback used for the per-home query.
        linePushRepository.queryCheckedPushDevices(LinePushDeviceListAdapter(listener))
    }

    /**
     * Batch and single saves both hand the device id list through untouched; any difference
     * between them lies in PushMessageBusiness.
     */
    override fun saveCheckedPushDevicesBatch(
        devIds: List<String>,
        listener: ResultListener<Boolean>?
    ) {
        linePushRepository.saveCheckedPushDevicesBatch(devIds, listener)
    }

    override fun saveCheckedPushDevices(
        devIds: List<String>,
        listener: ResultListener<Boolean>?
    ) {
        linePushRepository.saveCheckedPushDevices(devIds, listener)
    }

    override fun getNoticeSwitchStatus(
        type: Int,
        listener: ResultListener<Boolean>?
    ) {
        linePushRepository.getNoticeSwitchStatus(type, listener)
    }

    /**
     * Forwards response, result and apiName unchanged; only the generic list type differs between
     * the repository and the caller.
     */
    class LinePushDeviceListAdapter(
        private val listener: ResultListener<List<LinePushDeviceBean?>?>?
    ) : ResultListener<ArrayList<LinePushDeviceBean>> {

        override fun onSuccess(response: BusinessResponse?, result: ArrayList<LinePushDeviceBean>?, apiName: String?) {
            listener?.onSuccess(response, result, apiName)
        }

        override fun onFailure(response: BusinessResponse?, result: ArrayList<LinePushDeviceBean>?, apiName: String?) {
            listener?.onFailure(response, result, apiName)
        }
    }

    /**
     * Same forwarding as LinePushDeviceListAdapter, kept as a separate type for the per-home
     * device query.
     */
    class LinePushDeviceListCallback(
        private val listener: ResultListener<List<LinePushDeviceBean?>?>?
    ) : ResultListener<ArrayList<LinePushDeviceBean>> {

        override fun onSuccess(response: BusinessResponse?, result: ArrayList<LinePushDeviceBean>?, apiName: String?) {
            listener?.onSuccess(response, result, apiName)
        }

        override fun onFailure(response: BusinessResponse?, result: ArrayList<LinePushDeviceBean>?, apiName: String?) {
            listener?.onFailure(response, result, apiName)
        }
    }
}
