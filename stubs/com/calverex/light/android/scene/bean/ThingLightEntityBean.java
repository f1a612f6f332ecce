// Stand-in for the IoT platform lighting SDK's bean of an entity a light scene can act on (a device or a group): the
// stand-in cloud lists none, and no file in the build reads one's members.
package com.calverex.light.android.scene.bean;

public class ThingLightEntityBean implements java.io.Serializable {
}
