package unnamed

/** The pairing Wi-Fi lists' row (WifiListUtils builds them): the Wi-Fi list page's WifiFreqBean. */
typealias EventDefinition = BaseWifiListPresenter.WifiFreqBean
