package com.calverex.smart.luncherwidget;

/**
 * This class holds no xml ids for this module. The private constructor prevents instances.
 */
public final class R$xml {

	private R$xml() {
	}
}
