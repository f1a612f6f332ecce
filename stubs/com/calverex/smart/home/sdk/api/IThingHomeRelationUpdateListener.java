// Stand-in for the IoT platform SDK's IThingHomeRelationUpdateListener: told when the devices or
// groups of a home change.
package com.calverex.smart.home.sdk.api;

public interface IThingHomeRelationUpdateListener {
    void onRelationUpdate();
}
