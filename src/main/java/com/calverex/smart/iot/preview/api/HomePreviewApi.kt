package com.calverex.smart.iot.preview.api

/** The IoT preview mode's API that a page gets from [AbsHomePreviewService]: prepare readies the preview. */
interface HomePreviewApi {
    fun prepare()
}
