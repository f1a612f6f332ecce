package com.calverex.smart.homearmed.camera.bean

/** One camera's cover as the cloud lists it for a room's cameras (no line reads a field of it yet). */
class CoverBean
