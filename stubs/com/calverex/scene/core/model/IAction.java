// Stand-in for the IoT platform scene SDK's action model type (the maker's SDK cannot be had): what an action
// creator hands back.
package com.calverex.scene.core.model;

public interface IAction {
}
