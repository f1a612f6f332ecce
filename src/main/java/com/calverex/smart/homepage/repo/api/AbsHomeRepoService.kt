/*
 * Base service contract exposing the device core proxy that subclasses supply.
 */
package com.calverex.smart.homepage.repo.api

import unnamed.BaseService

abstract class AbsHomeRepoService: BaseService() {
    abstract val deviceCoreProxy: IHomeDeviceCoreProxy
}
