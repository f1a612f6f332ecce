/*
 * Declares an empty listener interface that has no methods to implement.
 */
package com.calverex.smart.uispecs.component.lightpickview;

public interface ColorPickRectangleView$OnColorChangedListener {
}
