package com.calverex.smart.commonbiz.api.login;

public final class R$attr {
	/**
	 * No fields; the private constructor prevents instantiation of this holder.
	 */
	private R$attr() {
	}
}
