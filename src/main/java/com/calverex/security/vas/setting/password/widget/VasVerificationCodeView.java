package com.calverex.security.vas.setting.password.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of code boxes (four) over one hidden digit field: each typed digit fills the next box (a dot in
 * password mode). The listener hears of each change and of a full code; the two pages that use the view
 * name these events differently (deleteContent/inputComplete, onInputChanged/onInputCompleted), so both
 * pairs are told.
 */
public class VasVerificationCodeView extends FrameLayout {

    public interface InputCompleteListener {
        /** A digit was removed. */
        default void deleteContent() {
        }

        /** The code changed; {@link #getInputContent()} holds it (full or not). */
        default void inputComplete() {
        }

        default void onInputChanged() {
        }

        /** All boxes are filled. */
        default void onInputCompleted() {
        }
    }

    private static final int BOXES = 4;
    private final TextView[] boxes = new TextView[BOXES];
    private final EditText input;
    private boolean pwdMode;
    private InputCompleteListener listener;

    public VasVerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < BOXES; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(22);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            int margin = (int) (6 * context.getResources().getDisplayMetrics().density);
            lp.setMargins(margin, 0, margin, 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(BOXES)});
        input.setCursorVisible(false);
        input.setBackground(null);
        input.setTextColor(0);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        input.addTextChangedListener(new TextWatcher() {
            private int before;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                before = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int b, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode();
                if (listener == null) return;
                if (s.length() < before) listener.deleteContent();
                listener.inputComplete();
                listener.onInputChanged();
                if (s.length() == BOXES) listener.onInputCompleted();
            }
        });
    }

    private void showCode() {
        String code = getInputContent();
        for (int i = 0; i < BOXES; i++) {
            boxes[i].setText(i < code.length() ? (pwdMode ? "\u25CF" : String.valueOf(code.charAt(i))) : "");
        }
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.listener = listener;
    }

    /** Shows dots instead of the digits. */
    public void setPwdMode(boolean pwdMode) {
        this.pwdMode = pwdMode;
        showCode();
    }

    public String getInputContent() {
        return input.getText().toString();
    }

    /** How many digits a full code has. */
    public int getEtNumber() {
        return BOXES;
    }

    public void clearInputContent() {
        input.setText("");
    }

    /** Gives every box the background {@code backgroundRes}; the box the next digit goes to is marked selected. */
    public void updateItemBackground(int length, int backgroundRes) {
        for (int i = 0; i < BOXES; i++) {
            boxes[i].setBackgroundResource(backgroundRes);
            boxes[i].setSelected(i == length);
        }
    }
}
