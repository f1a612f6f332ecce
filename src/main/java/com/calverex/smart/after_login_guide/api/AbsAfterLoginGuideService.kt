/*
 * Abstract service contract: implementations decide whether a guide shows and may return no view.
 */
package com.calverex.smart.after_login_guide.api

import android.content.Context
import android.view.View
import unnamed.BaseService

abstract class AbsAfterLoginGuideService : BaseService() {
    abstract fun shouldShowGuide(): Boolean
    abstract fun createGuideView(context: Context): View?
}
