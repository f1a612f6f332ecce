// Stand-in for the IoT platform lighting SDK's bean ThingLightSceneMusicItem (the maker's SDK cannot be had): a music of the music library; the app reads none of its members here.
package com.calverex.light.android.scene.bean;

public class ThingLightSceneMusicItem {

}
