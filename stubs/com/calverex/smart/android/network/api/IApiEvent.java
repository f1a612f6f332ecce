// Stand-in for the IoT platform SDK's IApiEvent: told of each API call's outcome (a Map of its details).
package com.calverex.smart.android.network.api;

public interface IApiEvent {
    <T> void onFailure(T t);

    <T> void onSuccess(T t);
}
