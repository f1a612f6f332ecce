// Stand-in for the IoT platform scene SDK's action builder interface (the maker's SDK cannot be had): a builder
// that makes one action (an ActionBase).
package com.calverex.scene.core.protocol.builder;

public interface IActionBuilder extends IBuilder {
}
