package com.calverex.smart.home.adv

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.login.plug.api.AbsLoginPlugService

/** Whether the user is a guest (an anonymous account not completed yet). */
fun isTemporaryUser(): Boolean = serviceOf(AbsLoginPlugService::class)?.isAnonymousLogin() == true
