package com.calverex.smart.map.mvp.presenter;

import com.calverex.smart.map.bean.ThingSearchAddressResult;

/** An address search page's logic (its members keep the short names the tree gives them). */
public interface IMapSearchAddressPresenter {
    /** Searches the keyword in the city; an empty keyword shows the history. */
    void D(String keyword, String city);

    /** Clears the history. */
    void M();

    /** Reloads the history, or shows one more page of it. */
    void R(boolean isRefresh);

    /** Shows one more page of the results. */
    void W();

    /** Picks an address: its coordinates are resolved. */
    void X(ThingSearchAddressResult address);

    /** Keeps an address in the history. */
    void b0(ThingSearchAddressResult result);
}
