package com.calverex.smart.crashcaught.report.api

import android.content.Context
import unnamed.BaseService

/**
 * Reports an error the app caught as a crash report, with its details; found by this class's name.
 */
abstract class ThingCrashService : BaseService() {
    /** [info]'s "crash" entry is the error (a throwable or its message); the other entries go along. */
    abstract fun reportJavaCrash(context: Context, info: Map<String, Any>)
}
