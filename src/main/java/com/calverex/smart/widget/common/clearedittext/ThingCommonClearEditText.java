/*
 * Builds a one-line input from a horizontal row of a ThingEditText and a small clear icon created
 * in code, and hands most settings straight to the inner field. A text watcher and a focus
 * listener on the field both call updateClearButton, so the icon tracks both the text length and
 * the focus. The caller's focus listener is kept in a field and called from inside the internal
 * one, so both run on each focus change.
 */
package com.calverex.smart.widget.common.clearedittext;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.smart.widget.ThingEditText;

/**
 * A one-line text field with a clear button that shows while the field has text and focus.
 */
public class ThingCommonClearEditText extends LinearLayout {

    /**
     * The field is exposed through getEditText; replacing its focus listener there would drop the
     * clear-icon updates and the caller's listener passed to setEditTextFocusChangeListener.
     */
    private final ThingEditText editText;
    private final ImageView clearButton;
    private View.OnFocusChangeListener focusChangeListener;

    public ThingCommonClearEditText(Context context) {
        this(context, null);
    }

    public ThingCommonClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThingCommonClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new ThingEditText(context);
        editText.setSingleLine(true);
        editText.setBackground(null);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Zero width with weight 1 lets the field take all the row's width left over after the
        // fixed-size clear icon.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        clearButton = new ImageView(context);
        clearButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // Hidden at start, since a new field has neither text nor focus.
        clearButton.setVisibility(GONE);
        // 20 dp converted to pixels with the screen density and truncated to a whole pixel.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        addView(clearButton, new LayoutParams(size, size));
        // Emptying the text fires afterTextChanged, which hides the icon again.
        clearButton.setOnClickListener(v -> editText.setText(""));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButton();
            }
        });
        // The field takes one focus listener, so this one updates the icon first and then forwards
        // the event to the caller's listener, if one is set.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            updateClearButton();
            if (focusChangeListener != null) {
                focusChangeListener.onFocusChange(v, hasFocus);
            }
        });
    }

    private void updateClearButton() {
        // Both are needed: an empty focused field or a filled field without focus hides the icon.
        clearButton.setVisibility(editText.hasFocus() && editText.length() > 0 ? VISIBLE : GONE);
    }

    public ThingEditText getEditText() {
        return editText;
    }

    public void setEditHint(String hint) {
        editText.setHint(hint);
    }

    /** 0 or less means no limit. */
    public void setMaxInputCount(int maxCount) {
        // For example, 20 keeps at most 20 characters. Passing an empty array removes any length
        // limit. setFilters replaces every filter the field already had.
        editText.setFilters(maxCount > 0 ? new InputFilter[]{new InputFilter.LengthFilter(maxCount)} : new InputFilter[0]);
    }

    /** Tells the watcher of each change of the field's text. */
    public void addTextWatcher(android.text.TextWatcher watcher) {
        getEditText().addTextChangedListener(watcher);
    }

    public void setEditTextFocusChangeListener(View.OnFocusChangeListener listener) {
        focusChangeListener = listener;
    }

    public String getEditTextContent() {
        return editText.getText().toString();
    }

    public void addEditTextWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void setEditTextStr(String text) {
        editText.setText(text);
        if (!TextUtils.isEmpty(text)) {
            // Moves the cursor after the last character; for null or empty text no selection is
            // set.
            editText.setSelection(editText.length());
        }
    }

    /** Drops the focus and hides the keyboard. */
    public void clearEditFocus() {
        editText.clearFocus();
        // Clearing focus alone leaves the soft keyboard open, so it is hidden through the input
        // method service with the field's window token.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public int getImeOptions() {
        return editText.getImeOptions();
    }

    public void setImeOptions(int imeOptions) {
        editText.setImeOptions(imeOptions);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        editText.setOnEditorActionListener(listener);
    }

    public void setEditTextBackgroundColor(int color) {
        // The new rounded drawable, with 8 dp corners, is set on the whole row, so it lies behind
        // both the field and the clear icon; each call replaces the previous background.
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        setBackground(background);
    }
}
