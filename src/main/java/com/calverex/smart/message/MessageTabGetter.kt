/*
 * Builds the message tab: a fresh MessageTabFragment for the page and a tab item view whose icon,
 * title and red dot come from tab factories and services. getFragment keeps a reference to the
 * fragment it creates so onEnter and onLeave can forward to it, and the destroy callback clears
 * that reference. getIndicatorView stores the tab item UI so setRedDotVisible can toggle its red
 * point. It also hooks up red-dot observation and a first home-detail result, which triggers a
 * red-dot refresh.
 */
package com.calverex.smart.message

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.tab.BaseTabWidget
import com.calverex.smart.api.tab.bar.ITabItemUi
import com.calverex.smart.common.ktx.resolveActivity
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.common.ktx.simple
import com.calverex.smart.common.ktx.simpleDestroy
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.api.family.GetHomeDetailFirstResultObserver
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.message.base.activity.message.MessageTabFragment
import com.calverex.smart.personal.center.plug.api.IPersonalRedDotService
import unnamed.TabIconFactory
import unnamed.TabItemFactory

/**
 * Message tab provider
 */
class MessageTabGetter : BaseTabWidget() {
    /**
     * Most recently created tab fragment, or null before getFragment or after its destroy callback
     * has run.
     */
    private var fragment: MessageTabFragment? = null

    /**
     * Tab item UI from the latest getIndicatorView call; red-dot updates go to it and are dropped
     * while it is null.
     */
    private var indicatorUi: ITabItemUi? = null

    /**
     * Asks the personal red-dot service to refresh; does nothing when that service is not
     * available.
     */
    private fun checkRedDot(activity: FragmentActivity) {
        L.i("MessageTab2", "check red dot")
        serviceOf<IPersonalRedDotService>()?.refreshRedDot()
    }

    private fun setRedDotVisible(visible: Boolean) {
        L.i("MessageTab2", "message red dot visible:$visible")
        indicatorUi?.setRedPointViewVisible(visible)
    }

    /**
     * Without a family service no observer is set up, so no refresh is triggered by a home result.
     */
    private fun observeFirstHomeResult(activity: FragmentActivity) {
        val familyService = serviceOf<AbsFamilyService>() ?: return
        // Pairs the register and unregister references with the activity and the observer below.
        simple<GetHomeDetailFirstResultObserver>(activity,
            familyService::registerHomeDetailFirstObserver,
            familyService::unregisterHomeDetailFirstObserver,
            object : GetHomeDetailFirstResultObserver {
                override fun onResult(homeBean: HomeBean, cache: Boolean) {
                    // Posting to the main looper makes checkRedDot run on the main thread,
                    // whatever thread delivers the result; homeBean and cache are not used.
                    Handler(Looper.getMainLooper()).post {
                        checkRedDot(activity)
                    }
                }
            })
    }

    private fun getResourceId(context: Context, name: String): Int {
        return try {
            // getIdentifier returns 0 when no drawable has that name, and any exception is also
            // turned into 0, so 0 always means not found.
            context.resources.getIdentifier(name, "drawable", context.packageName)
        } catch (_: Exception) {
            0
        }
    }

    /**
     * Each call creates a new fragment flagged with asTab=true and replaces the stored reference.
     */
    override fun getFragment(): Fragment {
        return MessageTabFragment().also {
            fragment = it
            it.arguments = Bundle().apply { putBoolean("asTab", true) }

            it.simpleDestroy {
                fragment = null
            }
        }
    }

    override fun getIndicatorView(context: Context): View {
        val instance = TabItemFactory.getInstance().createTabItemUi(context).also { indicatorUi = it }

        instance.setTitle(R.string.D)

        val selectDrawableId = getResourceId(context, "message_new_tab_selected")
        val unSelectDrawableId = getResourceId(context, "message_new_tab_normal")

        // The state-list icon is used only when both named drawables exist; if either lookup gives
        // 0, the built-in pair is used and tinted with the factory's selected and unselected
        // colours.
        if (unSelectDrawableId != 0 && selectDrawableId != 0) {
            // 支持设置 selected/unselected 两种状态的 drawable
            instance.setIconDrawable(TabIconFactory.createStateListDrawable(context, unSelectDrawableId, selectDrawableId))

        }else{
            instance.setIconDrawable(R.drawable.message_tab_unselected, R.drawable.message_tab_selected)
            instance.setIconColorFilter(TabItemFactory.getInstance().getUnselectedIconColor(),TabItemFactory.getInstance().getSelectedIconColor())
        }

        // Observation is set up only when the context resolves to a FragmentActivity and the
        // red-dot service exists.
        resolveActivity<FragmentActivity>(context)?.let { activity ->
            serviceOf<IPersonalRedDotService>()?.let { service ->
                simple<() -> Unit>(activity,
                    {
                        // Both calls use id 1 and route updates to setRedDotVisible; the observed
                        // value passed after them is an empty lambda.
                        service.observeRedDot(1, this::setRedDotVisible)
                    },
                    {
                        service.observeRedDotState(1, this::setRedDotVisible)
                    },
                    {})
            }

            observeFirstHomeResult(activity)
        }

        return instance.contentView
    }

    override fun onEnter() {
        // Forwards to the current fragment; it is a no-op when no fragment is held.
        fragment?.onEnter()
    }

    override fun onLeave() {
        fragment?.onLeave()
    }
}
