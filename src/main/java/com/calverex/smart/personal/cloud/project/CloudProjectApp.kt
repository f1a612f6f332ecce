/*
 * Defines a URL router whose route handler ignores every target, so routing to it does nothing.
 */
package com.calverex.smart.personal.cloud.project

import android.content.Context
import android.os.Bundle
import unnamed.UrlRouter

class CloudProjectApp : UrlRouter() {

    override fun route(context: Context?, target: String?, bundle: Bundle?, requestCode: Int) {
        //no content
    }
}
