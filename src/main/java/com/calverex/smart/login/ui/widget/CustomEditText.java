/*
 * Edit text that reports every backspace through onBackspace, an empty method that only an
 * override makes useful. When a soft keyboard deletes exactly one character before the cursor with
 * deleteSurroundingText, the call becomes a DEL key down plus key up. sendKeyEvent calls
 * onBackspace on each DEL key-down before forwarding it. Soft-keyboard deletes and hardware DEL
 * keys therefore reach the same hook.
 */
package com.calverex.smart.login.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

@SuppressLint({"AppCompatCustomView"})
public class CustomEditText extends EditText {
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onBackspace() {
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Passing true makes the wrapper mutable, so setTarget can later swap the wrapped
        // connection.
        return new DeleteKeyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    private class DeleteKeyInputConnection extends InputConnectionWrapper {
        public DeleteKeyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A single backspace from the soft keyboard is turned into DEL key events
            if (beforeLength == 1 && afterLength == 0) {
                // The up event is sent only if the down event succeeded; otherwise the method
                // returns false.
                boolean result = sendKeyEvent(new KeyEvent(0, 67)) && sendKeyEvent(new KeyEvent(1, 67));
                return result;
            } else {
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Checking for the down action keeps the paired up event from triggering onBackspace
            // twice.
            if (event.getAction() == 0 && event.getKeyCode() == 67) {
                CustomEditText.this.onBackspace();
            }

            return super.sendKeyEvent(event);
        }
    }
}
