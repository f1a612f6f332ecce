/*
 * Turns scene MQTT messages into callbacks for as long as a lifecycle lasts. On create it
 * registers one listener with DeviceMqttCenter for MqttMessage, and on destroy it unregisters that
 * same instance. The JSON "type" field of each message picks the route: "update-simple" and
 * "delete-simple" go to changeCallback, and "add-simple" goes to the optional addCallback. In each
 * case the message's "ruleId" is passed on as the scene id.
 */
package com.calverex.smart.space.container.mix

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import com.calverex.smart.interior.device.IDeviceMqttProtocolListener
import unnamed.AppLogger
import unnamed.DeviceMqttCenter
import unnamed.MqttMessage

internal class SceneObserver(
    private val changeCallback: ((String) -> Unit),
    private val addCallback : ((String) -> Unit)?,
) : SimpleLifecycleWrapper() {

    /**
     * The lazy holder hands the same listener instance to both register and unregister, so destroy
     * removes exactly what create added.
     */
    private val listener: Lazy<IDeviceMqttProtocolListener<MqttMessage>> = lazy {
        SceneMqttProtocolListener()
    }

    private fun getListener(): IDeviceMqttProtocolListener<MqttMessage> {
        return listener.value
    }

    override fun onCreate(owner: LifecycleOwner) {
        DeviceMqttCenter.register(MqttMessage::class.java, getListener())
    }

    private fun onAddScene(sceneId:String){
        AppLogger.log("onAddScene$sceneId")
        // The add callback is optional; when it is null, add events are only logged.
        addCallback?.invoke(sceneId)
    }

    private fun onDeleteScene(sceneId: String) {
        AppLogger.log("onDeleteScene$sceneId")
        changeCallback.invoke(sceneId)
    }

    private fun onUpdateScene(sceneId: String) {
        AppLogger.log("onUpdateScene$sceneId")
        changeCallback.invoke(sceneId)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        DeviceMqttCenter.unregister(MqttMessage::class.java, getListener())
    }

    private inner class SceneMqttProtocolListener : IDeviceMqttProtocolListener<MqttMessage> {

        override fun accept(t: MqttMessage?) {

            // A null message, or one without a JSON object, is ignored.
            if (t != null) {
                val jsonObject = t.jsonObject


                if (jsonObject != null) {
                    val type = jsonObject.getString("type")
                    val  ruleId = jsonObject.getString("ruleId")


                    // Any type other than the three listed matches no branch, and the message is
                    // dropped.
                    when (type) {
                        "update-simple" -> {
                         // A null ruleId drops the message, so callbacks never receive null.
                         if(ruleId != null && type !=null)   //修改
                            onUpdateScene(ruleId)
                        }
                        "add-simple" -> {
                            if(ruleId != null && type !=null)   //添加
                                onAddScene(ruleId)
                        }
                        "delete-simple" -> {
                            if(ruleId != null && type !=null)   //删除
                            onDeleteScene(ruleId)
                        }

                    }
                }
            }
        }
    }

}
