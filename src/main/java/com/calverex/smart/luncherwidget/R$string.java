package com.calverex.smart.luncherwidget;

/**
 * This class holds no string ids for this module. The private constructor prevents instances.
 */
public final class R$string {

	private R$string() {
	}
}
