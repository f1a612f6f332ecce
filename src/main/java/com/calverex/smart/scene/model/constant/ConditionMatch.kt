package com.calverex.smart.scene.model.constant

/** How an automation's conditions combine: any one of them (OR) or all of them (AND); the scene keeps the number. */
enum class ConditionMatch(val type: Int) {
    MATCH_TYPE_OR(1),
    MATCH_TYPE_AND(2);

    companion object {
        /** The match of this number; anything else (none kept yet) is any one condition. */
        @JvmStatic
        fun getByValue(type: Int?): ConditionMatch = values().firstOrNull { it.type == type } ?: MATCH_TYPE_OR
    }
}
