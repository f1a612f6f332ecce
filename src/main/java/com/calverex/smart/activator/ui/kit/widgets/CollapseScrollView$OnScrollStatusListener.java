/*
 * Empty interface with no methods, so implementing it requires nothing.
 */
package com.calverex.smart.activator.ui.kit.widgets;

public interface CollapseScrollView$OnScrollStatusListener {
}
