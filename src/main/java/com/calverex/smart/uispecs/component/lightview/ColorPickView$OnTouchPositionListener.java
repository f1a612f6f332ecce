/*
 * Declares an empty listener interface that carries no callback methods.
 */
package com.calverex.smart.uispecs.component.lightview;

public interface ColorPickView$OnTouchPositionListener {
}
