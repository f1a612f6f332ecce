// Stand-in for the IoT platform lighting SDK's bean of a room's value-added key point (a value-added service's setting).
package com.calverex.light.android.scene.bean;

public class ThingLightVasKeyPointBean {
}
