package com.calverex.smart.homepage.api

import androidx.lifecycle.LifecycleOwner
import unnamed.BaseService

abstract class AbsHomeDataService : BaseService(){
    abstract val homeDataApi: IHomeDataApi
    abstract fun initFamilyDataObserver()
    /**
     * The lifecycle owner bounds home data work to the home screen.
     */
    abstract fun onHomeCreated(lifecycleOwner: LifecycleOwner)
}
