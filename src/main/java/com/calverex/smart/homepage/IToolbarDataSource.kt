package com.calverex.smart.homepage

import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.LiveData

/**
 * What the home toolbar shows: the family name and avatar, the "+" entry's icon and name, a custom
 * family selector view, and whether family management shows.
 */
interface IToolbarDataSource {
    fun getFamilyName(): LiveData<String>?

    fun getAvatar(): LiveData<String>?

    fun getAddIcon(): Drawable?

    fun getAddMenuName(): String?

    fun getCustomSelectView(): View?

    fun getShowFamilyManage(): LiveData<Boolean>?
}
