// Stand-in for the IoT platform scene SDK's condition creator interface (the maker's SDK cannot be had): a creator
// of one condition type takes what a builder makes.
package com.calverex.scene.core.protocol.c;

import com.calverex.scene.core.model.ICondition;
import com.calverex.scene.core.protocol.builder.IBuilder;

public interface IConditionCreator {
    String type();

    ICondition create(IBuilder builder);
}
