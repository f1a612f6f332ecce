/*
 * Holds a switch state as an Int flag named isEnabled.
 */
package com.calverex.smart.homepage

data class SwitchStatus(val isEnabled: Int)
