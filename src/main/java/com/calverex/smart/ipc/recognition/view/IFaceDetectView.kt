package com.calverex.smart.ipc.recognition.view

import com.calverex.smart.ipc.recognition.bean.FaceServiceStatueBean
import unnamed.FaceDetectItem

/** The face recognition page, as its presenter tells it the camera's faces and the face service's state. */
interface IFaceDetectView {
    fun showFaceList(faceList: MutableList<FaceDetectItem>)

    fun updateFaceList(list: MutableList<FaceDetectItem>)

    fun onFaceListUpdated(faceList: MutableList<FaceDetectItem>)

    fun onFacesDeleted()

    fun onServiceStatusLoaded(bean: FaceServiceStatueBean?)

    fun showAddFaceDialog(faceNum: Int)
}
