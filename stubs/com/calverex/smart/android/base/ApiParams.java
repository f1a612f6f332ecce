// Stand-in for the IoT platform SDK's ApiParams: the app's HTTP API call parameters.
package com.calverex.smart.android.base;

import com.calverex.smart.android.network.ThingApiParams;

public class ApiParams extends ThingApiParams {

    public ApiParams() {
    }

    public ApiParams(String apiName, String apiVersion) {
        super(apiName, apiVersion);
    }

    /** A call about one thing (its id goes with the post data as "id"). */
    public ApiParams(String apiName, String apiVersion, String id) {
        super(apiName, apiVersion);
        if (id != null) putPostData("id", id);
    }
}
