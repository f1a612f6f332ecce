package com.calverex.stencil.utils

import android.app.Activity

/** The permission checks of one page (the avatar row makes one for its page on each result and asks nothing more of it). */
class CheckPermissionUtils(val activity: Activity)
