/*
 * An edit text that turns taps into two callbacks depending on whether it is focusable. When it is
 * not focusable, any tap or click reports onRightClick. When it is focusable, releasing a touch
 * left of the compound start padding reports onLeftClick, and other touches fall through to normal
 * editing. Every text change is passed to the text listener, and a change that empties non-empty
 * text also fires the clear listener. Each listener is kept in a field set by its setter, may be
 * null, and is checked before use.
 */
package com.calverex.smart.map.generalmap.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The address box over the map. It shows the address of the picked point; a tap on it asks to
 * search (right click), a tap on its leading icon leaves the search (left click). It is in search
 * mode while it takes input (focusable); typed text is reported to the text listener.
 */
public class MapAddressSearchView extends AppCompatEditText {

    public interface OnLeftClickListener {
        void onLeftClick();

        void onRightClick();
    }

    public interface OnTextChangeListener {
        void onTextChanged(CharSequence text);
    }

    public interface OnClearListener {
        void clear();
    }

    private OnLeftClickListener leftClickListener;
    private OnTextChangeListener textChangeListener;
    private OnClearListener clearListener;

    public MapAddressSearchView(Context context) {
        this(context, null);
    }

    public MapAddressSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MapAddressSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChangeListener != null) {
                    textChangeListener.onTextChanged(s);
                }
                // Fires only when an edit removed characters and left the box empty. Deleting the
                // last character of "a" gives length 0 and before 1, so clear runs. Setting empty
                // text on an already empty box gives before 0, so it does not.
                if (s.length() == 0 && before > 0 && clearListener != null) {
                    clearListener.clear();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public boolean isSearchMode() {
        return isFocusable();
    }

    public void setOnLeftClickListener(OnLeftClickListener listener) {
        this.leftClickListener = listener;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.textChangeListener = listener;
    }

    public void setOnClearListener(OnClearListener listener) {
        this.clearListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && leftClickListener != null) {
            // getCompoundPaddingStart covers the start padding plus any start drawable and its
            // padding, so an x below it means the touch landed on the leading icon.
            int iconEnd = getCompoundPaddingStart();
            if (isSearchMode() && event.getX() < iconEnd) {
                leftClickListener.onLeftClick();
                return true;
            }
            // Outside search mode the whole box acts as a button, and the release is consumed so
            // super never handles it.
            if (!isSearchMode()) {
                leftClickListener.onRightClick();
                return true;
            }
        }
        // Reached when no listener is set, for any non-release event, and for a release right of
        // the icon in search mode, so normal editing keeps working.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // Handles clicks that arrive without a touch, such as from accessibility services. Like
        // onTouchEvent, it needs a listener and acts only outside search mode.
        if (!isSearchMode() && leftClickListener != null) {
            leftClickListener.onRightClick();
            return true;
        }
        return super.performClick();
    }
}
