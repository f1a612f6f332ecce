package unnamed

/**
 * 点击事件类型
 */
enum class ClickMode(val key: String) {
    /**
     * 图片滑块式
     */
    PICTURE_SLIDER("slider"),

    /**
     * 无感式
     */
    INSENSITIVE_CLICK("auto"),

    /**
     * 文字点选式
     */
    TEXT_CLICK("click");
}
