/*
 * Contract for a service that logs out using a given context.
 */
package com.calverex.smart.personal.logout.api

import android.content.Context
import unnamed.BaseService

abstract class AbsLogoutService : BaseService() {
    abstract fun logout(context: Context)
}
