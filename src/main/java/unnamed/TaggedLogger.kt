package unnamed

/**
 * 日志打印工具
 */
class TaggedLogger private constructor(private val enable: Boolean, private val tag: String) {
    /**
     * The constructor is private, so instances come only from create.
     */
    companion object Builder {
        /**
         * 根日志 TAG
         */
        private var rootTag: String = "Fx"

        /**
         * 创建
         * @param enable 是否开启打印
         * @param tag    存放日志的 tag
         * @return 一个日志管理器 [TaggedLogger]
         */
        fun create(enable: Boolean, tag: String): TaggedLogger {
            // The root tag and a dash are prefixed, so create(true, "Card") gives the tag
            // "Fx-Card".
            return TaggedLogger(enable, "$rootTag-$tag")
        }
    }

    /**
     * 警告级日志入口，当前不输出任何内容
     * @param message 日志
     */
    fun warn(message: String) {
    }

    /**
     * 调试级日志入口，当前不输出任何内容
     * @param message 日志
     */
    fun debug(message: String) {
    }

    /**
     * 信息级日志入口，当前不输出任何内容
     * @param message 日志
     */
    fun info(message: String) {
    }
}
