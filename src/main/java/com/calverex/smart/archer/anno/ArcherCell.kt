package com.calverex.smart.archer.anno

/**
 * Marks a cell class of the archer list framework. The list finds a cell by the cellType a config
 * names: the `cell` rows of the app's registry (assets/registry.tsv) map each cellType to its class.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ArcherCell
