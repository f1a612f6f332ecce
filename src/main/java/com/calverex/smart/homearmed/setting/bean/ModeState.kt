/*
 * Security modes, each carrying the integer code that valueOf maps back.
 */
package com.calverex.smart.homearmed.setting.bean

enum class ModeState(private var value: Int) {
    /**
     * 在家模式
     */
    MODE_STAYING(1),

    /**
     * 离家模式
     */
    MODE_LEAVING(2),

    /**
     * 撤防
     */
    MODE_DISARMED(3) ;

    fun value() = value

    companion object{
        /**
         * Maps 1 to 3 to their modes and any other integer to null.
         */
        fun valueOf(value: Int) : ModeState?{
            return when(value){
                1 -> MODE_STAYING
                2 -> MODE_LEAVING
                3 -> MODE_DISARMED
                else -> null
            }
        }
    }
}
