// Stand-in for the IoT platform scene SDK's condition bean (the maker's SDK cannot be had); the light scene core only
// hands a list of them on to the cloud, so it holds no member yet.
package com.calverex.smart.scene.model.condition;

public class SceneCondition {
}
