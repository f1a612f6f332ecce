package com.calverex.smart.home.adv

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import com.calverex.smart.interior.device.IDeviceMqttProtocolListener
import unnamed.DeviceMqttCenter
import unnamed.MqttMessage

/**
 * The card home's scene messages while it lives: an updated or deleted scene goes to sceneChanged,
 * an added one to roomSceneAdded (dropped when null). roomSceneSortChanged(roomId) is for a room's new scene order,
 * which no message of the tree carries yet.
 */
internal class SceneObserver(
    private val sceneChanged: (String) -> Unit,
    private val roomSceneAdded: ((String) -> Unit)?,
    roomSceneSortChanged: (Long) -> Unit = {},
) : SimpleLifecycleWrapper() {

    private val listener = IDeviceMqttProtocolListener<MqttMessage> { message ->
        val json = message?.jsonObject ?: return@IDeviceMqttProtocolListener
        val ruleId = json.getString("ruleId") ?: return@IDeviceMqttProtocolListener
        when (json.getString("type")) {
            "update-simple", "delete-simple" -> sceneChanged(ruleId)
            "add-simple" -> roomSceneAdded?.invoke(ruleId)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        DeviceMqttCenter.register(MqttMessage::class.java, listener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        DeviceMqttCenter.unregister(MqttMessage::class.java, listener)
    }
}
