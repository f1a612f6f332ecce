/*
 * Declares a public interface that has no methods, constants or supertypes.
 */
package com.calverex.smart.control.adapter;

public interface PanelDeviceSwitvhAdapter$OnItemClickListener {
}
