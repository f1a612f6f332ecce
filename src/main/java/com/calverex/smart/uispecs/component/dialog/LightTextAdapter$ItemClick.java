/*
 * Declares an empty public interface, so implementing it adds no methods.
 */
package com.calverex.smart.uispecs.component.dialog;

public interface LightTextAdapter$ItemClick {
}
