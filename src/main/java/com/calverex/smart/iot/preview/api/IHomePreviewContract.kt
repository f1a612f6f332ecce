package com.calverex.smart.iot.preview.api

import android.app.Activity
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil

/**
 * The IoT preview mode's view and presenter: the view asks for the app's relaunch, confirms the
 * user's exit and takes the preview's view off the page; the presenter ends the preview.
 */
interface IHomePreviewContract {

    interface IView {
        fun showRestartPrompt()

        fun removePreviewView()

        fun setPresenter(p: IPresenter)

        fun showRestartConfirm()

        fun onFail(msg: String)
    }

    interface IPresenter {
        /** The user leaves the preview; [activity], when given, is the page to close. */
        fun restartScan(activity: Activity?)
    }

    companion object {
        /** The stored expiry time (ms, "expireTime") has passed; none stored is not expired. */
        @JvmStatic
        fun isExpired(): Boolean {
            val expireTime = ThingSecurityPreferenceGlobalUtil.getLong("expireTime")
            return expireTime != 0L && System.currentTimeMillis() >= expireTime
        }
    }
}
