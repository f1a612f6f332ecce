// Stand-in for the IoT platform scene SDK's condition model type (the maker's SDK cannot be had): what a condition
// creator hands back.
package com.calverex.scene.core.model;

public interface ICondition {
}
