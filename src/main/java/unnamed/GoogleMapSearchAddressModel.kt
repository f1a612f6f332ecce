/*
 * Searches addresses and resolves their coordinates through the Google Places SDK, reporting
 * through the base class's resultSuccess and resultError. The init block initializes the SDK with
 * an API key read from the app's manifest meta-data, unless it is already initialized. Each
 * request first makes sure a client exists. One autocomplete session token is shared by searches
 * and coordinate fetches for the life of the instance. Search results carry prediction place IDs
 * and text; resolveCoordinates later writes latitude and longitude into the passed result object.
 */
package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.map.bean.ThingSearchAddressResult

class GoogleMapSearchAddressModel(ctx: Context, handler: SafeHandler) : BaseSearchAddressModel(ctx, handler) {
    companion object {
        private const val TAG = "ThingSearch-GoogleMapSearchAddressModel"
    }

    /**
     * Null until ensureClient succeeds; while null, the ?. chains below skip the request and no
     * result callback fires.
     */
    private var placesClient: PlacesClient? = null

    init {
        // Skips initialization when the SDK is already set up in this process; an init exception
        // is only logged.
        if (!Places.isInitialized()) {
            try {
                Places.initialize(mContext.applicationContext, readApiKey())
                L.i(TAG, "Places SDK init success")
            } catch (e: Exception) {
                L.e(TAG, "Places SDK init exception: ${e.localizedMessage}", e)
            }
        }
    }

    /**
     * Lazy, so the first search or fetch creates the token and every later request of this
     * instance reuses it.
     */
    private val sessionToken: AutocompleteSessionToken by lazy { AutocompleteSessionToken.newInstance() }

    private fun createPlacesClient(): PlacesClient? {
        // Returns the existing client if present, otherwise tries to create one; any Throwable is
        // logged and yields null instead of propagating.
        return placesClient ?: try {
            Places.createClient(mContext)
        } catch (e: Throwable) {
            L.e(TAG, "Create PlacesClient exception: ${e.localizedMessage}", e)
            null
        }
    }

    /**
     * Called before each request, so creation is retried on every call while no client exists.
     */
    private fun ensureClient() {
        if (placesClient == null) {
            placesClient = createPlacesClient()
        }
    }

    /**
     * Reads the key stored under the manifest meta-data name com.google.android.geo.API_KEY; a
     * missing entry gives the default empty string, and any lookup error, including absent
     * meta-data, also returns an empty string.
     */
    private fun readApiKey(): String {
        return try {
            val app: ApplicationInfo = mContext.packageManager.getApplicationInfo(
                mContext.packageName, PackageManager.GET_META_DATA
            )
            app.metaData.getString("com.google.android.geo.API_KEY", "")
        } catch (e: Throwable) {
            L.e(TAG, "get google map key error ${e.message}")
            ""
        }
    }

    override fun searchAddresses(keyword: String, lat: Double, lon: Double, city: String?, countryCode: String?) {
        L.i(TAG, "Search start: keyword = $keyword  , lat = $lat, lon = $lon, city = $city, countryCode = $countryCode")
        // Restricts predictions to address types; a null countryCode is passed as an empty
        // country.
        val request = FindAutocompletePredictionsRequest.builder()
            .setTypeFilter(TypeFilter.ADDRESS)
            .setSessionToken(sessionToken)
            .setQuery(keyword)
            .setCountry(countryCode ?: "")
            .build()

        ensureClient()
        // Filled only in the success listener; the failure listener reports this same empty list
        // as a success with code 4, so callers never get an error from a search.
        val list = arrayListOf<ThingSearchAddressResult>()
        placesClient?.findAutocompletePredictions(request)
            ?.addOnSuccessListener { response ->
                for (prediction in response.autocompletePredictions) {
                    val placeId = prediction.placeId
                    // Passing null as the style returns the text without highlight spans.
                    val title = prediction.getPrimaryText(null).toString()
                    val address = prediction.getFullText(null).toString()

                    list.add(ThingSearchAddressResult(placeId, title, address))
                }
                resultSuccess(4, list)
            }
            ?.addOnFailureListener { exception ->
                L.e(TAG, "Search exception: ${exception.localizedMessage}", exception)
                resultSuccess(4, list)
            }
    }

    override fun resolveCoordinates(address: ThingSearchAddressResult) {
        ensureClient()
        // Specify the fields to return.
        val placeFields = listOf(Place.Field.LAT_LNG)
        val request = FetchPlaceRequest.builder(address.poiID, placeFields)
            .setSessionToken(sessionToken)
            .build()
        placesClient?.fetchPlace(request)
            ?.addOnSuccessListener { response: FetchPlaceResponse ->
                val locationObj = response.place.latLng
                // A place without coordinates reports code 6 with empty strings; otherwise the
                // coordinates are written into the caller's own result object before it is
                // reported with code 5.
                if (locationObj == null) {
                    L.e(TAG, "Get place detail by placeId success, but lat lng is null")
                    resultError(6, "", "")
                } else {
                    L.e(TAG, "Get place detail by placeId success, lat lng is not null")
                    address.latitude = locationObj.latitude
                    address.longitude = locationObj.longitude
                    resultSuccess(5, address)
                }
            }
            ?.addOnFailureListener { exception: Exception ->
                L.e(TAG, "Get place detail by placeId failed: ${exception.localizedMessage}", exception)
                resultError(6, "", "")
            }
    }

    override fun onDestroy() {
        // no need to do anything
    }
}
