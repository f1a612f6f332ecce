package com.calverex.smart.uibizcomponents.basecontainer.annotation

/** Marks a business component's child view with the code ("A", "B", ...) its configuration names it by. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class SubComponent(val key: String)
