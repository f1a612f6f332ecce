/*
 * Carries a message, a family id and a payload of any non-null type.
 */
package com.calverex.smart.msgcenter.bean

class RefreshEvent(val message: String, val familyId: Long, val data: Any) {
}
