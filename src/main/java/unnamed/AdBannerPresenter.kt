package unnamed

/** What a banner view asks of the marketing service: its banners again, and which ones the user closed. */
class AdBannerPresenter {

    private val loader = AdDataLoader()

    /** Loads the ads again; the banners reach the views through [AdvertisementClient]. */
    fun requestBanners() {
        loader.loadData()
    }

    fun reportClosedBanners(ids: List<String>) {
        EventReporter.report("ad_banner_closed", mapOf("activity_ids" to ids.joinToString(",")))
    }

    fun onDestroy() {
        loader.onDestroy()
    }
}
