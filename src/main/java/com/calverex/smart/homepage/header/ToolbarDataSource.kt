/*
 * Supplies the homepage toolbar with its data. Family name, avatar and the family-selector flag
 * come as LiveData from the home data service, which is looked up once; the add icon and custom
 * select view are always null.
 */
package com.calverex.smart.homepage.header

import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.LiveData
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.IToolbarDataSource
import com.calverex.smart.homepage.api.AbsHomeDataService
import com.calverex.smart.homepage.api.IHomeDataApi
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper

class ToolbarDataSource : SimpleLifecycleWrapper() {

    /**
     * Resolved on first use and then kept; if the service or its API is missing, every LiveData
     * getter below returns null.
     */
    private val dataApi: IHomeDataApi? by lazy {
        serviceOf<AbsHomeDataService>()?.homeDataApi
    }

    // A fresh data source is created on every access.
    val dataSource: IToolbarDataSource
        get() = object : IToolbarDataSource {

            override fun getFamilyName(): LiveData<String>? {
                return dataApi?.familyName
            }

            override fun getAvatar(): LiveData<String>? {
                return dataApi?.avatar
            }

            override fun getAddIcon(): Drawable? {
                return null
            }

            override fun getAddMenuName(): String? {
                // A fixed menu name string, independent of the data service.
                return "homepage_add"
            }

            override fun getCustomSelectView(): View? {
                return null
            }

            override fun getShowFamilyManage(): LiveData<Boolean>? {
                return dataApi?.showFamilySelector
            }

        }
}
