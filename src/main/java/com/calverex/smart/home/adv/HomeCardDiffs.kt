package com.calverex.smart.home.adv

import com.calverex.smart.home.adv.api.bean.HomeCardDataDiff

/** Card contents and their parts are the same when they are equal (the card beans are data classes). */
fun <T> T?.same(other: T?): Boolean = this == other

/** The change keys a card's view redraws in part (see HomeCardDataDiff.diff). */
fun <T : HomeCardDataDiff> T.diffList(other: T?): List<String>? = diff(other)

/** The "<name>_changed" keys of the pairs (name, old value, new value) that differ. */
internal fun changedKeys(vararg fields: Triple<String, Any?, Any?>): List<String> =
    fields.filter { it.second != it.third }.map { it.first + "_changed" }

/** Card contents differ when they are not equal. */
fun <T> T?.different(other: T?): Boolean = !same(other)
