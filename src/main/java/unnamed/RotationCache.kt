package unnamed

import java.util.Collections

/** The picture rotation of each door lock camera, by device id, as the cloud gave it (DoorLockApp). */
class RotationCache private constructor() {
    private val angles: MutableMap<String?, Int> = Collections.synchronizedMap(HashMap())

    fun getCachedAngle(devId: String?): Int? = angles[devId]

    fun cacheAngle(devId: String?, angle: Int) {
        angles[devId] = angle
    }

    fun clear() {
        angles.clear()
    }

    companion object {
        @JvmField
        val instance = RotationCache()
    }
}
