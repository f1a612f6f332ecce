package unnamed

import android.content.Context
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.mvp.model.BaseModel
import com.calverex.smart.map.bean.ThingSearchAddressResult
import com.calverex.smart.map.mvp.model.IMapSearchAddressModel

/**
 * A map's address search: finds addresses for a typed keyword (result 4: the list) and resolves a
 * picked one to its coordinates (result 5, or error 6), reported through the handler. It keeps the history of picked
 * addresses for the app's run, newest first, each once: loaded (result 1), cleared (2), added to (3, the new list).
 */
abstract class BaseSearchAddressModel(ctx: Context, handler: SafeHandler) : BaseModel(ctx, handler), IMapSearchAddressModel {

    abstract fun searchAddresses(keyword: String, lat: Double, lon: Double, city: String?, countryCode: String?)

    abstract fun resolveCoordinates(address: ThingSearchAddressResult)

    override fun searchByKeyword(keyword: String, lat: Double, lon: Double, city: String?, countryCode: String?) =
        searchAddresses(keyword, lat, lon, city, countryCode)

    override fun selectAddress(address: ThingSearchAddressResult) = resolveCoordinates(address)

    override fun loadHistory() = resultSuccess(1, ArrayList(history))

    override fun clearHistory() {
        history.clear()
        resultSuccess(2, null)
    }

    override fun saveHistory(result: ThingSearchAddressResult) {
        history.removeAll { it.poiID == result.poiID }
        history.add(0, result)
        resultSuccess(3, ArrayList(history))
    }

    private companion object {
        val history: MutableList<ThingSearchAddressResult> = java.util.Collections.synchronizedList(ArrayList())
    }
}
