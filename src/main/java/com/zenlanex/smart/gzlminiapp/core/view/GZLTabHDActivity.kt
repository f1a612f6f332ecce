package com.zenlanex.smart.gzlminiapp.core.view

/** A mini app's tab page on a large-screen device (HdDeviceChecker): the same page, in its HD window (as GZLLoadingHDActivity). */
class GZLTabHDActivity : GZLTabActivity()
