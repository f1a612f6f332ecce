// Stand-in for the IoT platform lighting SDK's bean of a rhythm scene's node (a time of day and the light's state then).
package com.calverex.light.android.scene.bean;

public class ThingLightRhythmNodeBean implements java.io.Serializable {
}
