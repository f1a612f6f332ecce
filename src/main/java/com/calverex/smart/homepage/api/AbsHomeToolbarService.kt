/*
 * Declares a service that sets up a Toolbar for a given context and lifecycle owner, with its
 * content supplied by an IToolbarDataSource.
 */
package com.calverex.smart.homepage.api

import android.content.Context
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.homepage.IToolbarDataSource
import unnamed.BaseService

abstract class AbsHomeToolbarService : BaseService(){
    abstract fun initToolbar(context: Context,lifecycleOwner: LifecycleOwner, toolbar: Toolbar, dataSource: IToolbarDataSource)
}
