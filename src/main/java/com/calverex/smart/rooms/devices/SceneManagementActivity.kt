package com.calverex.smart.rooms.devices

/** The room pages' scene management page: family's room scenes page. */
typealias SceneManagementActivity = com.calverex.smart.family.room.RoomSceneManagentActivity
