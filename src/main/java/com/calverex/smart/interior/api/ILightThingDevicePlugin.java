/*
 * Contract for creating a light group object from a numeric group id.
 */
package com.calverex.smart.interior.api;

import com.calverex.smart.sdk.api.ILightThingGroup;

public interface ILightThingDevicePlugin {

    ILightThingGroup newLightGroupInstance(long groupId);
}
