/*
 * Declares an empty interface with no methods.
 */
package com.calverex.smart.login.base.utils;

public interface ClickProxy$IAgain {
}
