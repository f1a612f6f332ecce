package com.calverex.smart.control.bean

/** A switch data point of a device, offered for a multi-control: its dp id and name. */
class MenuSwitchBean(val id: Int, val title: String?)
