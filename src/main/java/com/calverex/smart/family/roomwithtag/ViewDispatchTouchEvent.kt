package com.calverex.smart.family.roomwithtag

import android.view.MotionEvent

/** Sees RoomWithTagManagerActivity's touch events first; true consumes one. */
interface ViewDispatchTouchEvent {
    fun dispatchTouchEvent(ev: MotionEvent?): Boolean
}
