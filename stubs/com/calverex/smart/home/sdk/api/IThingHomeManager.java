// Stand-in for the IoT platform SDK's IThingHomeManager: the user's homes (create, list, query, join by
// invitation code).
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.List;

public interface IThingHomeManager {
    void createHome(String name, double lon, double lat, String geoName, List<String> rooms, IThingHomeResultCallback callback);

    void queryHomeList(IThingGetHomeListCallback callback);

    void queryHomeInfo(long homeId, IThingHomeResultCallback callback);

    void joinHome(long homeId, boolean accept, IResultCallback callback);

    void joinHomeByInviteCode(String code, IResultCallback callback);

    void onDestroy();
}
