/*
 * Manages a dialog body with one text field and a clear button. The constructor stores the hint
 * and initial text, then setupViews wires a text watcher and the clear action, fills the field and
 * schedules a soft-keyboard request. Edits pass through the watcher to an optional
 * TextChangeListener. When showClearButton is on, edits also show or hide the clear button.
 * getCurrentObject returns whatever the field holds when it is read.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

public class ContentInputManager extends BaseDialogManager {
    private EditText editText;
    private Button clearButton;
    /**
     * Off by default, and setupViews runs inside the constructor, so the first clear-button
     * decision is always made with this still false.
     */
    private boolean showClearButton = false;
    String hint;
    String initialText;

    public ContentInputManager(Context context, String hint, String text) {
        super(context, com.calverex.smart.uispecs.R.layout.p, null);
        this.hint = hint;
        initialText = text;
        setupViews();
    }

    private void setupViews() {
        editText = rootView.findViewById(com.calverex.smart.uispecs.R.id.j);
        clearButton = rootView.findViewById(com.calverex.smart.uispecs.R.id.b);

        editText.addTextChangedListener(new TextWatcher() {
            // Runs before each edit, so the listener here gets the text as it was before the
            // change; the next two callbacks report it again.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textChangeListener != null) {
                    textChangeListener.onTextChange(s.toString());
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChangeListener != null) {
                    textChangeListener.onTextChange(s.toString());
                }

                // The button follows the text only when enabled: an empty field hides it and any
                // other text shows it, so typing one character into an empty field shows it and
                // deleting the last one hides it.
                if (showClearButton) {
                    if (TextUtils.isEmpty(s)) {
                        clearButton.setVisibility(View.GONE);
                    } else {
                        clearButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangeListener != null) {
                    textChangeListener.onTextChange(editText.getText().toString());
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through setText, so the watcher fires and, with showClearButton
                // on, hides the button again.
                editText.setText("");
            }
        });

        editText.requestFocus();
        // An empty initial text shows the hint and hides the button. A non-empty one is inserted
        // with the cursor at its end, so five characters put the selection at 5.
        if (TextUtils.isEmpty(initialText)) {
            editText.setHint(hint);
            clearButton.setVisibility(View.GONE);
        } else {
            editText.setText(initialText);
            editText.setSelection(editText.getText().toString().length());
            if (showClearButton) {
                clearButton.setVisibility(View.VISIBLE);
            }
        }

        // Show the soft keyboard after a short delay
        Handler handler = new Handler(contextRef.get().getMainLooper());
        Context appContext = contextRef.get().getApplicationContext();
        // Asks the input method 100 ms after requestFocus on the main looper; the application
        // context is taken now and used for the service lookup when the runnable runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftKeyboard(appContext);
            }
        }, 100);
    }

    @Override
    public Object getCurrentObject() {
        return editText.getText().toString();
    }

    public void showSoftKeyboard(Context context) {
        if (null != editText) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, 0);
            }
        }
    }

    public boolean isShowClearButton() {
        return showClearButton;
    }

    /**
     * Decides from the initial text, not the current field content. An empty initial text hides
     * the button. A non-empty one shows it when show is true, and leaves it as it was when show is
     * false.
     */
    public void setShowClearButton(boolean show) {
        showClearButton = show;
        if (TextUtils.isEmpty(initialText)) {
            clearButton.setVisibility(View.GONE);
        } else if (show) {
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    public void setTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public interface TextChangeListener {
        void onTextChange(String content);
    }

    /**
     * Null until setTextChangeListener is called; each watcher callback checks it before
     * notifying.
     */
    private TextChangeListener textChangeListener;
}
