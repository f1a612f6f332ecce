// Stand-in for the IoT platform SDK class ConfigErrorBean (the maker's SDK cannot be had): only the members the app calls.
package com.calverex.smart.android.ble.api;

public class ConfigErrorBean {
}
