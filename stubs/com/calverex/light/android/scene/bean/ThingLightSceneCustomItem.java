// Stand-in for the IoT platform lighting SDK's bean ThingLightSceneCustomItem (the maker's SDK cannot be had): a scene of the scene library; the app reads none of its members here.
package com.calverex.light.android.scene.bean;

public class ThingLightSceneCustomItem {

}
