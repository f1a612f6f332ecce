/*
 * Holds the home family-name label's visibility and text as observable values.
 */
package com.calverex.smart.homepage

import unnamed.ObservableValue

class HomeDataModel {

    val familyNameVisibility = ObservableValue<Boolean>()

    val familyName = ObservableValue<String>()
}
