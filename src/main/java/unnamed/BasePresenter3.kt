package unnamed

/**
 * The Wi-Fi list pages' presenter base (those pages, WifiItemListFragment and its presenters, are
 * still out); the flow's view model keeps the rows it lists.
 */
abstract class BasePresenter3 {

    /** One row of a Wi-Fi list. */
    class WifiFreqBean
}
