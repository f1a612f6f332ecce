package com.calverex.smart.iot.preview.api

import android.view.View

/** A page that shows the IoT preview's view (its preview view, once made). */
interface PreviewViewContainer {
    fun getPreviewView(): View?
}
