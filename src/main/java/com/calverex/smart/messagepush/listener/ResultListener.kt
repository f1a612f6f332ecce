/*
 * Declares a callback that receives a content string, its source app package and an optional
 * phone.
 */
package com.calverex.smart.messagepush.listener

import unnamed.AppPackage

interface ResultListener {
    fun onResult(content: String, appPackage: AppPackage, phone: String = "")
}
