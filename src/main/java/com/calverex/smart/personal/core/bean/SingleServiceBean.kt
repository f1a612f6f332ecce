package com.calverex.smart.personal.core.bean

/** One service linked to a third-party voice service (ThirdVoiceServiceBean.services); no line in the build reads a member of it. */
class SingleServiceBean
