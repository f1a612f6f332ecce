package com.calverex.smart.camera.wifiswitch.activity

import unnamed.MqttRetainChannelManager

/**
 * Gives up a network switch the linking page asked for: the pages stop listening for the camera's
 * answers on the pass-through channel (a page that asks again listens again).
 */
internal fun cancelConfig() = MqttRetainChannelManager.unregisterAll()
