/*
 * An edit text that routes backspace presses from the soft keyboard to onBackspace. It wraps the
 * input connection created by the base class: a keyboard may delete one character through
 * deleteSurroundingText(1, 0) rather than key events, so the wrapper turns that into a DEL down
 * and up pair, and sendKeyEvent calls onBackspace on each DEL down before forwarding the event.
 */
package com.calverex.smart.widget.common.verifycodeview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import com.calverex.smart.widget.ThingEditText

@SuppressLint("AppCompatCustomView")
class ThingCommonCustomEditText : ThingEditText {
    // 删除键按下时调用，默认不做处理
    fun onBackspace() {}

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        // The wrapper is always created, whatever the base class returns.
        return KeyInterceptingInputConnection(super.onCreateInputConnection(outAttrs), true)
    }

    private inner class KeyInterceptingInputConnection(target: InputConnection?, mutable: Boolean) : InputConnectionWrapper(target, mutable) {
        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            // Only a one-character delete before the cursor is converted; for example (2, 0)
            // passes straight through without calling onBackspace.
            if (beforeLength == 1 && afterLength == 0) {
                // The up event is sent only if the down event reports success.
                return sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                        sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
            }
            return super.deleteSurroundingText(beforeLength, afterLength)
        }

        override fun sendKeyEvent(event: KeyEvent): Boolean {
            // Reacting only to ACTION_DOWN gives one onBackspace call per press, and it runs
            // before the event reaches the target.
            if (event.action == KeyEvent.ACTION_DOWN
                && event.keyCode == KeyEvent.KEYCODE_DEL
            ) {
                onBackspace()
            }
            return super.sendKeyEvent(event)
        }
    }
}
