// Stand-in for the IoT platform SDK callback IQurryDomainCallback: the API host of a region.
package com.calverex.smart.android.user.api;

public interface IQurryDomainCallback {
    void onSuccess(String domain);

    void onError(String code, String error);
}
