package com.calverex.smart.space.api.bean

import java.io.Serializable

/** The extra data a space card's UI model carries (ISpaceLayoutUIModel's type parameter). */
open class ExtData : Serializable
