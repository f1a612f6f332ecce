/*
 * Builds a text-entry dialog on the layout inflated by BaseDialogManager: it styles the field and
 * clear button, optionally pre-fills text, and opens the soft keyboard shortly after construction.
 * All setup runs once from the constructor. The text watcher forwards the text to an optional
 * listener at every edit stage. getCurrentObject hands back the field's current text as the
 * dialog's result.
 */
package com.calverex.sensor.rangefinder.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.calverex.sensor.rangefinder.R;
import com.calverex.smart.uispecs.component.dialog.BaseDialogManager;

public class ContentInputManager extends BaseDialogManager {

    private EditText inputField;
    private Button clearButton;
    private TextChangeListener textChangeListener;
    private boolean showClear = false;
    private Context appContext;
    private Context context;

    /**
     * hint, initialText and context must be assigned before setupViews, which reads all three
     * along with rootView and contextRef from the base class.
     */
    public ContentInputManager(Context context, String hint, String initialText) {
        super(context, com.calverex.smart.uispecs.R.layout.contentInputDialog, null);
        this.hint = hint;
        this.initialText = initialText;
        this.context = context;
        setupViews();
    }

    String hint;
    String initialText;

    private void setupViews() {
        inputField = rootView.findViewById(com.calverex.smart.uispecs.R.id.contentInput);
        clearButton = rootView.findViewById(com.calverex.smart.uispecs.R.id.contentClear);
        inputField.setHintTextColor(ContextCompat.getColor(context, R.color.inputHintColor));
        inputField.setTextColor(Color.WHITE);
        rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.inputBackgroundColor));
        // The listener is called from all three callbacks, so one edit can report up to three
        // times. beforeTextChanged passes the text before the edit, and the other two pass the
        // text after it.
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
                // The clear button's visibility follows the content only while showClear is true.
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
                if (null != textChangeListener) {
                    textChangeListener.onTextChange(inputField.getText().toString());
                }
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through the watcher, so the listener receives "" and, with
                // showClear, the button hides.
                inputField.setText("");
            }
        });

        // Focus is requested before the delayed showSoftInput call, which targets this field.
        inputField.requestFocus();

        // Empty initial text shows the hint and hides the clear button. Otherwise the text is
        // filled in and the cursor is placed after its last character.
        if (TextUtils.isEmpty(initialText)) {
            inputField.setHint(hint);
            clearButton.setVisibility(View.GONE);
        } else {
            inputField.setText(initialText);
            inputField.setSelection(inputField.getText().toString().length());
            if (showClear)
                clearButton.setVisibility(View.VISIBLE);
        }
        // The keyboard is shown 100 ms later on the main looper. appContext is assigned first
        // because the posted task reads it.
        Handler mainHandler = new Handler(contextRef.get().getMainLooper());
        appContext = contextRef.get().getApplicationContext();
        mainHandler.removeCallbacks(showKeyboardTask);
        mainHandler.postDelayed(showKeyboardTask, 100);
    }

    /**
     * Runs on the main thread and uses the application context captured in setupViews.
     */
    public Runnable showKeyboardTask = new Runnable() {
        @Override
        public void run() {
            showKeyboard(appContext);
        }
    };

    /**
     * The result is always a String, possibly empty.
     */
    @Override
    public Object getCurrentObject() {
        return inputField.getText().toString();
    }

    /**
     * Does nothing if the field is missing or the input method service is unavailable. Flag 0
     * requests no special show behaviour.
     */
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
