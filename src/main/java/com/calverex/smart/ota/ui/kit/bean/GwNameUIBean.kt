/*
 * Holds the gateway name that a GwNameItem header row shows above the devices behind that gateway.
 */
package com.calverex.smart.ota.ui.kit.bean

class GwNameUIBean(val gwName: String)
