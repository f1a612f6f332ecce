/*
 * Declares the operations of a photo message screen: deleting a message by id, closing, showing a
 * toast, and showing cloud status and banner.
 */
package com.calverex.smart.ipc.messagecenter.view

import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean

interface ICameraPhotoView {

    fun deleteMessage(msgId: String?)

    fun finishActivity()

    fun showMessageToast()

    fun showCloudStatus(savingBean: CloudStatusBean?)

    fun showCloudBanner(bean: CameraCloudBannerBean?)
}
