package unnamed

import com.calverex.smart.scene.model.device.StructTypeData

/** Rules of a struct data point's condition. */
object StructTypeUtils {
    /** A struct condition can be confirmed once one of its properties is set. */
    @JvmStatic
    fun canConfirm(data: StructTypeData): Boolean = data.properties.any { it.configuring == true }
}
