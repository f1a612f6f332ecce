/*
 * Keeps a registry of menu items keyed by item name, builds their toolbar views, and answers which
 * AI assistant or speech entry the home page should offer. Call setMenuDataSourceFactory before
 * registerMenuItem, because a data source is attached only at registration time.
 * onContainerCreated ties the registry's lifetime to the container: when the container is
 * destroyed, the factory and every registered item are dropped. inflateMenu filters the enabled,
 * visible items, orders them by index and appends their views to the toolbar. Two sources decide
 * the AI answers: a speech display type cached in lastSpeechType, and feature switches read once
 * when the service is constructed. When the new AI assistant service reports itself enabled, it
 * overrides both.
 */
package com.calverex.smart.homepage.menu

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zenlanex.smart.gzlminiapp.open.api.AbsMiniAppService
import com.calverex.smart.ai.assistant.api.AIAssistantEnableService
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.common.ktx.resolveActivity
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.home.AbsPopViewService
import com.calverex.smart.home.GuidePopView
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.api.log
import com.calverex.smart.homepage.menu.api.AbsHomeMenuService
import com.calverex.smart.homepage.menu.api.IMenuDataSourceFactory
import com.calverex.smart.homepage.menu.api.IMenuItem
import com.calverex.smart.homepage.menu.api.IToolbarVisibleMenuItem
import com.calverex.smart.homepage.menu.api.IVisibleMenuItem
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import com.calverex.smart.homepage.toolbar.R
import com.calverex.smart.speech.api.AbsSpeechProtocolService
import com.calverex.smart.speech.api.bean.SpeechDisplayType
import com.calverex.smart.speech.api.listener.ISpeechDisplayTypeListener
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.FeatureSwitch
import unnamed.KeyValueMap
import unnamed.ServiceLocator

/**
 * 首页菜单服务实现类
 *
 * 该服务负责管理首页菜单项的以下核心功能：
 * 1. 菜单项的注册、管理和可见性控制
 * 2. AI助手集成（新版AI助手、旧版AI助手、AI对话、旧版语音等）
 * 3. 在Toolbar中创建并添加菜单项视图
 *
 * 主要涉及以下菜单名称：
 * - home_menu_all：统一入口，控制所有菜单项的可见性
 * - home_menu_speech：传统语音助手菜单项
 * - home_menu_ai_chat：AI智能对话菜单项
 *
 * 该服务与以下组件协作：
 * - [IMenuDataSourceFactory]：菜单数据源工厂，处理菜单数据的获取
 * - [IMenuItem]/[IVisibleMenuItem]：菜单项抽象，封装具体菜单逻辑
 * - [AbsHomeCommonLogicService]：公共逻辑处理服务
 * - [AbsSpeechProtocolService]：语音能力协议服务
 *
 */
@ThingService
class HomeMenuService : AbsHomeMenuService() {

    /**
     * 菜单数据源工厂
     * 负责为注册的菜单项提供数据源
     */
    private var factory: IMenuDataSourceFactory? = null

    /**
     * 菜单项注册表
     * 以菜单项名称为key，存储所有已注册的菜单项实例
     */
    private val menus: KeyValueMap<String, IMenuItem> by lazy {
        // The map is created on first access, so it also exists for a speech-type change that
        // arrives before any item is registered.
        KeyValueMap()
    }

    /**
     * AI小助手小程序路由配置
     */
    private val aiAssistant_router = FeatureSwitch.getString("aiAssistant_router", "")

    /**
     * AI小助手入口显示开关
     * 控制是否在首页导航栏显示智能小助手功能入口
     */
    private val is_aiAssistant_show_in_nav = FeatureSwitch.getBoolean("is_aiAssistant_show_in_nav", false)

    /**
     * AI小助手在深度下拉页面的显示开关
     * 控制是否在首页下拉深度页面显示智能小助手功能入口
     */
    private val is_aiAssistant_show_in_deeppull = FeatureSwitch.getBoolean("is_aiAssistant_show_in_deeppull", false)

    /**
     * 上次的语音类型
     * 记录当前使用的语音助手类型（普通语音、GPT语音等）
     */
    private var lastSpeechType: SpeechDisplayType = SpeechDisplayType.SpeechDisplayTypeNone

    /**
     * 初始化语音协议服务
     * 注册语音类型变化监听器，实现语音能力切换时的UI响应
     */
    init {

        // When the speech service is absent, lastSpeechType stays SpeechDisplayTypeNone. In that
        // case isAiChatEnabled and isOldSpeechEnabled both return false unless the new AI
        // assistant is enabled.
        serviceOf(AbsSpeechProtocolService::class)?.apply {
            // The cached type is seeded before the listener is set, so the checks have a value
            // before the first change notification arrives.
            lastSpeechType = currentSpeechDisplayTypeFromCache()
            setDisplayTypeListener(object : ISpeechDisplayTypeListener {
                override fun displayTypeDidChanged(type: SpeechDisplayType) {
                    // The new type is stored before dispatching. Any visibility re-check that
                    // reads the speech type through this service therefore sees the updated value.
                    lastSpeechType = type
                    // Only the two speech-related entries are re-checked when the display type
                    // changes, not the whole registry.
                    dispatchSpeechTypeChanged()
                }
            })
        }
    }

    /**
     * 新版AI助手服务，可能为空
     */
    private val aiAssistantService: AIAssistantEnableService? =
        ServiceLocator.getService(AIAssistantEnableService::class.java.name) as AIAssistantEnableService?

    /**
     * 创建菜单项可见性观察者
     *
     * @param view 菜单项视图
     * @param item 菜单项实例
     * @param lifecycleOwner 生命周期所有者
     * @return 返回观察者实例，用于处理可见性变化
     */
    private fun createObserver(
        view: View,
        item: IVisibleMenuItem,
        lifecycleOwner: LifecycleOwner
    ): Observer<Boolean> = EntryObserve(view, item, lifecycleOwner)

    /**
     * 检查菜单项可见性
     *
     * 该方法遍历指定名称列表中的菜单项，调用每个项的可见性检查逻辑。
     * 当参数名称列表中包含 home_menu_all 时，则检查所有已注册且启用的菜单项。
     *
     * @param names 要检查的菜单项名称数组，可通过 home_menu_all 检查所有项
     * @param bundle 传递给菜单项可见性检查的参数
     */
    override fun checkMenuVisibility(names: Array<String>, bundle:Bundle?) {
        // 检查是否包含"全部检查"标记
        val checkAllRequested = names.any { it == "home_menu_all" }

        // If any name is "home_menu_all", the other names are ignored and every enabled item is
        // checked. For example, arrayOf("home_menu_speech", "home_menu_all") checks all registered
        // items, not just the speech one.
        if (checkAllRequested) {
            // 检查所有已注册的菜单项
            menus.forEach { (_, item) ->
                if (item.isEnabled()) {
                    item.checkVisibility(bundle)
                }
            }
        } else {
            // 检查指定的菜单项
            names.forEach { menuName ->
                val item = menus[menuName]
                // Names with no registered item are skipped without logging. Disabled items are
                // logged here but not checked.
                if (item != null) {
                    L.d("HomeMenuService", "Checking visibility for menu item: ${item.name()}")
                    if (item.isEnabled()) {
                        item.checkVisibility(bundle)
                    }
                }
            }
        }
    }

    /**
     * 将当前记录的语音类型同步给语音服务
     */
    override fun checkSpeech() {
        // This pushes the last type received from the listener, or the cached type read at
        // construction, back to the speech service.
        serviceOf(AbsSpeechProtocolService::class)?.setDisplayType(lastSpeechType)
    }

    /**
     * 获取AI助手图标资源ID
     *
     * 新版AI助手启用时返回新版图标；否则尝试获取自定义的智能小助手图标资源，
     * 如果不存在则返回默认图标资源。
     *
     * @return 返回图标资源ID
     */
    override fun getAiAssistantImg(): Int {
        // The new assistant icon takes precedence and skips the resource lookup entirely.
        if(isNewAIAssistantEnable()){
            log("HomeMenuService","getAiAssistantImg: ic_new_ai_menu")
            return R.drawable.ic_new_ai_menu
        }

        val resources = ServiceLocator.getContext().resources
        // The drawable is looked up by name in the app's own package at runtime. getIdentifier
        // returns 0 when no such resource exists, which selects the default icon below.
        var imgId = resources.getIdentifier(
            "ai_assistant_icon",
            "drawable",
            ServiceLocator.getContext().packageName
        )
        log("HomeMenuService", "getAiAssistantImg:$imgId")
        // 尝试加载自定义图标，如果不存在则使用默认图标
        if (imgId == 0) {
            imgId = R.drawable.ai_assistant_icon_default
        }
        return imgId
    }

    /**
     * 获取指定名称菜单项的可见性状态
     *
     * @param name 菜单项名称
     * @return 返回菜单项是否可见的布尔值
     */
    override fun getMenuItemVisibility(name: String): Boolean {
        // An unregistered name reports false rather than throwing.
        val able2Show = menus[name]?.able2Show() ?: false
        L.d("HomeMenuService", "getMenuItemVisibility($name) = $able2Show")
        return able2Show
    }

    /**
     * 跳转到指定菜单项的详情页面
     *
     * 该方法通过菜单项名称找到对应的菜单项实例，并调用其 openDetailPage 方法
     * 来打开相应的详情页面。
     *
     * @param context 用于启动页面的上下文
     * @param name 菜单项名称
     */
    override fun gotoMenuDetail(context: Context, name: String) {
        // Does nothing when no item is registered under the name.
        menus[name]?.openDetailPage(context)
    }

    /**
     * 初始化并渲染Toolbar中的菜单项
     *
     * 该方法遍历所有已注册的菜单项，
     * 根据它们的可用性和可见性规则创建相应的视图并添加到Toolbar中。
     * Toolbar类型的菜单项只会添加到名称与Toolbar标签一致的Toolbar中。
     *
     * @param context 当前上下文，用于创建视图
     * @param lifecycleOwner 生命周期所有者，用于观察菜单项数据变化
     * @param toolbar 目标Toolbar实例，菜单项将被添加到其中
     */
    override fun inflateMenu(context: Context, lifecycleOwner: LifecycleOwner, toolbar: Toolbar) {
        // 用于暂存创建的菜单项视图，稍后按显示顺序排序
        val items = mutableListOf<View>()

        L.d("HomeMenuService", "Inflating menu for toolbar: ${toolbar.id}, tag: ${toolbar.tag}, menus: ${menus.keys.joinToString(", ")}")

        // 遍历所有已注册的菜单项
        menus.forEach { (_, value) ->

            // 检查是否为Toolbar类型的菜单项，并验证工具标签是否匹配
            val canShow = if (value is IToolbarVisibleMenuItem) {
                // A toolbar-bound item appears only in the toolbar whose String tag equals its
                // toolbarName(). A null or non-String tag is compared as "". Items without a
                // toolbar binding pass this check for every toolbar.
                value.toolbarName() == (toolbar.tag as? String ?: "")
            } else true

            // 只有启用且可显示的菜单项才会被添加到Toolbar
            if (value.isEnabled() && value is IVisibleMenuItem && value.canShow() && canShow) {
                // 提供菜单项的视图并设置相关属性
                val view = value.provideView(context, lifecycleOwner, toolbar).apply {
                    // 将菜单项自身保存为视图的tag，便于后续排序使用
                    setTag(R.id.home_menu_view_index, value)
                    // The view starts at the item's default visibility. The guide check further
                    // down reads view.visibility right after this assignment and the observe call.
                    visibility = value.defaultVisibility()
                    // 观察菜单项的数据变化以刷新UI
                    value.observe(lifecycleOwner, createObserver(this, value, lifecycleOwner))
                }

                // 如果菜单项可见，处理引导提示的显示逻辑
                if (view.visibility == View.VISIBLE) {
                    // 仅在不支持全屋智能时显示引导提示
                    val whParamService = serviceOf(AbsWholeHouseService::class)
                    // The guide is offered only when the whole-house service is missing or reports
                    // that it is not supported.
                    if (null == whParamService || !whParamService.isSupportWholeHouse()) {
                        // An item that returns no guide parameter gets no guide and no lifecycle
                        // observer.
                        value.provideGuideParam(view)?.let { param ->
                            // 在生命周期回调中显示引导提示
                            lifecycleOwner.lifecycle.addObserver(object : SimpleLifecycleWrapper() {

                                // The guide is tied to the owner's create event rather than shown
                                // immediately. view.post then queues the add on the view's message
                                // queue, so it runs after the current pass.
                                override fun onCreate(owner: LifecycleOwner) {
                                    // 延迟显示引导提示，确保视图已完全渲染
                                    view.post {
                                        serviceOf(AbsPopViewService::class)?.addPopView(
                                            GuidePopView(
                                                param
                                            )
                                        )
                                    }
                                }
                            })
                        }
                    }
                }

                // 将创建的视图添加到临时列表中
                items.add(view)
            } else {
                // Logged for items that are disabled, not visible-capable, refuse canShow(), or
                // belong to a different toolbar.
                L.w("HomeMenuService", "Menu item ${value.name()} is not enabled or visible in toolbar ${toolbar.tag as? String ?: ""}")
            }
        }

        // 如果有多个菜单项，则根据它们的索引进行排序
        if (items.size > 1) {
            // Every view in the list carries its item under home_menu_view_index, so this cast
            // holds for each entry. Kotlin's sortBy is stable, so equal indices keep the
            // registry's iteration order. For example, indices 2, 0, 1 end up added as 0, 1, 2.
            items.sortBy {
                (it.getTag(R.id.home_menu_view_index) as IVisibleMenuItem).index()
            }
        }

        // 将所有菜单项视图添加到Toolbar中
        items.forEach {
            // Views are appended after any children the toolbar already has, in sorted index
            // order.
            toolbar.addView(it)
        }
    }


    /**
     * 检查新版AI助手是否启用
     *
     * @return true表示新版AI助手可用，false表示不可用
     */
    private fun isNewAIAssistantEnable() : Boolean{
        // A missing AIAssistantEnableService counts as not enabled.
        return aiAssistantService?.isEnabled() ?: false
    }

    /**
     * 检查AI小助手是否可用
     *
     * 新版AI助手启用时返回true；否则只有当导航栏显示开关启用且存在有效的路由配置时才返回true
     *
     * @return true表示AI小助手可用，false表示不可用
     */
    override fun isAiAssistantEnabled(): Boolean {
        if(isNewAIAssistantEnable()){
            log("HomeMenuService", "isAiAssistantEnabled: true, NewAIAssistantEnable")
            return true
        }
        // Without the new assistant, both the nav switch and a non-empty router are required. A
        // switch set to true with an empty router still yields false.
        val result = is_aiAssistant_show_in_nav && !TextUtils.isEmpty(aiAssistant_router)
        log("HomeMenuService", "isAiAssistantEnabled: $result")
        return result
    }

    /**
     * 检查AI小助手在深度下拉页面是否可用
     *
     * 新版AI助手启用时返回false；否则只有当深度下拉显示开关启用且存在有效的路由配置时才返回true
     *
     * @return true表示AI小助手在深度下拉页面可用，false表示不可用
     */
    override fun isAiAssistantPullEnabled(): Boolean {
        // An enabled new assistant hides the pull-down entry regardless of the switch.
        if(isNewAIAssistantEnable()){
            return false
        }
        return is_aiAssistant_show_in_deeppull && !TextUtils.isEmpty(aiAssistant_router)
    }

    /**
     * 检查AI对话是否可用
     *
     * @return true表示AI对话可用，false表示不可用
     */

    override fun isAiChatEnabled(): Boolean {
        // Without the new assistant, chat is available only when the last speech type is GPT.
        return if(isNewAIAssistantEnable()){
            true
        } else {
            lastSpeechType == SpeechDisplayType.SpeechDisplayTypeGPT
        }
    }

    /**
     * 检查老版语音助手是否可用
     *
     * @return true表示老版语音助手可用，false表示不可用
     */
    override fun isOldSpeechEnabled(): Boolean {
        // Together with isAiChatEnabled, at most one of the two methods returns true. The new
        // assistant forces chat on and old speech off, and a single speech type cannot be both GPT
        // and Old.
        return if(isNewAIAssistantEnable()){
            false
        } else {
            lastSpeechType == SpeechDisplayType.SpeechDisplayTypeOld
        }
    }

    /**
     * 检查AI小助手是否可以在导航中显示
     *
     * @return 导航栏显示开关的值
     */

    override fun isAiShowInNav(): Boolean {
        // Unlike isAiAssistantEnabled, this returns the raw switch and ignores both the new
        // assistant and the router.
        return is_aiAssistant_show_in_nav
    }

    /**
     * 检查AI小助手是否可在深度下拉中显示
     *
     * @return 新版AI助手启用时返回false，否则返回深度下拉显示开关的值
     */
    override fun isAiPullEnabled(): Boolean {
        // Same gating as isAiAssistantPullEnabled, except that the router is not checked.
        if(isNewAIAssistantEnable()){
            return false
        }
        return is_aiAssistant_show_in_deeppull
    }

    /**
     * 监听指定名称菜单项的变化
     *
     * 该方法允许外部观察者监听特定菜单项数据的变更。
     *
     * @param name 菜单项名称
     * @param lifecycleOwner 生命周期所有者，用于管理观察生命周期
     * @param observer 数据变更监听器
     */
    override fun observe(name: String, lifecycleOwner: LifecycleOwner?, observer: Observer<Boolean>) {
        // For an unregistered name the observer is never attached, and it is not kept for later
        // registration.
        menus[name]?.observe(lifecycleOwner, observer)
    }

    /**
     * 容器创建回调方法
     *
     * 当菜单所在容器创建时调用此方法，
     * 用于初始化菜单相关的生命周期管理和业务逻辑。
     *
     * @param context 上下文对象
     * @param lifecycleOwner 生命周期所有者，用于管理组件生命周期
     */
    override fun onContainerCreated(context: Context, lifecycleOwner: LifecycleOwner) {
        // Each call adds another destroy observer and another init logic block to the given owner.
        L.d("HomeMenuService", "onContainerCreated, menus size: ${menus.size}")
        // 监听生命周期，在页面销毁时执行清理工作
        lifecycleOwner.lifecycle.addObserver(object : SimpleLifecycleWrapper() {
            override fun onDestroy(owner: LifecycleOwner) {
                // 清理工厂实例和菜单缓存
                factory = null
                // Clearing the factory means items registered after destruction get no data source
                // until setMenuDataSourceFactory is called again.
                menus.clear()
                // 通知弹窗服务销毁
                serviceOf(AbsPopViewService::class)?.onDestroy()
            }
        })
        // 初始化并注册菜单相关的业务逻辑块
        serviceOf(AbsHomeCommonLogicService::class)?.run {
            // The logic block is added before the block named "homepage_menu_init" is executed
            // with the same lifecycle owner.
            addLogic(HomeMenuInitialBlock(lifecycleOwner))
            executeBlockEx("homepage_menu_init", lifecycleOwner)
        }
    }

    /**
     * 注册菜单项
     *
     * 该方法用于向菜单注册系统添加一个新的菜单项。
     * 注册时会将菜单项与对应的数据源关联起来。
     *
     * @param item 要注册的菜单项实例
     */
    override fun registerMenuItem(item: IMenuItem) {
        // 如果工厂存在，则获取并设置对应的数据源
        factory?.run {
            // The data source is looked up by item name. If the factory is null or has no source
            // for that name, the item is still registered, just without one, and this class never
            // attaches one later.
            getDataSource(item.name())?.let {
                item.setDataSource(it)
            }
        }

        // 将菜单项存入缓存表中
        menus.put(item.name(), item)
        L.i("HomeMenuService", "Registered menu item: ${item.name()}, total items: ${menus.size}")
    }

    /**
     * 移除指定观察者
     *
     * 该方法用于解绑之前注册到指定菜单项上的数据观察者。
     *
     * @param name 菜单项名称
     * @param observer 要移除的观察者
     */
    override fun removeObserver(name: String, observer: Observer<Boolean>) {
        // Does nothing for a name with no registered item.
        menus[name]?.removeObserver(observer)
    }

    /**
     * 重置所有可重置的菜单项状态
     *
     * 该方法遍历所有已注册的菜单项，并将非粘性的菜单项
     * （即不需要保持状态的菜单项）的可见性重置。
     */
    override fun resetMenus() {
        // Sticky items, and items that are not IVisibleMenuItem, keep their current state.
        menus.forEach { (_, value) ->
            if (value is IVisibleMenuItem && value.stickyItem().not()) {
                value.resetVisibility()
            }
        }
    }

    /**
     * 跳转至AI小助手页面
     * */
    override fun routeToAiAssistant(context: Context) {
        if(isNewAIAssistantEnable()){
            // The new assistant path passes source 0 and never touches the mini-app router.
            aiAssistantService?.onEnableSource(0)
        } else {
            // The mini-app service is looked up even when the router turns out to be empty.
            val miniAppService = ServiceLocator.getServiceManager()
                .findService(AbsMiniAppService::class.java.name) as AbsMiniAppService
            // Nothing happens when the router is empty or the context does not resolve to an
            // activity.
            if (!TextUtils.isEmpty(aiAssistant_router)) {
                val activity = context.resolveActivity()
                if (null != activity) {
                    // Builds an android.resource URI made of the app package and the numeric id of
                    // the default icon, and passes it as a string.
                    val iconUri = Uri.parse(
                        ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                                ServiceLocator.getContext().packageName + "/" +
                                R.drawable.ai_assistant_icon_default
                    ).toString()
                    miniAppService.openMiniAppWithAnimationType(
                        activity,
                        aiAssistant_router,
                        1,
                        iconUri
                    )
                }
            }
        }
    }

    /**
     * 跳转至GPT语音页面
     *
     * 该方法跳转智能对话页面
     *
     * @param context 上下文
     */
    override fun routeToAiChat(context: Context) {
        // Chat is started through initSpeech with a "from" = "home" parameter, while old speech
        // below uses startSpeech with no parameters.
        serviceOf(AbsSpeechProtocolService::class)?.initSpeech(context, mapOf("from" to "home"))
    }

    /**
     * 跳转至老版语音页面
     * */
    override fun routeToOldSpeech(context: Context) {
        serviceOf(AbsSpeechProtocolService::class)?.startSpeech(context, null)
    }

    /**
     * 通知语音类型已更改
     *
     * 当检测到语音类型变化时被调用，
     * 调用checkMenuVisibility来刷新语音相关的菜单项。
     */
    private fun dispatchSpeechTypeChanged() {
        // 检查并更新语音相关菜单项的可见性
        checkMenuVisibility(arrayOf("home_menu_speech", "home_menu_ai_chat"))
    }

    /**
     * 设置菜单数据源工厂
     *
     * 该方法用于设置为菜单项提供数据源的工厂实例。
     *
     * @param factory 菜单数据源工厂实例
     */
    override fun setMenuDataSourceFactory(factory: IMenuDataSourceFactory) {
        // The new factory replaces the previous one and affects only items registered after this
        // call.
        this.factory = factory
    }
}
