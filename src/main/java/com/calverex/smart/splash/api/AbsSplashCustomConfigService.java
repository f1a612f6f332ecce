/*
 * Abstract base joining BaseService to ISplashCustomConfig; concrete subclasses must implement
 * isCustomSplashEnabled.
 */
package com.calverex.smart.splash.api;

import unnamed.BaseService;

public abstract class AbsSplashCustomConfigService extends BaseService implements ISplashCustomConfig {
}
