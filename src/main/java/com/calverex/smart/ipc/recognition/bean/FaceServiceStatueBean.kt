package com.calverex.smart.ipc.recognition.bean

/** The camera's face recognition service (the cloud's): "activated" while it runs. */
class FaceServiceStatueBean {
    var serveStatus: String = ""
}
