package com.calverex.smart.device.list.initializer.minorrepo

import com.calverex.smart.device.list.data.ICacheUpdater
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper

/**
 * The device list's repository of device warnings, kept for the page's lifetime. No caller in the
 * tree tells what it loads or which cloud API answers it, so it loads nothing.
 */
class WarnDataRepository(private val cacheUpdater: ICacheUpdater) : SimpleLifecycleWrapper()
