/*
 * Declares one boolean query telling callers whether custom splash is enabled.
 */
package com.calverex.smart.splash.api;

public interface ISplashCustomConfig {

    boolean isCustomSplashEnabled();
}
