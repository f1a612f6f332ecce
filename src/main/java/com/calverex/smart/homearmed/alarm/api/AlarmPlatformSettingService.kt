/*
 * Abstract service type that adds nothing to BaseService beyond its name.
 */
package com.calverex.smart.homearmed.alarm.api

import unnamed.BaseService

abstract class AlarmPlatformSettingService : BaseService()
