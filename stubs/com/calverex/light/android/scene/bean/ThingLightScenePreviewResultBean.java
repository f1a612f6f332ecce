// Stand-in for the IoT platform's lighting SDK bean of a light scene preview's result; the app reads none of its members.
package com.calverex.light.android.scene.bean;

public class ThingLightScenePreviewResultBean {
}
