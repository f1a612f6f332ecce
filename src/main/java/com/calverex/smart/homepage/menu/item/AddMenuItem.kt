package com.calverex.smart.homepage.menu.item

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.calverex.smart.homepage.menu.api.IMenuDataSource
import com.calverex.smart.homepage.menu.api.IMenuItem

/**
 * The toolbar's "add" entry with the icon the toolbar's data source gives; always offered and
 * shown.
 */
class AddMenuItem(val icon: Drawable, private val name: String) : IMenuItem {

    private val visible = MutableLiveData(true)

    private var dataSource: IMenuDataSource? = null

    override fun name(): String = name

    override fun isEnabled(): Boolean = true

    override fun checkVisibility(bundle: Bundle?) {
        visible.value = able2Show()
    }

    override fun able2Show(): Boolean = true

    override fun openDetailPage(context: Context) {
    }

    override fun observe(lifecycleOwner: LifecycleOwner?, observer: Observer<Boolean>) {
        if (lifecycleOwner == null) visible.observeForever(observer) else visible.observe(lifecycleOwner, observer)
    }

    override fun removeObserver(observer: Observer<Boolean>) {
        visible.removeObserver(observer)
    }

    override fun setDataSource(dataSource: IMenuDataSource) {
        this.dataSource = dataSource
    }
}
