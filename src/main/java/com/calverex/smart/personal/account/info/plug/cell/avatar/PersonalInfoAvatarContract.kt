/*
 * Contract between the avatar cell and its presenter: the cell forwards clicks, activity results,
 * permission results and destruction, and the presenter calls refresh to redraw it.
 */
package com.calverex.smart.personal.account.info.plug.cell.avatar

import android.content.Context
import android.content.Intent

interface PersonalInfoAvatarContract {
    interface IPresenter {
        fun showIconChooser(context: Context)

        fun showImageSourceDialog()

        fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?,
        )

        fun onDestroy()

        fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray,
        )
    }

    interface IView {
        fun refresh()
    }
}
