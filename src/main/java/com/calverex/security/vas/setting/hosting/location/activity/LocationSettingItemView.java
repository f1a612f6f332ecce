package com.calverex.security.vas.setting.hosting.location.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One field of the hosting location pages: a title over a text field. In INPUT mode the field is
 * typed in; in SELECT mode it only shows what a picker chose, and a tap goes to the item's own
 * click listener.
 */
public class LocationSettingItemView extends LinearLayout {

    public enum Mode { INPUT, SELECT }

    /** The modes under the name the pages also use. */
    public static final class InputMode {
        public static final Mode INPUT = Mode.INPUT;
        public static final Mode SELECT = Mode.SELECT;

        private InputMode() {
        }
    }

    private final TextView titleView;
    private final EditText editText;
    private Mode mode = Mode.INPUT;
    private int maxLength = -1;

    public LocationSettingItemView(Context context) {
        this(context, null);
    }

    public LocationSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setTextColor(0xFF757575);
        titleView.setTextSize(13);
        addView(titleView);
        editText = new EditText(context);
        editText.setTextColor(0xFF212121);
        editText.setTextSize(15);
        editText.setSingleLine(true);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEditText() {
        return editText;
    }

    public void setTitleResId(int resId) {
        titleView.setText(resId);
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        boolean input = mode == Mode.INPUT;
        editText.setFocusable(input);
        editText.setFocusableInTouchMode(input);
        editText.setClickable(input);
        editText.setLongClickable(input);
        editText.setCursorVisible(input);
    }

    public CharSequence getHint() {
        return editText.getHint();
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public int getMaxLength() {
        return maxLength;
    }

    /** At most this many characters are taken; -1: no limit. */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        editText.setFilters(maxLength < 0 ? new InputFilter[0] : new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public CharSequence getText() {
        return editText.getText();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }
}
