// Stand-in for the IoT platform SDK class ThingLightSceneSdk (the maker's SDK cannot be had): only the members the app calls.
package com.calverex.sdk.scene;

import com.calverex.light.android.scene.api.ThingLightPresetManager;
import com.calverex.light.android.scene.api.ThingLightSceneManager;
import com.calverex.light.android.scene.api.ThingLightVasManager;

public class ThingLightSceneSdk {
    private static final ThingLightSceneManager SCENES = new ThingLightSceneManager();
    private static final ThingLightVasManager VAS = new ThingLightVasManager();

    public static ThingLightSceneManager getThingLightSceneManagerInstance() { return SCENES; }

    public static ThingLightVasManager newLightVasManagerInstance() { return VAS; }
    private static final ThingLightPresetManager PRESETS = new ThingLightPresetManager();

    public static ThingLightPresetManager getLightPresetManagerInstance() { return PRESETS; }
}
