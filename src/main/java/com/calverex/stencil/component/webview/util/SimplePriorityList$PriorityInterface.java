/*
 * An empty marker interface that declares no methods at all.
 */
package com.calverex.stencil.component.webview.util;

public interface SimplePriorityList$PriorityInterface {
}
