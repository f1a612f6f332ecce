package com.calverex.smart.scene.model

/** A page of a home's scenes of one type: the home, the scene type's number, the page and its size. */
data class PageNormalSceneReqParams(val relationId: Long, val sceneType: Int, val page: Int, val pageSize: Int)
