package com.calverex.smart.homepage.mask

/** Tells whether the guide stored under a key was shown already. */
interface IGuideShownProvider {
    fun provide(key: String): Boolean
}

/** Records that the guide stored under a key was shown. */
interface IGuideShownSaver {
    fun save(key: String, hasShown: Boolean)
}
