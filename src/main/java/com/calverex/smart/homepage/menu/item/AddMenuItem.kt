package com.calverex.smart.homepage.menu.item

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.home.GuideParam
import com.calverex.smart.homepage.AbsHomeHubService
import com.calverex.smart.homepage.menu.api.IMenuDataSource
import com.calverex.smart.homepage.menu.api.IToolbarVisibleMenuItem
import com.calverex.smart.homepage.toolbar.R
import com.calverex.smart.theme.R as ThemeR
import unnamed.ServiceLocator

/**
 * The toolbar's "add" entry with the icon the toolbar's data source gives; always offered and
 * shown. A tap opens the add hub registered under its name (the hub items of [com.calverex.smart.homepage.menu.HomeMenuInitialBlock]).
 */
class AddMenuItem(val icon: Drawable, private val name: String) : IToolbarVisibleMenuItem {

    /** The toolbar it goes into: the one tagged with its name. */
    private var toolbar = name

    /**
     * The home page's default "+" entry: it goes into the untagged home toolbar (one whose data
     * source gives no add icon of its own) and opens the "homepage_add" hub.
     */
    constructor() : this(
        ContextCompat.getDrawable(ServiceLocator.getContext(), R.drawable.homepage_device_add_ic)!!,
        "homepage_add"
    ) {
        toolbar = ""
    }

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

    override fun toolbarName(): String = toolbar

    /** Last of the toolbar's entries. */
    override fun index(): Int = Int.MAX_VALUE

    override fun canShow(): Boolean = true

    override fun defaultVisibility(): Int = View.VISIBLE

    override fun resetVisibility() {}

    override fun stickyItem(): Boolean = true

    override fun provideView(context: Context, lifecycleOwner: LifecycleOwner, parent: Toolbar): View =
        ImageView(context).apply {
            setImageDrawable(icon)
            contentDescription = context.getString(R.string.auto_test_smart_add)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            layoutParams = Toolbar.LayoutParams(context.resources.getDimensionPixelSize(ThemeR.dimen.menu_icon_size), Toolbar.LayoutParams.MATCH_PARENT, Gravity.END)
            setOnClickListener { serviceOf<AbsHomeHubService>()?.showHub(context, name, it) }
        }

    override fun provideGuideParam(view: View): GuideParam? = null
}
