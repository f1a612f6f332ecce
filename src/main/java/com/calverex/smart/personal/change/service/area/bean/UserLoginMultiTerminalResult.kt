package com.calverex.smart.personal.change.service.area.bean

import com.calverex.smart.android.user.bean.UserLoginMultiterminalVO

/** The terminals the account is logged in on: the SDK's own list of them. */
typealias UserLoginMultiTerminalResult = UserLoginMultiterminalVO
