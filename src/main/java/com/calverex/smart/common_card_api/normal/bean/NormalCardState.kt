package com.calverex.smart.common_card_api.normal.bean

/** A normal card is hidden, shown, or only its "new" tag changes (the rest stays as last bound). */
enum class NormalCardState {
    HIDE,
    SHOW,
    CHANGE_NEW_TAG
}
