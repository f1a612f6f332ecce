package com.calverex.smart.personal.core.bean

/** One service linked to a third-party voice service (ThirdVoiceServiceBean.services): the more-services page's service. */
typealias SingleServiceBean = com.calverex.smart.personal_third_service.bean.SingleServiceBean
