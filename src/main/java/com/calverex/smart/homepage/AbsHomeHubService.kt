/*
 * Declares a service for registering hub items under a placement, removing them by name, clearing
 * them, and showing a hub anchored to a view.
 */
package com.calverex.smart.homepage

import android.content.Context
import android.view.View
import unnamed.BaseService

abstract class AbsHomeHubService : BaseService() {
    abstract fun clear()
    abstract fun registerHubItem(placement: String, item: IHomeHubItem)
    abstract fun removeHubItems(name: String)
    abstract fun showHub(context: Context, name: String, anchor: View)
}
