package com.calverex.smart.homearmed.protection.api.listener

/** Hears a home's security alarm state (no caller in the tree reports one yet). */
interface OnAlarmStatusListener
