package com.calverex.smart.rooms

import unnamed.BaseActivity

/** The base of the whole-house rooms page (RoomsActivity): the app's screen base. */
open class BaseRoomsActivity : BaseActivity()
