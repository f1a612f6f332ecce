// Stand-in for the IoT platform SDK class ThingLightSceneSdk (the maker's SDK cannot be had): only the members the app calls.
package com.calverex.sdk.scene;

public class ThingLightSceneSdk {
    public static Object getThingLightSceneManagerInstance() { return null; }
    public static Object newLightVasManagerInstance() { return null; }
    public static Object getLightPresetManagerInstance() { return null; }
}
