/*
 * Base menu item that keeps its visibility in an observable live value. checkVisibility asks the
 * assigned data source, passing the current home id, and stores the answer. setStatus writes the
 * value directly. Observers registered through observe receive each change. setDataSource must be
 * called before checkVisibility; otherwise the check only logs. Subclasses supply the detail page
 * through openDetailPage2.
 */
package com.calverex.smart.homepage.menu.item

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.homepage.api.log
import com.calverex.smart.homepage.menu.api.IMenuDataSource
import com.calverex.smart.homepage.menu.api.IMenuItem
import com.calverex.smart.homepage.menu.api.MenuVisibilityListener
import unnamed.ObservableLiveData

/**
 * Simple Item
 */
abstract class SimpleMenuItem(private val name: String) : IMenuItem {

    /**
     * Set only through setDataSource. Reading it before that throws.
     */
    lateinit var dataSource: IMenuDataSource
        private set

    private val data: ObservableLiveData<Boolean> by lazy { ObservableLiveData<Boolean>() }

    private val service: AbsFamilyService? by lazy { serviceOf<AbsFamilyService>() }

    override fun able2Show(): Boolean {
        // No stored value yet, as before any answer arrives, counts as hidden.
        val aBoolean = data.value
        return aBoolean ?: false
    }

    override fun checkVisibility(bundle: Bundle?) {
        // This guard avoids the lateinit exception when no source was assigned.
        if (this::dataSource.isInitialized) {
            dataSource.checkVisibility(currentHomeId, bundle, object : MenuVisibilityListener {
                override fun visible(visible: Boolean) {
                    // The data source may answer later or more than once. Each answer overwrites
                    // the previous value and reaches every observer.
                    data.value = visible
                    log(tag = "SimpleMenuItem", content = "Visibility for $name is set to ${visible}")
                }
            })
        } else {
            log(tag = "SimpleMenuItem", content = "DataSource is not initialized for $name")
        }
    }

    /**
     * The current home id
     */
    val currentHomeId: Long
        get() = service?.currentHomeId ?: 0

    /**
     * Sets the visibility status
     */
    fun setStatus(visible: Boolean) {
        data.value = visible
    }

    final override fun openDetailPage(context: Context) {
        openDetailPage2(context)
    }


    abstract fun openDetailPage2(context: Context)

    override fun name(): String = name

    override fun isEnabled(): Boolean = true

    override fun observe(lifecycleOwner: LifecycleOwner?, observer: Observer<Boolean>) {
        // With an owner, the observer follows that owner's lifecycle. Without one, it is observed
        // forever and stays attached until removeObserver is called with the same observer.
        lifecycleOwner?.let {
            data.observe(lifecycleOwner, observer)
        } ?: data.observeForever(observer)
    }

    override fun removeObserver(observer: Observer<Boolean>) {
        data.removeObserver(observer)
    }

    override fun setDataSource(dataSource: IMenuDataSource) {
        this.dataSource = dataSource
    }

}
