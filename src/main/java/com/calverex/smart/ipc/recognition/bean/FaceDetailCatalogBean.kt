package com.calverex.smart.ipc.recognition.bean

/** A face's recorded pictures of one day (date, as shown). */
class FaceDetailCatalogBean(val beanList: List<FaceRecordAllBean>, val date: String?)
