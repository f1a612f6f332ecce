package com.calverex.smart.iot.preview.api

import android.content.Context
import android.view.View

/**
 * The IoT preview mode's API that a page gets from [AbsHomePreviewService]: prepare readies the preview, the
 * preview view is the page's way out of it, and the guide to that view shows while the preview is on.
 */
interface HomePreviewApi {
    fun prepare()

    fun createPreviewView(context: Context): View?

    fun canShowGuide(): Boolean
}
