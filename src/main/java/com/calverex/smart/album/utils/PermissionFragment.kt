/*
 * Fragment that passes each activity result's request and result codes to a settable callback. The
 * result Intent is dropped, and results are ignored while no callback is set.
 */
package com.calverex.smart.album.utils

import android.content.Intent
import androidx.fragment.app.Fragment

class PermissionFragment : Fragment() {
    private var resultCallback: ((Int, Int) -> Unit)? = null
    fun setResultCallback(callback: ((Int, Int) -> Unit)?) {
        resultCallback = callback
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        this.resultCallback?.invoke(requestCode, resultCode)
    }
}
