// Stand-in for the IoT platform scene SDK's action creator interface (the maker's SDK cannot be had): a creator of
// one action type takes what a builder makes.
package com.calverex.scene.core.protocol.c;

import com.calverex.scene.core.model.IAction;
import com.calverex.scene.core.protocol.builder.IBuilder;

public interface IActionCreator {
    String type();

    IAction create(IBuilder builder);
}
