/*
 * Turns one LocalAlbumData.LocalAlbumItemBean into a LocalAlbumBean, scaling createTime and
 * duration by 1000, treating any positive duration as a video and deriving the thumbnail file name
 * from the file name.
 */
package com.calverex.smart.ipc.localphotovideo.bean

import android.text.TextUtils
import com.calverex.smart.ipc.localphotovideo.utils.DeviceLocalAlbumTools

fun buildLocalAlbumBean(item: LocalAlbumData.LocalAlbumItemBean): LocalAlbumBean {
    val localAlbumBean = LocalAlbumBean()
    localAlbumBean.channel = item.channel
    // Scaled by 1000, so an item createTime of 1700 becomes 1700000.
    localAlbumBean.createTime = (item.createTime * 1000L)
    localAlbumBean.dir = item.dir
    // A zero or negative duration leaves duration and durationLong at the bean's defaults; a
    // duration of 65 becomes 65000 and the text "01:05".
    if (item.duration > 0) {
        localAlbumBean.duration = DeviceLocalAlbumTools.formatDuration((item.duration * 1000L))
        localAlbumBean.durationLong = (item.duration * 1000L)
    }
    localAlbumBean.isVideo = item.duration > 0
    localAlbumBean.filename = item.filename
    if (!TextUtils.isEmpty(localAlbumBean.filename)) {
        // The suffix checks are case-sensitive, so a name ending in ".Mp4" falls to the else
        // branch; replace swaps every occurrence of the suffix, not only the last one.
        if (localAlbumBean.filename.endsWith(".mp4")) {
            localAlbumBean.thumbnailName = (localAlbumBean.filename).replace(".mp4", ".jpg")
        } else if (localAlbumBean.filename.endsWith(".MP4")) {
            localAlbumBean.thumbnailName = (localAlbumBean.filename).replace(".MP4", ".JPG")
        } else {
            localAlbumBean.thumbnailName = (
                if (item.type == 3) // type 3 items use "<filename>.jpg" as thumbnail
                    "${localAlbumBean.filename}.jpg"
                else localAlbumBean.filename)
        }
    }
    localAlbumBean.idx = item.idx
    localAlbumBean.type = item.type
    return localAlbumBean
}
