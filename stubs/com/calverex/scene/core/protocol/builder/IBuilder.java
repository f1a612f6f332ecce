// Stand-in for the IoT platform scene SDK's builder interface (the maker's SDK cannot be had): a builder makes one
// scene part (an action or a condition).
package com.calverex.scene.core.protocol.builder;

public interface IBuilder {
    Object build();
}
