/*
 * Dialog content made of one EditText, with its typed text returned by getCurrentObject. The
 * constructor stores the hint and initial text and then builds the field. That step attaches a
 * text watcher, fills in the hint or the initial text, and posts a delayed request to open the
 * soft keyboard.
 */
package com.calverex.smart.family.base.utils;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.calverex.smart.family.main.view.R;
import com.calverex.smart.uispecs.component.dialog.BaseDialogManager;
import com.calverex.smart.uispecs.component.dialog.ContentInputManager;

/**
 * Dialog manager whose content is a single EditText; getCurrentObject returns what is typed in it.
 */
public class ContentBgInputManager extends BaseDialogManager {

    private EditText inputView;
    String hintText;
    String initialText;

    private ContentInputManager.TextChangeListener textChangeListener;

    public interface TextChangeListener {
    }

    public ContentBgInputManager(Context context, String hintText,String initialText) {
        super(context, R.layout.h0, null);
        this.hintText = hintText;
        this.initialText=initialText;
        // This must run after the super constructor and the two assignments, because it reads
        // rootView, hintText and initialText.
        setupInputView();
    }


    private void setupInputView() {
        inputView = (EditText) rootView.findViewById(R.id.z);

        // When a listener is set, each of the three watcher callbacks forwards the current text,
        // so one keystroke can reach it up to three times.
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textChangeListener != null) {
                    textChangeListener.onTextChange( s.toString());
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChangeListener != null) {
                    textChangeListener.onTextChange( s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (textChangeListener != null) {
                    textChangeListener.onTextChange(inputView.getText().toString());
                }
            }
        });
        // Focus is requested before the keyboard is shown, so that the keyboard attaches to this
        // field.
        inputView.requestFocus();
        // An empty or null initial text shows the hint. Otherwise the text is filled in and the
        // cursor is placed at its end; for example "Home" puts the selection at 4.
        if (TextUtils.isEmpty(initialText)){
            inputView.setHint(hintText);
        }else {
            inputView.setText(initialText);
            inputView.setSelection(inputView.getText().toString().length());
        }
        // The Runnable captures the main-looper handler and the application context here, so it
        // does not read contextRef when it runs 100 ms later.
        final Handler handler = new Handler(contextRef.get().getMainLooper());
        final Context applicationContext = contextRef.get().getApplicationContext();
        // Show the keyboard shortly after the dialog content is set up
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput(applicationContext);
            }
        }, 100);
    }

    @Override
    public Object getCurrentObject() {
        // The text is returned as a String typed as Object, so callers must cast it.
        return inputView.getText().toString();
    }

    public void showSoftInput(Context context) {
        if (inputView != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getSystemService can return null, and in that case the keyboard request is skipped.
            if (imm != null) {
                imm.showSoftInput(inputView, 0);
            }
        }
    }

}
