package com.calverex.smart.uispecs.component.dialog.bean

/** The background page: the background images offered, by uri. */
class LightContentTypeChooseBG : LightAbsContentTypeViewBean() {
    var imageUris: Array<String> = emptyArray()
}
