package com.calverex.smart.homepage.bean

/** The cloud's answer to how many devices a home may hold. */
class ConfigLimitBean {
    var allowMaxNum: Long = 0
}
