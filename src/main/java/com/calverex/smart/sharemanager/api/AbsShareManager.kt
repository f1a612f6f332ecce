/*
 * Declares the sharing service as an abstract BaseService; ShareManager's public methods have the
 * same signatures. It covers e-mail, SMS, text, image and file shares, a dispatch by share type,
 * and an app id.
 */
package com.calverex.smart.sharemanager.api

import android.app.Activity
import android.content.Context
import unnamed.BaseService
import unnamed.ShareType

/** The service that shares text, images and files through the apps of the phone. */
abstract class AbsShareManager : BaseService() {
    abstract fun isEmailAppInstalled(emailPackageName: String?): Boolean

    abstract fun shareByEmail(context: Activity, shareTitle: String, shareContent: String?, emailUrl: String)

    abstract fun shareFile(context: Activity, filePath: String)

    abstract fun shareImage(context: Activity, imagePath: String)

    abstract fun shareBySms(context: Context, shareContent: String, phones: String)

    abstract fun shareText(context: Activity, shareContent: String)

    abstract fun getShareConfig(): String

    abstract fun getAppId(): String?

    abstract fun setAppId(appId: String?)

    abstract fun isShareAvailable(): Boolean

    /**
     * Picks one of the share calls above by selectType; ShareManager reads shareContent as a path
     * for image and file types.
     */
    abstract fun shareByType(context: Activity, selectType: ShareType, shareContent: String)
}
