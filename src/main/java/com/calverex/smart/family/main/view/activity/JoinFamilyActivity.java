/*
 * Shows a form where the user types a family invitation code and then runs the server check and
 * join steps through JoinFamilyViewModel. Each text change re-checks the code with
 * InviteCodeUtils.isValid, and the submit button is enabled only while the code is valid.
 * Submitting asks the view model to join. Its diff-check result then decides between a
 * server-difference dialog and a direct join. A later switch result either switches server or
 * joins directly. The join result either closes the page with result code 2002 or shows the
 * server's error message in a dialog. The view model and the input field are shared by all three
 * observers, so initView must run before any LiveData can deliver a value.
 */
package com.calverex.smart.family.main.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.calverex.smart.family.bean.JoinFamilyResultBean;
import com.calverex.smart.family.bean.ServerDiffCheckResult;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.HashMap;

import unnamed.InviteCodeUtils;
import unnamed.ViewModelHelper;
import unnamed.StatusBarUtils;
import unnamed.TrackerUtils;
import unnamed.ActivityNavigator;
import unnamed.ThemeUtils;
import unnamed.JoinFamilyViewModel;
import unnamed.ViewClickUtils;
import unnamed.BaseActivity;

/**
 * The activity used to input the invitation code to join a family.
 */
@ThingPageRoute
public class JoinFamilyActivity extends BaseActivity implements  TextWatcher{
    /**
     * Read again when each join step needs the code, so the code used is whatever the field holds
     * at that moment.
     */
    private EditText inviteCodeInput;
    private Button submitButton;

    /**
     * Obtained in initView through ViewModelHelper. Its three LiveData streams drive the join
     * flow.
     */
    JoinFamilyViewModel joinViewModel;

    /**
     * A null sequence disables the button. Otherwise the raw text, before formatting, is what gets
     * validated.
     */
    private void updateSubmitEnabled(CharSequence invite) {
        submitButton.setEnabled(invite != null && InviteCodeUtils.isValid(invite.toString()));
    }

    /**
     * Toolbar calls here rely on initToolbar having run in onCreate first. The text listener is
     * attached before the observers, so typing can change the button state before any join step.
     */
    private void initView() {
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.join_family_title);
        hideTitleBarLine();
        inviteCodeInput = findViewById(R.id.et_invite_code);
        submitButton = findViewById(R.id.btn_join_submit);
        // The button background comes from the theme helper instead of the layout, so it follows
        // the current theme.
        submitButton.setBackground(ThemeUtils.getButtonBackground(this));
        inviteCodeInput.addTextChangedListener(this);

        ViewClickUtils.setClickListener(submitButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitJoinCode();
            }
        });

        // Observers are bound to this activity's lifecycle, so results are only delivered while
        // the page is active.
        joinViewModel = ViewModelHelper.getViewModel(this, JoinFamilyViewModel.class);
        joinViewModel.getDiffCheckResult().observe(this, new Observer<ServerDiffCheckResult>() {
            @Override
            public void onChanged(ServerDiffCheckResult resultBean) {
                // When the invitation belongs to a different server, the view model shows a
                // dialog. Its outcome is expected to come back through the switch result observed
                // below.
                if (resultBean.isDiff()) {
                    joinViewModel.showDiffDialog(resultBean, resultBean.getTargetServer());
                } else {
                    // The field is re-read and re-formatted here, not taken from the code
                    // submitted earlier.
                    joinViewModel.joinDirectly(JoinFamilyActivity.this, InviteCodeUtils.format(inviteCodeInput.getText().toString()));
                }
            }
        });
        joinViewModel.getSwitchResult().observe(this, new Observer<ServerDiffCheckResult>() {
            @Override
            public void onChanged(ServerDiffCheckResult resultBean) {
                // Switching needs both the current and the target server from the same result.
                // Without switch support, the join goes ahead on the current server.
                if (resultBean.isSupportSwitch()) {
                    joinViewModel.switchServer(JoinFamilyActivity.this, resultBean.getCurrentServer(), resultBean.getTargetServer());
                } else {
                    joinViewModel.joinDirectly(JoinFamilyActivity.this, InviteCodeUtils.format(inviteCodeInput.getText().toString()));
                }
            }
        });
        joinViewModel.getJoinResult().observe(this, new Observer<JoinFamilyResultBean>() {
            @Override
            public void onChanged(@Nullable JoinFamilyResultBean bean) {
                handleJoinResult(bean);
            }
        });

    }

    /**
     * Formatting is applied before the call. The view model never receives the raw typed text.
     */
    private void submitJoinCode() {
        String code = InviteCodeUtils.format(inviteCodeInput.getText().toString());
        joinViewModel.joinFamily(code);
    }

    /**
     * An unsuccessful result with an empty error message falls through both branches, so the page
     * stays open with no dialog and no tracking event.
     */
    private void handleJoinResult(JoinFamilyResultBean bean) {
        if (bean.isSuccess()) {
            // 2002 is the result code the launching screen receives when the join succeeded.
            setResult(2002);
            ActivityNavigator.finish(this);
            TrackerUtils.trackEvent("thing_4lh9xqtbggw0wlucuae7drpj4ceynq38");
        } else if (!TextUtils.isEmpty(bean.getErrorMsg())) {

            // The dialog has only a confirm label, and the false flag is passed through to
            // FamilyDialogUtils. Confirm returns true and cancel returns false to the listener
            // contract.
            FamilyDialogUtils.showBooleanConfirmDialog(
                    this,
                    bean.getErrorMsg(),
                    null,
                    getResources().getString(R.string.join_family_error_confirm),
                    null,
                    false,
                    new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onCancel(Object o) {
                            return false;
                        }

                        @Override
                        public boolean onConfirm(Object o) {
                            return true;
                        }
                    }
            );

            // The same event id as the success case is sent, but with the error message under
            // "errorReason".
            HashMap<String, String> map = new HashMap<>();
            map.put("errorReason", bean.getErrorMsg());
            TrackerUtils.trackEventWithParams("thing_4lh9xqtbggw0wlucuae7drpj4ceynq38", map);
        }
    }

    @Override
    protected String getPageName() {
        return "JoinFamilyActivity";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateSubmitEnabled(s);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void initSystemBarColor() {
        int color = ContextCompat.getColor(this, com.calverex.smart.theme.R.color.colorResLowerC);
        // The flag passed on is true when ThingTheme does not consider the page color dark.
        boolean darkMode = !ThingTheme.INSTANCE.isDarkColor(color);
        StatusBarUtils.setStatusBarColor(this, color, true, darkMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_family);
        initToolbar();
        initView();

        hideTitleBarLine();
        // The toolbar is painted with the same color resource used for the status bar, so the two
        // match.
        getToolBar().setBackgroundColor(getResources().getColor(com.calverex.smart.theme.R.color.colorResLowerC));
    }
}
