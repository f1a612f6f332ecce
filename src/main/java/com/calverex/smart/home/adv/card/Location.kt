package com.calverex.smart.home.adv.card

/** A card's place in the list: its index and its distance from the list's top, in pixels. */
class Location(val index: Int, val distance: Int)
