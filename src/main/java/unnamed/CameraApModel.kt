/*
 * Tracks a camera's access-point mode over MQTT and reports results through the handler.
 * Main-thread events are filtered by sender. IPC_AP_MODE payloads replace the cached APBean, and
 * IPC_AP_SWITCH results change its flags; both post messages whose second argument is 0 on success
 * and 1 on failure. The cache stays null until a non-empty IPC_AP_MODE payload arrives, and
 * onDestroy clears it.
 */
package unnamed

import android.content.Context
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.camera.base.model.BaseMqttModel
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager
import com.calverex.smart.camera.utils.event.CameraNotifyEvent
import com.calverex.smart.ipc.ap.bean.APBean
import com.calverex.smart.ipc.ap.model.ICameraAPModel

class CameraApModel(ctx: Context?, devId: String?, handler: SafeHandler?) : BaseMqttModel(ctx, devId, handler), CameraNotifyEvent, ICameraAPModel {
    private var tag = "CameraAPModel"
    private var apBean: APBean? = null
    override fun isSupported(): Boolean? {
        val camera: IThingMqttCameraDeviceManager? = mMQTTCamera
        return camera?.d4()
    }
    /**
     * Both status checks below return false no matter what state the camera is in.
     */
    override fun isConnect(): Boolean {
        return false
    }
    override fun isInitCamera(): Boolean {
        return false
    }

    override fun onDestroy() {
        apBean = null
        super.onDestroy()
    }

    override fun onEventMainThread(event: CameraDpCodes?) {
        if (event == null) return
        // Events from any other sender return here, so they also skip the super call at the end.
        if (event.getSenderId() != System.identityHashCode(this)) {
            return
        }
        when (event?.getCategory()) {
            CameraDpCodes.DpCategory.IPC_AP_MODE -> {
                if(event?.getPayload() != null && !TextUtils.isEmpty(event?.getPayload().toString())){
                    // The cache is replaced outright by the parsed payload, and the raw payload
                    // goes out with message 2104.
                    apBean = JSON.parseObject<APBean>(event?.getPayload().toString(), APBean::class.java)
                    mHandler.sendMessage(MessageFactory.getMessage(2104, 0 ,event?.getPayload()))
                }else {
                    mHandler.sendMessage(MessageFactory.getMessage(2104, 1))
                }
            }
            CameraDpCodes.DpCategory.IPC_AP_SWITCH -> {
                CameraLogger.info(tag, event?.getPayload().toString())
                if (TextUtils.isEmpty(event?.getPayload().toString()) == false) {
                    try {
                        val apBeanSwitch =
                                JSON.parseObject<APBean>(
                                    event?.getPayload().toString(),
                                    APBean::class.java
                                )
                        // An apEnable of 0 with errcode 0 sets isAp 0 and apStatus 3. An apEnable
                        // of 1 with errcode 0 sets isAp 1 and apStatus 2. A nonzero errcode
                        // reports failure and leaves the cache alone, and any other apEnable value
                        // sends no message.
                        if (apBeanSwitch.apEnable == 0) {
                            if (apBeanSwitch.errcode == 0) {
                                // If nothing is cached yet, the safe calls skip the update, but
                                // the success message is still sent.
                                apBean?.setIsAp(0)
                                apBean?.setApStatus(3)
                                mHandler.sendMessage(MessageFactory.getMessage(2105, 0 ,event?.getPayload()))
                            } else {
                                mHandler.sendMessage(MessageFactory.getMessage(2105, 1 , event?.getPayload()))
                            }
                        } else if (apBeanSwitch.apEnable == 1) {
                            if (apBeanSwitch.errcode == 0) {
                                apBean?.setIsAp(1)
                                apBean?.setApStatus(2)
                                mHandler.sendMessage(MessageFactory.getMessage(2105, 0 ,event?.getPayload()))
                            } else {
                                mHandler.sendMessage(MessageFactory.getMessage(2105, 1 , event?.getPayload()))
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        // A payload that fails to parse reports failure without attaching the
                        // payload.
                        mHandler.sendMessage(MessageFactory.getMessage(2105, 1))
                    }
                }
            }
            else -> {}
        }
        super.onEventMainThread(event)
    }

    override fun startPairing() {
        // An offline device gets the same failure message as an empty IPC_AP_MODE payload, so
        // listeners can handle both the same way.
        if (inOnline() == false) {
            mHandler.sendMessage(MessageFactory.getMessage(2104, 1))
        } else {
            mMQTTCamera?.requestApMode()
        }
    }

    /**
     * Only three fields are published, under snake_case keys, and the cached apBean is left
     * unchanged.
     */
    override fun setApBean(apBean: APBean) {
        val mJsonObject = JSONObject()
        mJsonObject["ap_enable"] = apBean.apEnable
        mJsonObject["ap_ssid"] = apBean.apssid
        mJsonObject["ap_pwd"] = apBean.appwd
        mMQTTCamera?.publishApConfig(mJsonObject.toJSONString())
    }

    override fun getApBean(): APBean? {
        return apBean
    }
}
