/*
 * Implements AbsShareManager by forwarding each call unchanged to the object returned by
 * ShareManager.Companion.getInstance(), and keeps no state of its own. That object is fetched
 * again on every call. Values such as getAppId, getShareConfig and isShareAvailable are returned
 * exactly as ShareManager gives them.
 */
package com.calverex.smart.sharemanager

import android.app.Activity
import android.content.Context
import com.calverex.smart.sharemanager.api.AbsShareManager
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.ShareType

@ThingService
class AbsShareManagerImpl : AbsShareManager() {

    /**
     * The package name, null included, is passed on as given; any handling of null happens inside
     * ShareManager.
     */
    override fun isEmailAppInstalled(emailPackageName: String?): Boolean =
        ShareManager.Companion.getInstance().isEmailAppInstalled(emailPackageName)

    override fun shareByEmail(context: Activity, shareTitle: String, shareContent: String?, emailUrl: String) {
        ShareManager.Companion.getInstance().shareByEmail(context,shareTitle,shareContent,emailUrl)
    }

    override fun shareFile(context: Activity, filePath: String) {
        ShareManager.Companion.getInstance().shareFile(context,filePath)
    }

    override fun shareImage(context: Activity, imagePath: String) {
        ShareManager.Companion.getInstance().shareImage(context,imagePath)
    }

    override fun shareBySms(context: Context, shareContent: String, phones: String) {
        ShareManager.Companion.getInstance().shareBySms(context,shareContent,phones)
    }

    override fun shareText(context: Activity, shareContent: String) {
        ShareManager.Companion.getInstance().shareText(context,shareContent)
    }

    override fun getShareConfig(): String = ShareManager.Companion.getInstance().getShareConfig()

    override fun getAppId(): String? = ShareManager.Companion.getInstance().getAppId()

    override fun setAppId(appId: String?) {
        ShareManager.Companion.getInstance().setAppId(appId)
    }

    override fun isShareAvailable(): Boolean = ShareManager.Companion.getInstance().isShareAvailable()

    /**
     * The ShareType is passed through without checks, so ShareManager alone decides how each type
     * is shared.
     */
    override fun shareByType(context: Activity, selectType: ShareType, shareContent: String) {
        ShareManager.Companion.getInstance().shareByType(context,selectType,shareContent)
    }
}
