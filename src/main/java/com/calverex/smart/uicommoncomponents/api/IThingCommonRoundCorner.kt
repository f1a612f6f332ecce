package com.calverex.smart.uicommoncomponents.api

/**
 * A view part whose background has rounded corners.
 */
interface IThingCommonRoundCorner {
    /** One radius, in pixels, for every corner. */
    fun setCornerRadius(radius: Float)

    /** Eight radii in pixels, two per corner: top left, top right, bottom right, bottom left. */
    fun setCornerRadii(radii: FloatArray)

    /**
     * Four radii, one per corner in the order top left, top right, bottom left, bottom right, given
     * in the TypedValue unit [unit] (0, TypedValue.COMPLEX_UNIT_PX, for pixels).
     */
    fun setCornerRadii(radii: FloatArray, unit: Int)
}
