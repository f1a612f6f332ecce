package com.calverex.smart.privacy.setting.business

/** A device of a home that the parental authorization covers. */
class AuthorizeDevice(val devId: String?, val name: String?)
