/*
 * Hands out a FakeSecurityApi only when the is_security_support feature switch is on, with the
 * bundled resource boolean as its default. The context overload uses the context's activity as
 * lifecycle owner, and the fragment overload uses the fragment itself.
 */
package com.calverex.smart.homepage.security

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.home.service.R
import com.calverex.smart.homepage.getActivity
import com.calverex.smart.homepage.security.api.AbsSecurityService
import com.calverex.smart.homepage.security.api.SecurityApi
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.FeatureSwitch

@Deprecated("This file has been deprecated. Please use the latest business logic code for modifications to business logic or for SAAS/KA customization.")
@ThingService
class SecurityServiceImpl : AbsSecurityService() {

    companion object {
        private val TAG = SecurityServiceImpl::class.java.simpleName

        private const val CONFIG_KEY_IS_SECURITY_SUPPORT = "is_security_support"
    }

    override fun obtain(context: Context?): SecurityApi? {
        context ?: return null
        val isSupport = FeatureSwitch.getBoolean(CONFIG_KEY_IS_SECURITY_SUPPORT, context.resources.getBoolean(R.bool.is_security_support))
        if (!isSupport) {
            L.w(TAG, "Can't obtain SecurityApi, $CONFIG_KEY_IS_SECURITY_SUPPORT: $isSupport")
            return null
        }
        // getActivity may yield null, which becomes a null lifecycle owner; an activity that is
        // found must be a FragmentActivity for the cast to succeed.
        return FakeSecurityApi(context.getActivity() as FragmentActivity?)
    }

    override fun obtain(fragment: Fragment?): SecurityApi? {
        fragment ?: return null
        val isSupport = FeatureSwitch
            .getBoolean(
                CONFIG_KEY_IS_SECURITY_SUPPORT,
                fragment.resources.getBoolean(R.bool.is_security_support)
            )
        if (!isSupport) {
            L.w(TAG, "Can't obtain SecurityApi, $CONFIG_KEY_IS_SECURITY_SUPPORT: $isSupport")
            return null
        }
        // Returns null only when the fragment has no context and is either not added or detached;
        // a fragment that has a context is accepted either way.
        if (fragment.context == null && (!fragment.isAdded || fragment.isDetached)) return null
        return FakeSecurityApi(fragment)
    }

}
