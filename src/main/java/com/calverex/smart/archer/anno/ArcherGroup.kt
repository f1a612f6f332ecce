package com.calverex.smart.archer.anno

/** Marks a group class of the archer list framework (see [ArcherCell]). */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ArcherGroup
