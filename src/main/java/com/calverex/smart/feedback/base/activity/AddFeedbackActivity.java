/*
 * Screen where the user writes a feedback question and a contact, backed by an
 * AddFeedbackPresenter. The presenter reads both fields through the IAddFeedbackView getters when
 * the submit button calls submit. A text watcher on the question field shows a live character
 * count against the presenter's maximum and turns it red once the count goes over. The watcher
 * reads the presenter only when the text changes, which happens after onCreate has created it.
 * Tapping the input container hides the soft keyboard.
 */
package com.calverex.smart.feedback.base.activity;

import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.smart.feedback.R;
import com.calverex.smart.feedback.base.model.IAddFeedbackView;

import unnamed.ActivityNavigator;
import unnamed.AddFeedbackPresenter;
import unnamed.BaseActivity;

public class AddFeedbackActivity extends BaseActivity implements IAddFeedbackView, View.OnClickListener {

    private AddFeedbackPresenter presenter;
    private TextView wordCountView;
    private LinearLayout inputContainer;
    public EditText questionInput;
    public EditText contactInput;

    private void setupActionBar() {
        setTitle(getString(com.calverex.smart.base.R.string.add_feedback_title));
        setDisplayHomeAsUpEnabled();
    }

    private void initPresenter() {
        presenter = new AddFeedbackPresenter(this, this);
    }

    private void initView() {
        wordCountView = findViewById(R.id.tv_word_count);
        questionInput = findViewById(R.id.et_question);
        inputContainer = findViewById(R.id.ll_input_container);
        questionInput.clearFocus();
        contactInput = findViewById(R.id.et_contact);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        TextWatcher mTextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Worked example: if getMaxLength returns 200 and the field holds 205 characters,
                // the label becomes a red "205/200"; with 12 characters it shows a plain "12/200".
                int max_size = presenter.getMaxLength();
                int editable_size;
                // A null or empty Editable counts as zero characters.
                if (editable != null && editable.length() != 0) {
                    editable_size = editable.length();
                } else {
                    editable_size = 0;
                }
                // 当前内容是否超过给定大小 是 词变红色 . 否,不变.
                if (editable_size > max_size) {
                    // The red text is built as an HTML font tag and parsed with Html.fromHtml,
                    // because a plain setText would show the tag literally.
                    String strRed = "<font color=\"#ff0000\">" + String.format("%s/%s", String.valueOf(editable_size), String.valueOf(max_size)) + "</font>";
                    wordCountView.setText(Html.fromHtml(strRed));
                } else {
                    String strNormal = String.format("%s/%s", String.valueOf(editable_size), String.valueOf(max_size));
                    wordCountView.setText(strNormal);
                }
            }
        };
        questionInput.addTextChangedListener(mTextWatcher);
        inputContainer.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        hideKeyboard(inputContainer.getWindowToken());
                    }
                });
    }

    private void hideKeyboard(IBinder token) {
        // The window token is null while the view is not attached to a window, and then there is
        // nothing to hide.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public String getQuestionText() {
        return questionInput.getEditableText().toString();
    }

    @Override
    public String getContactText() {
        return contactInput.getEditableText().toString();
    }

    @Override
    protected String getPageName() {
        return "FeedbackActivity";
    }

    @Override
    public void onBackPressed() {
        // Back navigation goes through ActivityNavigator, and super is not called, so the default
        // back handling does not run.
        ActivityNavigator.back(this, 4);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            presenter.submit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_feedback);
        initToolbar();
        setupActionBar();
        initView();
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the presenter is only assigned at the end of onCreate, so an earlier
        // failure would leave it null.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
