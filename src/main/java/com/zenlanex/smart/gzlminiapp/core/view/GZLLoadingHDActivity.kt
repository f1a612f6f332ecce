package com.zenlanex.smart.gzlminiapp.core.view

/** The loading page on a large-screen device (HdDeviceChecker): the same page, in its HD window. */
class GZLLoadingHDActivity : GZLLoadingActivity()
