package com.calverex.smart.personal.message.core.api

import com.calverex.smart.android.network.Business.ResultListener
import com.calverex.smart.android.user.api.IBooleanCallback
import com.calverex.smart.home.sdk.bean.MessageHasNew
import com.calverex.smart.personal.message.core.bean.FamilyGroupBean
import com.calverex.smart.personal.message.core.bean.LinePushDeviceBean
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.message.MessageEncryptImageKeyBean
import com.calverex.smart.sdk.bean.message.MessageEncryptImageKeyRequest
import com.calverex.smart.sdk.bean.message.MessageListBean
import com.calverex.smart.sdk.bean.message.MessageType

/**
 * The message centre's requests (unnamed.MessageCoreImpl): new-message flags, lists and deletion by
 * type, encrypted image keys, the home of a device or scene, marking read, and the LINE push
 * settings (identity, switches, devices).
 */
interface IThingSmartMessageCore {
    fun onDestroy()

    fun requestMessageNew(callback: IThingDataCallback<MessageHasNew?>?)

    /** Deletes messages of a type by id and by source id. */
    fun deleteMessageWithType(msgType: Int, idList: List<String>?, msgSrcIdList: List<String>?, callback: IBooleanCallback?)

    /** A page of the messages of a type. */
    fun getMessageListByMsgType(offset: Int, limit: Int, msgType: MessageType, callback: IThingDataCallback<MessageListBean?>?)

    fun getMessageEncryptImageKeyList(
        requestList: List<MessageEncryptImageKeyRequest>,
        callback: IThingDataCallback<List<MessageEncryptImageKeyBean>>
    )

    /** The home of a device. */
    fun getFamilyByDevice(devId: String?, listener: ResultListener<FamilyGroupBean>?)

    /** The home of a scene. */
    fun queryFamilyNameByRule(sceneId: String?, listener: ResultListener<FamilyGroupBean>?)

    /** Marks the messages of a type from these sources read. */
    fun markMessagesRead(msgType: Int, msgSrcIds: String?, listener: ResultListener<Boolean?>?)

    /** Marks every message of a type read. */
    fun markAllMessagesRead(msgType: Int, listener: ResultListener<Boolean?>?)

    /** Stores the LINE identity state. */
    fun saveIdentityState(uid: String?, nativeUrl: String?, appId: Int, listener: ResultListener<String>?)

    /** Turns the push of a message type off (isClose) or on. */
    fun setNoticeSwitch(type: Int, isClose: Boolean, listener: ResultListener<Boolean>?)

    /** The devices of a home that may push. */
    fun queryPushDevicesByHome(homeId: Long, listener: ResultListener<List<LinePushDeviceBean?>?>?)

    /** The devices checked to push. */
    fun queryCheckedPushDevices(listener: ResultListener<List<LinePushDeviceBean?>?>?)

    /** Saves the checked devices in a batch. */
    fun saveCheckedPushDevicesBatch(devIds: List<String>, listener: ResultListener<Boolean>?)

    /** Saves the checked devices. */
    fun saveCheckedPushDevices(devIds: List<String>, listener: ResultListener<Boolean>?)

    /** Whether the push of a message type is on. */
    fun getNoticeSwitchStatus(type: Int, listener: ResultListener<Boolean>?)
}
