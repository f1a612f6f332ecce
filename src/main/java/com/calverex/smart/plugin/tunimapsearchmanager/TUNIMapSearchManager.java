/*
 * Connects map address search from the plugin channel to a MapSearchAddressPresenter and acts as
 * its view, so results come back through the view methods. searchAddressList creates the presenter
 * on first use, stores the caller's callbacks in fields and starts a keyword search around the
 * region center. updateSearchResultsData later turns each result into an AddressInfo and answers
 * the stored success callback. getAddressInfo needs the presenter, so it works only after a
 * search, and its answer comes through onSelectAddress or showSelectAddressFailure. One pending
 * request of each kind is tracked, because each new call overwrites the stored callbacks.
 */
package com.calverex.smart.plugin.tunimapsearchmanager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.android.universal.base.ChannelCallbackHelper;
import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.map.bean.ThingSearchAddressResult;
import com.calverex.smart.map.mvp.view.IMapSearchAddressView;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;
import com.calverex.smart.plugin.tunimapsearchmanager.bean.AddressInfo;
import com.calverex.smart.plugin.tunimapsearchmanager.bean.AddressRequestParams;
import com.calverex.smart.plugin.tunimapsearchmanager.bean.LocationCoordinate2D;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseUniPlugin;
import unnamed.MapSearchAddressPresenter;
import unnamed.PluginClient;

public class TUNIMapSearchManager extends BaseUniPlugin implements ITUNIMapSearchManagerSpec, IMapSearchAddressView {
    private static final String TAG = "TUNIMapSearchManager";

    public TUNIMapSearchManager(PluginClient mPluginClient) {
        super(mPluginClient);
        L.i(TAG, "TUNIMapSearchManager");
    }

    /**
     * Created by the first searchAddressList call with that call's search type; later calls reuse
     * it even when their type differs.
     */
    private MapSearchAddressPresenter mMapSearchAddressPresenter;

    /**
     * Callbacks of the latest request of each kind, read by the view methods when the presenter
     * answers. A newer call of the same kind replaces them before the older one is answered.
     */
    ITUNIChannelCallback<ThingPluginResult<AddressInfo>> mSearchDetailSuccessCallback;
    ITUNIChannelCallback<ThingPluginResult> mSearchDetailFailCallback;
    ITUNIChannelCallback<ThingPluginResult<List<AddressInfo>>> mMapSearchSuccessCallback;
    ITUNIChannelCallback<ThingPluginResult> mMapSearchFailCallback;


    @Override
    public void getAddressInfo(@NonNull AddressInfo info, @Nullable ITUNIChannelCallback<ThingPluginResult<AddressInfo>> successCallback, @Nullable ITUNIChannelCallback<ThingPluginResult> failCallback) {
        L.i(TAG, "getAddressInfo  params=" + info.toString());

        // Until a searchAddressList has run, the presenter is null, so this lookup fails at once
        // with UNDEFINED_MODULE and no callbacks are stored.
        if (mMapSearchAddressPresenter == null) {
            ChannelCallbackHelper.fail(failCallback, TUNIPluginError.UNDEFINED_MODULE);
            return;
        }
        // Stored before selectAddress is called, so the view methods can find them whenever the
        // presenter answers.
        mSearchDetailSuccessCallback = successCallback;
        mSearchDetailFailCallback = failCallback;
        // info.coordinate2D must be non-null; its latitude and longitude are passed to the
        // presenter's result unchanged.
        LocationCoordinate2D coordinate2D = info.coordinate2D;
        Double latitude = coordinate2D.latitude;
        Double longitude = coordinate2D.longitude;
        L.i(TAG, "getAddressInfo  latitude=" + latitude + "longitude=" + longitude);
        ThingSearchAddressResult searchAddressResult = new ThingSearchAddressResult(info.poiID, info.name, info.address, latitude, longitude);
        mMapSearchAddressPresenter.selectAddress(searchAddressResult);
    }

    /**
     * Builds the reply by reversing getAddressInfo's mapping: name, address and poiID are copied,
     * and a new coordinate object is filled from the selected result.
     */
    @Override
    public void onSelectAddress(@NonNull ThingSearchAddressResult thingSearchAddressResult) {
        L.i(TAG, "onSelectAddress thingSearchAddressResult=" + thingSearchAddressResult.toString());

        AddressInfo addressInfo = new AddressInfo();
        addressInfo.name = thingSearchAddressResult.getName();
        addressInfo.address = thingSearchAddressResult.getAddress();
        addressInfo.poiID = thingSearchAddressResult.getPoiID();
        LocationCoordinate2D coordinate2D = new LocationCoordinate2D();
        coordinate2D.latitude = thingSearchAddressResult.getLatitude();
        coordinate2D.longitude = thingSearchAddressResult.getLongitude();
        addressInfo.coordinate2D = coordinate2D;


        // Answers the success callback stored by the most recent getAddressInfo.
        ChannelCallbackHelper.successWithData(mSearchDetailSuccessCallback, addressInfo);
    }


    @Override
    public void searchAddressList(@NonNull AddressRequestParams params, @Nullable ITUNIChannelCallback<ThingPluginResult<List<AddressInfo>>> successCallback, @Nullable ITUNIChannelCallback<ThingPluginResult> failCallback) {
        // keyword must be non-null. An empty keyword is rejected with LACK_OF_PARAM before any
        // callback is stored or the presenter is created.
        if(params.keyword.isEmpty()){
            ChannelCallbackHelper.fail(failCallback, TUNIPluginError.LACK_OF_PARAM);
            return;
        }
        L.i(TAG, "searchAddressList  info=" + params.toString());

        if (mMapSearchAddressPresenter == null) {
            // The presenter gets the activity's application context, not the activity, and this
            // instance as its view.
            mMapSearchAddressPresenter = new MapSearchAddressPresenter(getActivity().getApplicationContext(), this, params.type);
        }
        mMapSearchSuccessCallback = successCallback;
        mMapSearchFailCallback = failCallback;
        // params.region and its center must be set. The search runs around that point and also
        // receives the city and countryCode.
        LocationCoordinate2D coordinate2D = params.region.center;
        Double latitude = coordinate2D.latitude;
        Double longitude = coordinate2D.longitude;
        L.i(TAG, "searchAddressList  latitude=" + latitude + "longitude=" + longitude);
        mMapSearchAddressPresenter.searchByLocation(params.keyword, latitude, longitude, params.city, params.countryCode);
    }


    @Override
    public void showSelectAddressFailure() {
        L.e(TAG, "showSelectAddressFailure");
        // A failed address selection goes to the fail callback stored by getAddressInfo as
        // METHOD_UNKNOWN.
        ChannelCallbackHelper.fail(mSearchDetailFailCallback, TUNIPluginError.METHOD_UNKNOWN);
    }

    @Override
    public void updateHistoryRecordsData(@NonNull List<ThingSearchAddressResult> list, boolean isForce) {
        L.i(TAG, "updateHistoryRecordsData");
    }

    @Override
    public void updateSearchResultsData(@NonNull List<ThingSearchAddressResult> list, boolean isLoadMore) {
        L.i(TAG, "updateSearchResultsData");

        // Each result is copied field by field into a new AddressInfo, in list order. An empty
        // list gives an empty success reply. isLoadMore is not checked, so every page goes out as
        // a complete reply.
        List<AddressInfo> addressList = new ArrayList<>();
        for (ThingSearchAddressResult thingSearchAddressResult : list) {
            AddressInfo addressInfo = new AddressInfo();
            addressInfo.address = thingSearchAddressResult.getAddress();
            addressInfo.name = thingSearchAddressResult.getName();
            addressInfo.poiID = thingSearchAddressResult.getPoiID();
            LocationCoordinate2D coordinate2D = new LocationCoordinate2D();
            coordinate2D.latitude = thingSearchAddressResult.getLatitude();
            coordinate2D.longitude = thingSearchAddressResult.getLongitude();
            addressInfo.coordinate2D = coordinate2D;
            addressList.add(addressInfo);
        }
        L.i(TAG, "updateSearchResultsData  addressSize=" + addressList.size());
        // Answers the success callback stored by the most recent searchAddressList.
        ChannelCallbackHelper.successWithData(mMapSearchSuccessCallback, addressList);
    }
}
