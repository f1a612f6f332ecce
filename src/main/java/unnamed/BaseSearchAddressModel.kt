package unnamed

import android.content.Context
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.mvp.model.BaseModel
import com.calverex.smart.map.bean.ThingSearchAddressResult
import com.calverex.smart.map.mvp.model.IMapSearchAddressModel

/**
 * A map's address search: finds addresses for a typed keyword (result 4: the list) and resolves a
 * picked one to its coordinates (result 5, or error 6), reported through the handler.
 */
abstract class BaseSearchAddressModel(ctx: Context, handler: SafeHandler) : BaseModel(ctx, handler), IMapSearchAddressModel {

    abstract fun searchAddresses(keyword: String, lat: Double, lon: Double, city: String?, countryCode: String?)

    abstract fun resolveCoordinates(address: ThingSearchAddressResult)
}
