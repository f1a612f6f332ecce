package com.calverex.smart.homepage.security.api

import android.content.Context
import androidx.fragment.app.Fragment

/** Hands out the security API for a page; null when security is not supported there. */
interface ISecurityService {
    fun obtain(context: Context?): SecurityApi?

    fun obtain(fragment: Fragment?): SecurityApi?
}
