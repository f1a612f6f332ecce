package com.calverex.smart.crashcaught.report.api

import unnamed.BaseService

/**
 * Extra details the crash reporter adds to its next report, found by this class's name.
 */
abstract class CrashExtraInfoService : BaseService() {
    /** The pages the user saw last, newest first. */
    abstract fun setPageRecord(pages: String)
}
