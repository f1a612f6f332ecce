package com.calverex.smart.activator.search.result.bean

import java.io.Serializable

/** What a pairing failure page shows for an error code: its title, how it is laid out, and the rows of advice. */
class ErrorInfoBean(val errorCode: String?) : Serializable {
    var errorTitle: String? = null

    /** 0: the title large with a fixed subtitle; 1: the title alone; 2: "code n" with the title under it. */
    var displayType: Int = 0
    var errorContents: List<ErrorDisplayBean>? = null

    /** One row of advice: its icon and its text (resource ids). */
    class ErrorDisplayBean(val icon: Int, val text: Int) : Serializable
}
