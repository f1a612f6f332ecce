package com.calverex.smart.uispecs.component.dialog.bean

/** The content of one page of the lighting dialog (each page type has its own bean) and the value chosen on it. */
abstract class LightAbsContentTypeViewBean {
    var currentObject: Any? = null
}
