package com.calverex.smart.arch.clean

/** The scheduler a use case handler runs its use cases on (short name; the presenters only hand it on). */
class CameraCloudModeBase
