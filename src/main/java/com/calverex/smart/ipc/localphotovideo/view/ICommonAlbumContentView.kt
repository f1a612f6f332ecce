/*
 * Contract for a view that displays a single media content item.
 */
package com.calverex.smart.ipc.localphotovideo.view

import com.calverex.smart.ipc.localphotovideo.bean.MediaContentBean

interface ICommonAlbumContentView {
    fun showMediaContent(mediaBean: MediaContentBean)
}
