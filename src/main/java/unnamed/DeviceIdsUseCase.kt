/*
 * Fetches the string device ids for a room id: run delegates to loadDeviceIds, which returns the
 * repository's list unchanged, and the IO dispatcher is handed to SuspendUseCase.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.repository.api.DeviceRepository
import javax.inject.Inject

/**
 * function： 查询房间下设备id
 */
class DeviceIdsUseCase @Inject constructor(
    private val deviceRepository: DeviceRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : SuspendUseCase<Long, List<String>>(ioDispatcher) {

    override suspend fun run(parameters: Long): List<String> {
        return loadDeviceIds(parameters)
    }

    /**
     * Protected so subclasses can reuse the lookup; it adds no filtering of its own.
     */
    protected suspend fun loadDeviceIds(roomId: Long): List<String> {
        return deviceRepository.e(roomId)
    }
}
