package com.calverex.smart.iot.preview.api

import android.view.View

/** A page that shows the IoT preview's view (its preview view, once made; the content view is that view). */
interface PreviewViewContainer {
    fun getPreviewView(): View?

    fun getContentView(): View? = getPreviewView()
}
