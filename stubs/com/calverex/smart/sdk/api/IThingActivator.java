// Stand-in for the IoT platform SDK's IThingActivator: one pairing run.
package com.calverex.smart.sdk.api;

public interface IThingActivator {
    void start();

    void stop();

    void onDestroy();
}
