/*
 * Supplies the home tab for a tab host: it builds the home fragment and its tab indicator view,
 * and reports tab enter and leave to the homepage trigger service. When no whole-house service
 * supplies a fragment, the fragment is built from a JSON DSL template. The template file is read,
 * adjusted and merged with the stored UI component list, or replaced by an IoT preview
 * configuration, then its component names are rewritten and it is passed as a fragment argument.
 * getFragment then attaches lifecycle observers and keeps the fragment, so onEnter and onLeave can
 * pass its activity until the cleaner observer clears it on destroy.
 */
package com.calverex.smart.homepage

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.api.tab.BaseTabWidget
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.dpcore.backendng.bean.UIComponent
import com.calverex.smart.dpcore.bean.DSLTemplate
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.homepage.api.AbsCustomHomeConfigService
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import com.calverex.smart.homepage.trigger.api.AbsHomepageTriggerService
import com.calverex.smart.homepage.trigger.api.enums.TabChangedEnum
import com.calverex.smart.homepage.trigger.api.listener.ITabChangedListener
import com.calverex.smart.homepage.utils.DpcUtils
import unnamed.ComponentRepository
import unnamed.ComponentScope
import unnamed.DeviceCapabilities
import unnamed.DpcRegistry
import unnamed.ExcludeConditionChecker
import unnamed.ServiceLocator
import unnamed.TabItemFactory
import unnamed.TemplateMerger
import unnamed.TemplateReader

class HomeTabGetterNew: BaseTabWidget() {

    /**
     * Holds the last fragment returned by getFragment. onEnter and onLeave read it for its
     * activity, and cleaner sets it back to null when that same fragment is destroyed.
     */
    private var fragment: Fragment? = null

    /**
     * Created once per widget and added to every fragment that getFragment builds. The identity
     * check keeps the destroy of an older fragment from clearing a newer one.
     */
    private val cleaner by lazy {
        object: SimpleLifecycleWrapper() {
            override fun onDestroy(owner: LifecycleOwner) {
                if (this@HomeTabGetterNew.fragment === owner) this@HomeTabGetterNew.fragment = null
            }
        }
    }

    /**
     * A fragment from the whole-house service is returned unchanged and skips all template work.
     * Otherwise the steps are: read the template text, load the UI components, adjust the
     * container and merge. A preview template may replace the result, which is then parsed into
     * DSLTemplate and renamed, and a HomeFragment carries the re-serialized template under
     * "template".
     */
    private fun getFragmentInternal(): Fragment {
        serviceOf(AbsWholeHouseService::class)?.createHomeFragment()?.also {
            return it
        }
        // When the reader returns null, an empty string is used.
        val templateString = TemplateReader.read(ServiceLocator.getApplication(), templateFile) ?: ""
        val uiComponentList = ComponentRepository.load(ServiceLocator.getApplication(), ComponentScope.UI_HOME)
        val adjustContainer = DpcUtils.adjustContainer(templateString, uiComponentList)
        var mergedTemplate = TemplateMerger.merge(adjustContainer, uiComponentList)
        val iotPreviewConfig = getIoTPreviewConfig()
        // A non-empty preview configuration replaces the merged template entirely. The loaded
        // component list still drives the device-list check below, but not the template content.
        if (!TextUtils.isEmpty(iotPreviewConfig)) {
            mergedTemplate = iotPreviewConfig!!
        }
        val templateConfig = JSON.parseObject(mergedTemplate, DSLTemplate::class.java)
        // The homepage2 container class and the skeleton config are registered only when the
        // component list does not hide the device list. replaceWeatherProvider still renames a
        // "homepage" container to "homepage2" regardless of this check.
        if (!DpcUtils.isDeviceListHidden(uiComponentList)) {
            DpcRegistry.register("homepage2", HomeDpcContainer::class.java)
            Skeleton.config = templateConfig.skeleton
        }
        // Runs after parsing and before serialization, so the fragment receives the renamed
        // components and container.
        replaceWeatherProvider(templateConfig)
        return HomeFragment().apply {
            arguments = Bundle().apply {
                putString("templateName", "home_fragment")
                putString("template", JSON.toJSONString(templateConfig))
            }
        }
    }

    /**
     * Reads the preview component list stored under "iot_preview_home". When that list parses, it
     * is merged into the same template file the normal path uses. Returns null for an empty
     * preference or a null parse result, which leaves the normal merged template in place.
     */
    private fun getIoTPreviewConfig(): String? {
        val config: String = ThingSecurityPreferenceGlobalUtil.getString("iot_preview_home")
        if (!TextUtils.isEmpty(config)) {
            val componentList = JSON.parseArray(config, UIComponent::class.java)
            if (componentList != null) {
                val templateString = TemplateReader.read(ServiceLocator.getApplication(), templateFile)
                val adjustContainer = DpcUtils.adjustContainer(templateString, componentList)
                return TemplateMerger.merge(adjustContainer, componentList as ArrayList<UIComponent>)
            }
        }
        return null
    }

    /**
     * Uses the custom home config service's name when the service exists and returns a non-null
     * name; otherwise it uses the bundled default file.
     */
    private val templateFile: String
        get() {
            val customConfigService =
                serviceOf(AbsCustomHomeConfigService::class)
            if (customConfigService != null) {
                val customConfigName = customConfigService.provideCustomConfigName()
                if (customConfigName != null) {
                    return customConfigName
                }
            }
            return "home_fragment_new.json"
        }

    private fun isSupportBannerWeather(): Boolean {
        return ExcludeConditionChecker.isBannerSupported() && ExcludeConditionChecker.isWeatherSupported() && ExcludeConditionChecker.isBannerWeatherEnabled()
    }

    /**
     * Takes "mode" from cloudConfig first and falls back to config only when cloudConfig is null
     * or lacks "mode". For example, a cloudConfig without mode and a config with mode "scroll"
     * yield "scroll". Returns null when neither has it.
     */
    private fun mode(templateConfig: DSLTemplate.Config): String? {
        val config = templateConfig.cloudConfig
        if (config != null) {
            val mode = config.getString("mode")
            if (mode != null) {
                return mode
            }
        }
        val config2 = templateConfig.config
        return config2?.getString("mode")
    }

    /**
     * Edits the template in place. Banner and miniBanner components become ThingMainPageBanner2 in
     * scroll mode and ThingMainPageBanner otherwise, weather becomes ThingMainPageWeather, and
     * other keys keep their names. A null template, content or container is skipped.
     */
    private fun replaceWeatherProvider(template: DSLTemplate?) {
        template?.content?.forEach {
            when (it.componentKey) {
                "banner", "miniBanner" -> {
                    it.name = if (mode(it) == "scroll") "ThingMainPageBanner2"
                    else "ThingMainPageBanner"
                }
                "weather" -> {
                    it.name = "ThingMainPageWeather"
                }
            }
        }
        // Only a container named exactly "homepage" is renamed; any other name is kept.
        template?.container?.takeIf { it.name == "homepage" }?.apply {
            name = "homepage2"
        }
    }

    override fun getDeliveryCallbacks(): Int {
        return 1
    }

    /**
     * Builds a new fragment on every call and stores it as the current fragment only after all
     * observers are attached.
     */
    override fun getFragment(): Fragment {
        val fragment = getFragmentInternal()
        // The second-pull animation helper is attached on non-tablet devices only.
        if (!DeviceCapabilities.isTablet(ServiceLocator.getApplication())) {
            HomeSecondPullAnimationManager.attachHelper(
                fragment,
                HomeSecondPullAnimation(fragment),
            )
        }
        // The tab change observer is added only when the built fragment implements
        // ITabChangedListener.
        if (fragment is ITabChangedListener) {
            fragment.lifecycle.addObserver(TabChangeObserver(fragment))
        }
        fragment.lifecycle.addObserver(ScanResultManagerObserver(fragment))
        fragment.lifecycle.addObserver(StateObserver())
        fragment.lifecycle.addObserver(LifecycleDelegator(fragment))
        // The same cleaner instance is shared by every fragment this widget builds.
        fragment.lifecycle.addObserver(cleaner)
        this.fragment = fragment
        return fragment
    }

    /**
     * Uses the provider's icon drawable for the "home" key when there is one. Otherwise it falls
     * back to the bundled normal and selected drawables, tinted with the provider's normal and
     * selected colors.
     */
    override fun getIndicatorView(context: Context?): View {
        return TabItemFactory.provider().createItemUi(context).apply {
            this.setTitle(TabItemFactory.provider().getTitle(context, "home"))
            val drawable = TabItemFactory.provider().getIconDrawable(context, "home")
            if (drawable != null) {
                this.setIconDrawable(drawable)
            } else {
                this.setIconDrawable(
                    R.drawable.home_tab_normal, R.drawable.home_tab_select
                )
                this.setIconColorFilter(
                    TabItemFactory.provider().normalColor(),
                    TabItemFactory.provider().selectColor()
                )
            }
        }.contentView
    }

    override fun immersive(): Boolean {
        return true;
    }

    override fun onEnter() {
        // The activity is null when no fragment has been built yet or the last one was destroyed.
        serviceOf(AbsHomepageTriggerService::class)?.fireTabChanged(
            fragment?.activity,
            TabChangedEnum.ENTER
        )
    }

    override fun onLeave() {
        // Mirrors onEnter with LEAVE, so it also passes a null activity when no live fragment is
        // stored.
        serviceOf(AbsHomepageTriggerService::class)?.fireTabChanged(
            fragment?.activity,
            TabChangedEnum.LEAVE
        )
    }
}
