/*
 * Service contract that hands out the MQTT event channel and the operation-status channel, each
 * through a suspend call.
 */
package com.calverex.smart.homearmed.base.service

import kotlinx.coroutines.channels.Channel
import unnamed.MqttEvent
import unnamed.OperationResult

interface IMqttService : IService {
    suspend fun getEventChannel(): Channel<MqttEvent>
    suspend fun getStatusChannel(): Channel<OperationResult>
}
