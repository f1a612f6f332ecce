/*
 * Declares an ICrashUploadCallback implementation holding a Context, with no members of its own.
 */
package unnamed

import android.content.Context

import com.calverex.smart.crashcaught.ICrashUploadCallback

class CrashUploadCallbackImpl(private val context: Context): ICrashUploadCallback
