package com.calverex.smart.ipc.recognition.bean

import java.io.Serializable

/**
 * One recorded picture of a face: the camera that took it (devName), the picture's paths (facePath, read by the day's list; path,
 * by the record page) and its key (encryption, null when the picture is plain), when it was taken (createTime, milliseconds) and
 * whether the user selected it.
 */
class FaceRecordAllBean : Serializable {
    var devName: String? = null
    var encryption: String? = null
    var facePath: String? = null
    var path: String? = null
    var createTime: Long = 0
    var isSelect = false
}
