package com.calverex.smart.iot.preview.api

import android.content.Context
import unnamed.BaseService

/**
 * The IoT preview mode's service: the preview API for a page (its view container, if it shows the preview's view)
 * and a phase of the preview (1: preparing it on the home, 2: after the app's relaunch), or null where the preview
 * is not served.
 */
abstract class AbsHomePreviewService : BaseService() {
    abstract fun obtainPreviewApi(context: Context, viewContainer: PreviewViewContainer?, phase: Int?): HomePreviewApi?
}
