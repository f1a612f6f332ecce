package com.calverex.smart.privacy.setting.bean

/** A home in the parental authorization page's home picker. */
class FamilySelectUIBean(val homeId: Long, val familyName: String?, var isSelect: Boolean = false)
