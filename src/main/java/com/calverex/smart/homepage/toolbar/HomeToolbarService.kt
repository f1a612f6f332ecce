/*
 * Builds the home page toolbar: it attaches a family-name view (a new UHomeNav, or the data
 * source's custom select view), routes title and avatar clicks through the common logic service as
 * named blocks, and optionally adds a custom menu and a round avatar. The showFamilyManage live
 * data then swaps visibility between the name view and the avatar through VisibilityObserver. The
 * menu service inflates its items, with an add item registered first when an add icon exists.
 * Last, the toolbar's icon and menu children are handed, with the name view, to
 * HomeFamilyNameAdjustor as a pre-draw listener.
 */
package com.calverex.smart.homepage.toolbar

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.HomeFamilyNameAdjustor
import com.calverex.smart.homepage.IToolbarDataSource
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.api.AbsHomeCustomToolbarService
import com.calverex.smart.homepage.api.AbsHomeToolbarService
import com.calverex.smart.homepage.menu.api.AbsHomeMenuService
import com.calverex.smart.homepage.menu.api.IMenuApi
import com.calverex.smart.homepage.menu.item.AddMenuItem
import com.calverex.smart.homepage.sticky.hierarchyElimination
import com.calverex.smart.homepage.toolbar.util.StatUtil
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.thingmodule_annotation.ThingService
import com.calverex.smart.uibizcomponents.home.nav.UHomeNav
import com.calverex.smart.uibizcomponents.home.nav.api.IHomeNavContainer
import unnamed.findActivity

@ThingService
class HomeToolbarService : AbsHomeToolbarService() {

    /**
     * Adds the view at wrap-content size, vertically centred on the left. It returns early when
     * the view already has a parent, because Android's addView throws for a view attached
     * elsewhere, so calling it twice for the same view is harmless.
     */
    private fun toolbarAddChild(toolBar: Toolbar, childView: View) {
        if (childView.parent != null) {
            return
        }
        val params = Toolbar.LayoutParams(
            Toolbar.LayoutParams.WRAP_CONTENT,
            Toolbar.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
        }
        toolBar.addView(childView, params)
    }

    override fun initToolbar(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        toolbar: Toolbar,
        dataSource: IToolbarDataSource
    ) {
        // Requires a registered common logic service; the !! throws if none is found.
        val commonLogicService = serviceOf<AbsHomeCommonLogicService>()!!
        val customSelectView = dataSource.customSelectView
        val familyNameView: View
        if (customSelectView == null) {
            val uHomeNav = UHomeNav(context)
            familyNameView = uHomeNav
            toolbarAddChild(toolbar, familyNameView)
            // The name observer and the click wiring go through the container returned by
            // hierarchyElimination, not through uHomeNav itself.
            val container: IHomeNavContainer =
                uHomeNav.hierarchyElimination() as IHomeNavContainer
            // 家庭名称设置
            dataSource.familyName?.observe(lifecycleOwner) {
                // Records the stat event only when the name differs from the one shown; a repeated
                // emission of the same name still calls setHomeName but records nothing.
                if (container.getHomeNav().getHomeName() != it) {
                    StatUtil.setStatEvent("thing_WYbHBXLZn5zVg6cXjYG1xrTaa5GdFanN")
                }
                container.getHomeNav().setHomeName(it)

            }
            val containerView = container as View
            containerView.setOnClickListener {
                // This key must equal the key ToolbarTitleClickBlock gives BaseLogicBlock, so that
                // executeBlock finds the block registered just below.
                commonLogicService.executeBlock("home_toolbar_title_click")
            }
            commonLogicService.addLogic(
                ToolbarTitleClickBlock(
                    context.findActivity() as FragmentActivity,
                    containerView,
                    lifecycleOwner
                )
            )
            // Only the built-in container starts hidden; the custom select view keeps its own
            // visibility until showFamilyManage emits.
            containerView.visibility = View.GONE
        } else {
            familyNameView = customSelectView
            familyNameView.setOnClickListener {
                commonLogicService.executeBlock("home_toolbar_title_click")
            }
            commonLogicService.addLogic(
                ToolbarTitleClickBlock(
                    context.findActivity() as FragmentActivity,
                    familyNameView,
                    lifecycleOwner
                )
            )
        }
        // In the UHomeNav branch the view is already attached, so this returns early; in the
        // custom branch this is where the custom view is added.
        toolbarAddChild(toolbar, familyNameView)

        //handler custom
        val service: AbsHomeCustomToolbarService? =
            serviceOf<AbsHomeCustomToolbarService>()
        // Stays null when there is no custom toolbar service or it shows the family only;
        // VisibilityObserver skips a null view.
        var avatarView: SimpleDraweeView? = null

        service?.let { toolbarService ->
            // 添加自定义菜单
            if (toolbarService.hasCustomMenu()) {
                // The processor is set before the menu is inflated and clicks are handled.
                toolbarService.setMenuProcessor(MenuProcessor(commonLogicService))
                toolbar.inflateMenu(toolbarService.customMenu)
                toolbar.setOnMenuItemClickListener { item ->
                    toolbarService.onMenuClick(item)
                    // Returning true marks the menu click as consumed.
                    true
                }
            }

            // 添加头像
            if (!toolbarService.isShowFamilyOnly) {
                avatarView = SimpleDraweeView(context).apply {
                    // The avatar is a 34dp square with a left margin from the theme dimension
                    // "P4", drawn as a circle.
                    val size = ThingThemeUtil.dp2px(context, 34f)
                    val params = Toolbar.LayoutParams(size, size)
                    params.leftMargin = ThingThemeUtil.dp2px(context, ThingTheme.getDimen("P4"))
                    layoutParams = params
                    hierarchy.roundingParams = RoundingParams.asCircle()
                    // Index 0 puts the avatar before every existing child, so it sits ahead of the
                    // name view.
                    toolbar.addView(this, 0)

                    // Shows the current avatar value at once; the observer below applies later
                    // changes.
                    setImageURI(dataSource.avatar?.value)
                    commonLogicService.addLogic(
                        ToolbarAvatarClickBlock(context, lifecycleOwner)
                    )
                    setOnClickListener {
                        commonLogicService.executeBlock("home_toolbar_avatar_click")
                    }

                    dataSource.avatar?.observe(lifecycleOwner) {
                        setImageURI(it)
                    }
                    // 默认不可见
                    visibility = View.GONE
                }
            }
        }

        // True shows the name view and hides the avatar; false does the reverse.
        dataSource.showFamilyManage?.observe(
            lifecycleOwner,
            VisibilityObserver(familyNameView, avatarView)
        )

        val service1: IMenuApi? = serviceOf<AbsHomeMenuService>()
        service1?.let { menuApi ->
            dataSource.addIcon?.let {
                // Falls back to "homepage_add"; the chosen name is also stored as the toolbar's
                // tag.
                val name = dataSource.addMenuName ?: "homepage_add"
                toolbar.tag = name
                val addMenuItem = AddMenuItem(it, name)
                menuApi.registerMenuItem(addMenuItem)
            }

            // Runs after the add item is registered, so that item is part of the inflated menu.
            menuApi.inflateMenu(context, lifecycleOwner, toolbar)
        }

        // 收集工具栏中的图标和菜单视图，交给 HomeFamilyNameAdjustor 调整家庭名称视图
        val list: MutableList<View> = ArrayList<View>()
        var spView: View? = null

        // Children that are an IHomeNavContainer or the custom select view become spView, and the
        // last match wins. Other ImageView or ActionMenuView children, the avatar included, go
        // into the list; any other child is ignored.
        for (i in 0 until toolbar.childCount) {
            val child: View = toolbar.getChildAt(i)
            if (child !is IHomeNavContainer && child != dataSource.customSelectView) {
                if (child is ImageView || child is ActionMenuView)
                    list.add(child)
            } else {
                spView = child
            }
        }
        // With no name view found, no adjuster is installed.
        spView?.let {
            val observer = HomeFamilyNameAdjustor(it, list)
            toolbar.viewTreeObserver.addOnPreDrawListener(observer)
        }

        // 语音检查
        serviceOf<AbsHomeMenuService>()?.checkSpeech()
    }
}
