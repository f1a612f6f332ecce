// Stand-in for the IoT platform scene SDK's condition builder interface (the maker's SDK cannot be had): a builder
// makes one condition (a ConditionBase).
package com.calverex.scene.core.protocol.builder;

public interface IConditionBuilder extends IBuilder {
}
