package com.calverex.smart.homepage.bean

import android.app.Activity
import com.calverex.smart.home.sdk.bean.HomeBean

/**
 * The result of a load of the home's data, for the activity that shows it: the home on success,
 * or the error code and message.
 */
class HomeDataWrapper(val activity: Activity?) {
    var success = false
    var homeBean: HomeBean? = null
    var errCode: String? = null
    var errMsg: String? = null
}
