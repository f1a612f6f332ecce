package com.calverex.security.vas.setting.hosting.business.bean

/** A hosted camera's state beside its device in the camera order list (unnamed/CameraOrderAdapter); no caller reads a member yet. */
class CameraStatusBean
