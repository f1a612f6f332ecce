package com.calverex.smart.google.home.api

/** Registered with AbsGoogleHomeDeviceService to hear the state the Google Home devices report. */
interface GHADeviceStateListener
