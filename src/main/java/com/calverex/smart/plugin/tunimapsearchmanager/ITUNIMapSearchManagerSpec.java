/*
 * Two address lookups, each answered through channel callbacks: one sends back a single
 * AddressInfo, the other a list of matches. Failures go to failCallback.
 */
package com.calverex.smart.plugin.tunimapsearchmanager;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tunimapsearchmanager.bean.AddressInfo;
import com.calverex.smart.plugin.tunimapsearchmanager.bean.AddressRequestParams;

import java.util.List;

/** The address search calls a mini app makes (the plug-in TUNIMapSearchManager answers them). */
public interface ITUNIMapSearchManagerSpec {
    /**
     * The request and the answer are both AddressInfo.
     */
    void getAddressInfo(AddressInfo info, ITUNIChannelCallback<ThingPluginResult<AddressInfo>> successCallback,
                        ITUNIChannelCallback<ThingPluginResult> failCallback);

    /**
     * Success carries the list of addresses found for the keyword, region, city and country in
     * params.
     */
    void searchAddressList(AddressRequestParams params, ITUNIChannelCallback<ThingPluginResult<List<AddressInfo>>> successCallback,
                           ITUNIChannelCallback<ThingPluginResult> failCallback);
}
