/*
 * Interface with one no-argument method that asks an implementer to refresh its display.
 */
package com.calverex.smart.commonbiz.api.infrared;

public interface IInfraredSubDevDisplayManager {
	void refreshDisplay();
}
