/*
 * Declares a base service that supplies an optional custom home configuration name.
 */
package com.calverex.smart.homepage.api

import unnamed.BaseService

abstract class AbsCustomHomeConfigService : BaseService(){
    abstract fun provideCustomConfigName(): String?
}
