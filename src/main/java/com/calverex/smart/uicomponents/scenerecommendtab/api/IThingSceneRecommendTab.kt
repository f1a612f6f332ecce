package com.calverex.smart.uicomponents.scenerecommendtab.api

import android.net.Uri
import android.view.View

/** A recommended scene's tab: its icon, title, content and delete action. */
interface IThingSceneRecommendTab {
    fun setScenceDeleteOnClickListener(listener: View.OnClickListener)

    fun setSceneContent(content: String)

    fun setSceneIconImageURI(uri: Uri)

    fun setSceneTitle(title: String)
}
