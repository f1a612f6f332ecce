/*
 * Supplies the relation manager for lazy(RelationManagerProvider). It returns null when the device
 * list service or any step of the chain is missing.
 */
package unnamed

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.IRelationManager
import com.calverex.smart.device.list.api.service.AbsDeviceListService

internal object RelationManagerProvider : Function0<IRelationManager?> {
    override fun invoke(): IRelationManager? {
        return serviceOf<AbsDeviceListService>()
            ?.O1()
            ?.relationManager
    }
}
