package com.calverex.smart.api.service

/** The service manager under the name the card home's listener uses (getInstance().findServiceByInterface). */
typealias MicroServiceManager = unnamed.ServiceManager
