package com.calverex.smart.home.adv.api.event

/** Posted on the event bus when a room's devices changed and its page should load them again. */
class RoomDeviceRefreshEvent
