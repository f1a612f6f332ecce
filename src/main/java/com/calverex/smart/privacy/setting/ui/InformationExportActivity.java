/*
 * Collects an email address and submits an information export request for it. onCreate inflates
 * the layout, sets up the toolbar and wires the views in initView. After that, each change in the
 * email field runs onTextChanged, which enables the submit button only while the text passes
 * isValidEmail. Pressing submit, when the click filter allows it, shows a loading toast and hands
 * the email to the privacy core. Every callback dismisses the toast; failure shows the server
 * error, and success passes the activity and email to the login plug service if one is registered.
 * Tapping the content container moves focus off the field, and the container's focus listener then
 * hides the keyboard.
 */
package com.calverex.smart.privacy.setting.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.calverex.smart.R;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.login.plug.api.AbsLoginPlugService;
import com.calverex.smart.login.plug.api.IPlugLoginApi;
import com.calverex.smart.personal.core.api.IPersonalPrivacyCore;
import com.calverex.smart.widget.loading.api.IThingLoadingToastController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.BusinessRequests;
import unnamed.ClickFilter;
import unnamed.ErrorMessageUtils;
import unnamed.LoadingToastFactory;
import unnamed.ServiceLocator;
import unnamed.BaseActivity;

/**
 * @description Information export activity
 */
@SuppressLint("ThingCheckDestroy")
public class InformationExportActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    private final static String pageName = InformationExportActivity.class.getSimpleName();
    private EditText emailInput;
    private Button submitButton;
    private IThingLoadingToastController loadingToast;
    /**
     * Obtained once per activity instance, used for the export request and released in onDestroy.
     */
    private final IPersonalPrivacyCore privacyCore = BusinessRequests.getPersonalPrivacyCore();
    /**
     * Created in onCreate after initView; onClick relies on it to drop repeated submit taps.
     */
    private ClickFilter clickFilter;

    @Override
    protected String getPageName() {
        return pageName;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        hideTitleBarLine();
        setDisplayHomeAsUpEnabled();
    }

    private void initView() {
        View viewField = findViewById(R.id.content_container);
        // Closes the soft keyboard whenever the container gains focus, which onClick triggers by
        // calling requestFocus on a container tap.
        viewField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    // Gets the keyboard management object
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Determines if the keyboard is on and closes the keyboard
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
        // The activity itself handles container clicks; onClick tells them apart from submit
        // clicks by view id.
        viewField.setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.submit_button);
        emailInput = (EditText) findViewById(R.id.email_input);
        submitButton.setOnClickListener(this);
        emailInput.addTextChangedListener(this);
        // Created here and shared by all three request callbacks, which each dismiss it.
        loadingToast = LoadingToastFactory.createLoadingToast();
    }

    private boolean isValidEmail(String email) {
        return email.contains("@") && email.contains(".");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_export);
        initToolbar();
        initView();
        clickFilter = new ClickFilter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        privacyCore.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Both the submit button and the content container route here, so the view id decides the
        // branch.
        if (v.getId() == R.id.submit_button) {
            if (!clickFilter.isClickAllowed()) {
                return;
            }
            // Read at click time; the success callback captures this value rather than re-reading
            // the field.
            String email = emailInput.getText().toString();
            loadingToast.show(this);
            // Takes a result listener plus a Kotlin Function0 as a third callback. The Function0
            // only dismisses the toast, so the toast is closed on every path handled here.
            privacyCore.requestInformationExport(email, new Business.ResultListener<Boolean>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, Boolean data, String error) {
                    loadingToast.dismiss();
                    // Shows the error code and message carried by the response, not the error
                    // string parameter.
                    ErrorMessageUtils.showError(InformationExportActivity.this,
                            businessResponse.getErrorCode(),
                            businessResponse.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, Boolean data, String error) {
                    loadingToast.dismiss();
                    // The service is looked up by class name and may be absent; when it is null, a
                    // successful request has no further effect on this page.
                    IPlugLoginApi plugService = (AbsLoginPlugService) ServiceLocator.getService(AbsLoginPlugService.class.getName());
                    if (plugService != null) {
                        plugService.onInformationExportRequested(InformationExportActivity.this, email);
                    }
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    loadingToast.dismiss();
                    return null;
                }
            });
        } else if (v.getId() == R.id.content_container) {
            v.requestFocus();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Runs on every edit, so the button state always matches the current text; empty text
        // yields false and disables the button.
        boolean isValidEmail = isValidEmail(charSequence.toString());
        submitButton.setEnabled(isValidEmail);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
