package com.calverex.smart.map.mvp.view;

import com.calverex.smart.map.bean.ThingSearchAddressResult;

import java.util.List;

/** Shows an address search: the history and the results (with whether more can be shown) and the picked address. */
public interface IMapSearchAddressView {
    void onSelectAddress(ThingSearchAddressResult result);

    void showSelectAddressFailure();

    void updateHistoryRecordsData(List<ThingSearchAddressResult> list, boolean hasMore);

    void updateSearchResultsData(List<ThingSearchAddressResult> list, boolean hasMore);
}
