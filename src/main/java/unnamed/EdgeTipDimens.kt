package unnamed

/** The tip bubble's sizes (EdgeTipPopup): its arrow, its gap from the anchor and its margin from the screen's edges. */
object EdgeTipDimens {
    fun arrowSize(): Float = DisplayUtil.dpToPx(6)

    fun verticalOffset(): Float = DisplayUtil.dpToPx(4)

    fun horizontalMargin(): Float = DisplayUtil.dpToPx(16)
}
