/*
 * Runs the alarm service on the security SDK by chaining asynchronous calls for the home id that
 * the data callback supplies. Both queries start with the alarm info. The action result then adds
 * the alarm config and the armed mode, and each query ends with the alarm message list before its
 * innermost step reports success. Every step goes through relay, so a failure at any point reaches
 * the caller's callback and stops the chain.
 */
package com.calverex.security.alarm.service

import com.calverex.sdk.armlib.security.ThingSecuritySdk
import com.calverex.sdk.security.bean.HomeModeGetBean
import com.calverex.sdk.security.bean.message.MessageBean
import com.calverex.sdk.security.enums.AlarmType
import com.calverex.sdk.security.enums.CancelAlarmAction
import com.calverex.sdk.security.enums.MessageType
import com.calverex.sdk.security.enums.ModeType
import com.calverex.security.alarm.bean.AlarmActionResultBean
import com.calverex.security.alarm.bean.AlarmDetailBean
import com.calverex.security.alarm.bean.AlarmMessageBean
import com.calverex.security.alarm.callback.IThingSecurityResultCallback
import com.calverex.security.alarm.listener.ISecurityAlarmDataCallback
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.AlarmCancelOption
import com.calverex.sdk.security.bean.alarm.AlarmActionResultBean as SdkAlarmConfig
import com.calverex.sdk.security.bean.alarm.AlarmDetailBean as SdkAlarmDetail

/** The alarm service on the security SDK, for the home the page's data callback names. */
@ThingService
class SecurityAlarmServiceImpl : AbsSecurityAlarmService() {
    /**
     * A getter, so the SDK singleton is looked up on each use rather than kept in a field.
     */
    private val sdk get() = ThingSecuritySdk.getInstance()
    private var dataCallback: ISecurityAlarmDataCallback? = null

    /**
     * Before setAlarmDataCallback runs, this yields 0L and calls go out with home id 0.
     */
    private fun homeId(): Long = dataCallback?.currentValue() ?: 0L

    override fun setAlarmDataCallback(callback: ISecurityAlarmDataCallback) {
        dataCallback = callback
    }

    override fun enableAlarm() = sdk.enableAlarmVoice(homeId())

    override fun disableAlarm() = sdk.disableAlarmVoice(homeId())

    override fun performAlarmAction(action: AlarmCancelOption, callback: IThingSecurityResultCallback<Boolean>) {
        // Only ACTION_CANCEL_ALARM maps to CANCEL; any other option disarms.
        val cancel = if (action == AlarmCancelOption.ACTION_CANCEL_ALARM) CancelAlarmAction.CANCEL else CancelAlarmAction.DISARM
        sdk.cancelAlarm(homeId(), cancel, callback)
    }

    override fun queryAlarmDetail(callback: IThingSecurityResultCallback<AlarmDetailBean>) {
        // Read once, so every step of the chain uses the same home.
        val home = homeId()
        alarm(home, callback) { detail ->
            messages(home, detail, callback) { list ->
                callback.onSuccess(AlarmDetailBean(detail.alarming, typeOf(detail.alarmType), list))
            }
        }
    }

    /** The alarm's state: dispatched once its delay (the home's alarm delay in its mode) has passed. */
    override fun queryAlarmActionResult(callback: IThingSecurityResultCallback<AlarmActionResultBean>) {
        val home = homeId()
        alarm(home, callback) { detail ->
            sdk.getAlarmConfigInfoWithHomeId(home, relay(callback) { config: SdkAlarmConfig ->
                sdk.getHomeArmedMode(home, relay(callback) { mode: HomeModeGetBean ->
                    messages(home, detail, callback) { list ->
                        val left = if (detail.alarming) config.alarmDelay - (System.currentTimeMillis() - detail.time) / 1000 else 0
                        // desc is the content of the first kept message, or null when none are
                        // kept, and mcState keeps its default 0.
                        val info = AlarmActionResultBean.Info(
                            desc = list.firstOrNull()?.content,
                            dispatched = if (detail.alarming && left <= 0) 1 else 0,
                            cancelMode = if (mode.mode == ModeType.MODE_DISARMED) 1 else 0
                        )
                        // A spent delay is clamped, so left -5 reports delay 0.
                        callback.onSuccess(AlarmActionResultBean(info, config.alarmVoice, maxOf(left, 0)))
                    }
                })
            })
        }
    }

    override fun removeAlarms(ids: String, callback: IThingSecurityResultCallback<Boolean>) {
        // ids such as "m1,m2" become two ids, deleted as alarm messages.
        sdk.deleteMessage(homeId(), ids.split(","), MessageType.ALARM, callback)
    }

    private fun alarm(home: Long, callback: IThingSecurityResultCallback<*>, next: (SdkAlarmDetail) -> Unit) {
        sdk.getAlarmInfo(home, relay(callback, next))
    }

    /** The alarm messages of the alarm going on (those since it went off), newest first. */
    private fun messages(home: Long, detail: SdkAlarmDetail, callback: IThingSecurityResultCallback<*>, next: (List<AlarmMessageBean>) -> Unit) {
        // One request (0, 20) is made. Messages are kept only while alarming and from the alarm's
        // start in seconds, so detail.time 90,500 ms keeps a message at 90 and drops one at 89.
        sdk.getMessageList(home, MessageType.ALARM, 0, 20, relay(callback) { list: ArrayList<MessageBean> ->
            next(list.filter { detail.alarming && it.time >= detail.time / 1000 }.map { AlarmMessageBean(it.id, it.title, it.content, it.time) })
        })
    }

    /**
     * null and any type not listed map to 0.
     */
    private fun typeOf(type: AlarmType?): Int = when (type) {
        AlarmType.INTRUSION -> 1
        AlarmType.SOS -> 2
        AlarmType.FIRE, AlarmType.MEDICAL -> 3
        else -> 0
    }

    /**
     * Bridges one step: success feeds next, and failure forwards the code and message unchanged to
     * the outer callback, whatever its result type.
     */
    private fun <T> relay(callback: IThingSecurityResultCallback<*>, next: (T) -> Unit) = object : IThingSecurityResultCallback<T> {
        override fun onSuccess(result: T) = next(result)
        override fun onFailure(errorCode: String?, errorMsg: String?) = callback.onFailure(errorCode, errorMsg)
    }
}
