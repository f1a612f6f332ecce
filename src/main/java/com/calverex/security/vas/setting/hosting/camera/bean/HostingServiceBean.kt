package com.calverex.security.vas.setting.hosting.camera.bean

/** A home's hosting service: how many cameras and sensors it may host, and how many it hosts. */
class HostingServiceBean {
    var cameraCount: Int = 0
    var cameraUsed: Int = 0
    var sensorCount: Int = 0
    var sensorUsed: Int = 0
}
