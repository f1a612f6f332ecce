package com.calverex.smart.ipc.recognition.view

import com.calverex.smart.ipc.recognition.bean.FaceDetailCatalogBean

/** A face's page, as its presenter tells it the face's records (a day a row) and its new name. */
interface IFaceDetailView {
    fun showCatalogList(list: List<FaceDetailCatalogBean>)

    fun appendCatalogList(list: List<FaceDetailCatalogBean>)

    fun updateName(name: String)
}
