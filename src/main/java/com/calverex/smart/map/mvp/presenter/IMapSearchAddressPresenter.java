package com.calverex.smart.map.mvp.presenter;

import com.calverex.smart.map.bean.ThingSearchAddressResult;

/** An address search page's logic. */
public interface IMapSearchAddressPresenter {
    /** Searches the keyword in the city; an empty keyword shows the history. */
    void search(String keyword, String city);

    /** Clears the history. */
    void clearHistory();

    /** Reloads the history, or shows one more page of it. */
    void loadHistory(boolean isRefresh);

    /** Shows one more page of the results. */
    void loadMoreResults();

    /** Picks an address: its coordinates are resolved. */
    void selectAddress(ThingSearchAddressResult address);

    /** Keeps an address in the history. */
    void saveHistory(ThingSearchAddressResult result);
}
