package com.calverex.smart.crashcaught

/**
 * Told of each crash once its report file is written: the file's path, whether the crash is an
 * emergency (the app died at start), the stack trace and the extra details gathered with it.
 */
interface ICrashUploadCallback {
    fun onUpload(path: String, emergency: String, stackTrace: String, extra: Map<String, Any>) {}
}
