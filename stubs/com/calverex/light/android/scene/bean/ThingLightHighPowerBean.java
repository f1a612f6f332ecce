// Stand-in for the IoT platform lighting SDK's bean ThingLightHighPowerBean (the maker's SDK cannot be had): an entry of the high power (value-added) lighting list; the app reads none of its members here.
package com.calverex.light.android.scene.bean;

public class ThingLightHighPowerBean {

}
