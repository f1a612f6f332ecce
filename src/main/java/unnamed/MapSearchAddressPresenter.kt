/*
 * Drives an address search screen over a map-specific search model that is chosen on first use,
 * and keeps search results and history records locally, showing them to the view ten at a time.
 * Search, history reload, selection and saving go to the model, which answers through mHandler.
 * handleMessage then replaces the stored list or tells the view how a selection went. Paging needs
 * no model call: loadMoreResults and loadHistory(false) only widen the prefix shown. If no map
 * service is registered, the model is null and every model call is skipped.
 */
package unnamed

import android.content.Context
import android.os.Message
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.mvp.bean.Result
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.map.AbsAmapService
import com.calverex.smart.map.AbsGoogleMapService
import com.calverex.smart.map.bean.ThingSearchAddressResult
import com.calverex.smart.map.mvp.model.IMapSearchAddressModel
import com.calverex.smart.map.mvp.presenter.IMapSearchAddressPresenter
import com.calverex.smart.map.mvp.view.IMapSearchAddressView
import com.calverex.smart.sdk.ThingBaseSdk

class MapSearchAddressPresenter(private val context: Context, private val view: IMapSearchAddressView, mapType: Int? = null) : BasePresenter(context), IMapSearchAddressPresenter {

    /**
     * Page of search results currently shown. Pages start at 1, and the value is 0 before any list
     * arrives.
     */
    private var searchPage = 0
    private var searchPageCount = 0
    private val searchResults: MutableList<ThingSearchAddressResult> = ArrayList()

    // Without a map type, foreign accounts search with Google and all others with Amap
    private val modelLazy: Lazy<IMapSearchAddressModel?> = lazy {
        // A map type not listed here is treated like AMAP, so it also gets the Google fallback.
        when (mapType) {
            null -> if (ThingBaseSdk.isForeignAccount()) createGoogleModel() else createAmapModel()
            MapType.AMAP.mapType -> createAmapModel()
            MapType.Google.mapType -> createGoogleModel()
            MapType.MapBox.mapType -> createMapBoxModel()
            else -> createAmapModel()
        }
    }
    private var historyPage = 0
    private var historyPageCount = 0
    private val historyPageSize = 10
    private val historyRecords: MutableList<ThingSearchAddressResult> = ArrayList()
    private val searchPageSize = 10

    // Falls back to the Google model when no Amap service is available
    private fun createAmapModel(): IMapSearchAddressModel? {
        return (ServiceManager.getInstance().findService(AbsAmapService::class.java.name) as AbsAmapService?)?.createSearchAddressModel(
            context,
            mHandler
        ) ?: createGoogleModel()
    }

	private fun createGoogleModel(): IMapSearchAddressModel? {
        return (ServiceManager.getInstance().findService(AbsGoogleMapService::class.java.name) as AbsGoogleMapService?)?.createSearchAddressModel(
            context,
            mHandler
        )
    }

    private fun createMapBoxModel(): IMapSearchAddressModel? {
        L.i("MapSearchAddressPresenter", "getMapBoxSearchModel")
        // The MapBox case also looks up the Google map service, but calls its
        // createAddressSearchModel instead of createSearchAddressModel.
        return (ServiceManager.getInstance().findService(AbsGoogleMapService::class.java.name) as AbsGoogleMapService?)?.createAddressSearchModel(
            context,
            mHandler
        )
    }

    private fun getModel(): IMapSearchAddressModel? {
        return modelLazy.value
    }

    private fun setHistoryRecords(data: List<ThingSearchAddressResult>?) {
        historyRecords.clear()
        historyRecords.addAll(data ?: emptyList())
        // Rounds up: 25 records give 2 + 1 = 3 pages, 20 give 2, and none give 0.
        historyPageCount =
            historyRecords.size / historyPageSize + if (historyRecords.size % historyPageSize == 0) 0 else 1
        showHistoryPage(1)
    }

	private fun setSearchResults(data: List<ThingSearchAddressResult>?) {
        searchResults.clear()
        searchResults.addAll(data ?: emptyList())
        searchPageCount =
            searchResults.size / searchPageSize + if (searchResults.size % searchPageSize == 0) 0 else 1
        showSearchPage(1)
    }

    private fun showHistoryPage(page: Int) {
        // Shows the first page * 10 records. Once that covers the whole list, the full list is
        // passed with false, meaning no further page. With 25 records, page 2 passes 20 with true,
        // and page 3 passes all 25 with false.
        if (historyPageSize * page >= historyRecords.size) {
            view.updateHistoryRecordsData(historyRecords, false)
        } else {
            view.updateHistoryRecordsData(historyRecords.subList(0, historyPageSize * page), true)
        }
        // The counter only moves within the page count, so asking for more past the end keeps
        // showing the full list without growing historyPage. With an empty list the count is 0 and
        // historyPage stays where it was.
        if (page <= historyPageCount) {
            historyPage = page
        }
    }

	private fun showSearchPage(page: Int) {
        if (searchPageSize * page >= searchResults.size) {
            view.updateSearchResultsData(searchResults, false)
        } else {
            view.updateSearchResultsData(searchResults.subList(0, searchPageSize * page), true)
        }
        if (page <= searchPageCount) {
            searchPage = page
        }
    }

	override fun search(keyword: String, city: String?) {
        // An empty keyword clears the results and shows the first history page again instead of
        // querying the model.
        if (keyword.isEmpty()) {
            setSearchResults(null)
            showHistoryPage(1)
        } else {
            // No coordinates or country code are known here, so zeros and null are passed.
            searchByLocation(keyword, 0.0, 0.0, city, null)
        }
    }

	override fun clearHistory() {
        getModel()?.clearHistory()
    }

	override fun loadHistory(isRefresh: Boolean) {
        if (isRefresh) {
            getModel()?.loadHistory()
        } else {
            showHistoryPage(historyPage + 1)
        }
    }

	override fun loadMoreResults() {
        showSearchPage(searchPage + 1)
    }

	override fun selectAddress(address: ThingSearchAddressResult) {
        getModel()?.selectAddress(address)
    }

	override fun saveHistory(result: ThingSearchAddressResult) {
        getModel()?.saveHistory(result)
    }

	fun searchByLocation(keyword: String, lat: Double, lon: Double, city: String?, countryCode: String?) {
        getModel()?.searchByKeyword(keyword, lat, lon, city, countryCode)
    }

	override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // Codes 1 and 3 carry history lists and 2 empties the history. Code 4 carries search
            // results, and 5 and 6 report selection success or failure. Other codes only reach the
            // base handler.
            1, 3 -> {
                val result: Result = msg.obj as Result
                @Suppress("UNCHECKED_CAST")
                setHistoryRecords(result.obj as List<ThingSearchAddressResult>?)
            }
            2 -> setHistoryRecords(null)
            4 -> {
                val result: Result = msg.obj as Result
                @Suppress("UNCHECKED_CAST")
                setSearchResults(result.obj as List<ThingSearchAddressResult>?)
            }
            5 -> {
                val result: Result = msg.obj as Result
                view.onSelectAddress(result.obj as ThingSearchAddressResult)
            }
            6 -> view.showSelectAddressFailure()
        }
        return super.handleMessage(msg)
    }

	override fun onDestroy() {
        super.onDestroy()
        getModel()?.onDestroy()
    }
}
