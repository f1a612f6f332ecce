/*
 * Numeric variant of the text-entry dialog. The field accepts unsigned decimal numbers, and after
 * every edit formatDecimalInput nudges the text toward a normalised shape before the listener is
 * told. The constructor runs all setup once, then the keyboard opens after a short delay.
 * getCurrentObject returns the text as entered and corrected.
 */
package com.calverex.sensor.rangefinder.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.calverex.sensor.rangefinder.R;
import com.calverex.smart.uispecs.component.dialog.BaseDialogManager;

public class MyContentInputManger extends BaseDialogManager {

    private EditText inputField;
    private Button clearButton;
    private TextChangeListener textChangeListener;
    private boolean showClear = false;
    private Context appContext;
    private Context context;

    /**
     * setupViews reads hint, initialText and context, so they are assigned before it is called.
     */
    public MyContentInputManger(Context context, String hint, String initialText) {
        super(context, com.calverex.smart.uispecs.R.layout.contentInputDialog, null);
        this.hint = hint;
        this.initialText = initialText;
        this.context = context;
        setupViews();
    }

    String hint;
    String initialText;

    private void setupViews() {
        inputField = rootView.findViewById(R.id.numberInput);
        clearButton = rootView.findViewById(R.id.numberClear);
        rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.inputBackgroundColor));
        inputField.setHintTextColor(ContextCompat.getColor(context, R.color.inputHintColor));
        inputField.setTextColor(Color.WHITE);
        // The decimal flag lets a point be typed. There is no signed flag, so the number keyboard
        // offers no minus.
        inputField.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);

        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (null != textChangeListener) {
                    textChangeListener.onTextChange(s.toString());
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (null != textChangeListener) {
                    textChangeListener.onTextChange(s.toString());
                }
                if (showClear) {
                    if (TextUtils.isEmpty(s)) {
                        clearButton.setVisibility(View.GONE);
                    } else {
                        clearButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // formatDecimalInput edits s in place, and each edit re-enters this watcher.
                // Corrections therefore apply one character per nested pass until no rule fires,
                // and the listener then reads the corrected field text.
                formatDecimalInput(s);
                if (null != textChangeListener) {
                    textChangeListener.onTextChange(inputField.getText().toString());
                }
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputField.setText("");
            }
        });

        inputField.requestFocus();

        if (TextUtils.isEmpty(initialText)) {
            inputField.setHint(hint);
            clearButton.setVisibility(View.GONE);
        } else {
            inputField.setText(initialText);
            inputField.setSelection(inputField.getText().toString().length());
            if (showClear)
                clearButton.setVisibility(View.VISIBLE);
        }
        Handler mainHandler = new Handler(contextRef.get().getMainLooper());
        appContext = contextRef.get().getApplicationContext();
        mainHandler.removeCallbacks(showKeyboardTask);
        mainHandler.postDelayed(showKeyboardTask, 100);
    }

    /**
     * Runs on the main thread after the delay and reads appContext, which setupViews assigns
     * before posting.
     */
    private Runnable showKeyboardTask = new Runnable() {
        @Override
        public void run() {
            showKeyboard(appContext);
        }
    };

    // 格式化输入内容
    private void formatDecimalInput(Editable s) {
        // Each rule makes at most one insert or delete and returns. The nested watcher pass then
        // re-checks the whole edited text from rule 1.
        String input = s.toString();
        int decimalIndex = input.indexOf(".");
        // 1. 处理首字符为 "."
        if (decimalIndex == 0) {
            // ".5" becomes "0.5". On the next pass decimalIndex is 1, so rule 3 leaves it alone.
            s.insert(0, "0");
            return;
        }
        // 2. 处理开头输入多个0的情况
        if (input.equals("00")) {
            // "00" becomes "0".
            s.delete(1, 2);
            return;
        }
        // 3. 处理开头为 "0"
        if (input.startsWith("0") && input.length() > 1) {
            // 检查是否是个位数的小数形式，如 0.5
            if (decimalIndex == -1 || decimalIndex > 1) {
                // "05" becomes "5", and "007" becomes "07" and then "7" on the next pass. "0.5" is
                // kept because its point sits at index 1.
                s.delete(0, 1);
                return;
            }
        }
        // 4. 无小数点时限制总长度为 5 个字符
        if (decimalIndex < 0) {
            if (input.length() > 5) {
                // Removes whatever character sits at index 5, which is not necessarily the one
                // just typed. For example, typing 9 before "12345" gives "912345", then "91234".
                // Once a point is present this rule is skipped, so the length is no longer capped.
                s.delete(5, 6);
            }
            return;
        }
        // 5. 限制小数点后最多三位
        int decimalDigits = input.length() - decimalIndex - 1;
        // For "1.2345" decimalIndex is 1 and the length is 6, so there are 4 decimals and index 5
        // is deleted, giving "1.234".
        if (decimalDigits > 3) {
            // 删除多余的字符，只保留三位小数
            s.delete(decimalIndex + 4, decimalIndex + 5);
        }
    }

    @Override
    public Object getCurrentObject() {
        return inputField.getText().toString();
    }

    public void showKeyboard(Context context) {
        if (inputField != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(inputField, 0);
            }
        }
    }

    public interface TextChangeListener {
        void onTextChange(String s);
    }

}
