/*
 * Form for linking an account to a family member and choosing its role. The caller passes home,
 * member, role and custom-role data as extras, some of them JSON that is parsed here. Typing an
 * account enables the link button and the toolbar save button; the role comes back through
 * onRoleSelected. Both actions go through LinkAccountPresenter, which reports through the
 * ILinkAccountView callbacks. A successful link returns result code 4 with the account, role and
 * custom role to the caller.
 */
package com.calverex.smart.family.familymember.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.family.bean.CustomRole;
import com.calverex.smart.family.bean.MemberBean;
import com.calverex.smart.family.familymember.view.ILinkAccountView;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.uispecs.component.dialog.ConfirmDialog;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.widget.common.dialog.ThingCommonDialog;

import java.util.List;

import unnamed.CountryPickerTracker;
import unnamed.ProgressDialogHelper;
import unnamed.LinkAccountPresenter;
import unnamed.ActivityNavigator;
import unnamed.Router;
import unnamed.RoleTextFormatter;
import unnamed.ErrorMessageUtils;

/**
 * 关联账号Activity
 */
@SuppressLint("ThingCheckDestroy")
public class LinkedAccountActivity extends RightSettingDialogBase implements ILinkAccountView {

    // UI Components
    private TextView countryCodeView;
    private EditText accountInput;
    private LinearLayout linkButton;
    private TextView roleView;
    private TextView saveButton;

    // State Management
    private LinkAccountPresenter presenter;
    /**
     * Tracks whether the field held text at the last change, so alpha and role resets fire only on
     * the empty/non-empty transition.
     */
    private boolean hasInput = false;
    /**
     * -999 marks "not supplied"; the link button refuses to act while roleType is -999.
     */
    private int selectedRole = -999;
    private int roleType = -999;

    // Data
    private long homeId;
    private String familyName;
    private long memberId;
    private boolean notifyPanel;
    private CustomRole customRole;
    private List<CustomRole> homeRoles;

    public LinkedAccountActivity() {
        super(1);
    }

    @Override
    protected String getPageName() {
        return "LinkedAccountActivity";
    }

    @Override
    protected ConfirmDialog createConfirmDialog(Context context, String title, String message) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p);

        // Initialize presenter
        presenter = new LinkAccountPresenter(this, this);

        initToolbar();
        hideTitleBarLine();
        // Creates saveButton, which the text watcher and disableSaveButton use, so it must precede
        // setupListeners.
        setupToolbar();

        initView();
        readIntentExtras();
        setupListeners();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter handles results such as the country picker opened with request code 1.
        presenter.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    public void setAccountHint(int hintResId) {
    }

    public void setRoleHint(int hintResId) {
    }

    private void setupToolbar() {
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.F0);
        // Save sends the raw field text with the current role and optional custom role id; it
        // starts disabled until text is entered.
        saveButton = setDisplayRightRedSave(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String accountName = accountInput.getText().toString();
                presenter.submitAccount(accountName, selectedRole, getCustomRoleId());
            }
        });
        saveButton.setText(getString(R.string.f));
        saveButton.setAllCaps(false);
        disableSaveButton();
    }

    private void initView() {
        countryCodeView = findViewById(R.id.Z1);
        accountInput = findViewById(R.id.x);
        linkButton = findViewById(R.id.x0);
        roleView = findViewById(R.id.C2);
    }

    private void readIntentExtras() {
        homeId = getIntent().getLongExtra("homeId", 0);
        familyName = getIntent().getStringExtra("familyName");
        // Null becomes "" so openHelpCenter's isEmpty check covers both absent and empty names.
        if (familyName == null) {
            familyName = "";
        }
        memberId = getIntent().getLongExtra("memberId", 0);
        roleType = getIntent().getIntExtra("role", -999);
        // Role not supplied by the caller, so the presenter is asked to fetch it; showLinkedMember
        // can fill it later.
        if (roleType == -999) {
            presenter.fetchRoleInfo();
        }
        selectedRole = getIntent().getIntExtra("memberRole", -999);
        notifyPanel = getIntent().getBooleanExtra("rn", false);

        String customRoleJson = getIntent().getStringExtra("customRoleJson");
        // Both JSON extras are optional; customRole and homeRoles stay null when absent or empty.
        if (!TextUtils.isEmpty(customRoleJson)) {
            customRole = JSON.parseObject(customRoleJson, CustomRole.class);
        }
        String homeRolesJson = getIntent().getStringExtra("homeRoleListJson");
        if (!TextUtils.isEmpty(homeRolesJson)) {
            homeRoles = JSON.parseArray(homeRolesJson, CustomRole.class);
        }
    }

    @SuppressLint("JavaChineseString")
    private void setupListeners() {
        // Load initial state from presenter
        presenter.loadInitialState();

        // Country code picker
        countryCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountryPickerTracker.trackClick(LinkedAccountActivity.this, "login_country");
                Router.open(Router.page(LinkedAccountActivity.this, "country_list").requestCode(1));
            }
        });

        // Account input
        accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                String inputText = accountInput.getText().toString();
                if (!TextUtils.isEmpty(inputText)) {
                    // Going from empty to text restores full opacity on the link button.
                    if (!hasInput) {
                        hasInput = true;
                        if (linkButton != null) {
                            linkButton.setAlpha(1.0f);
                        }
                    }
                } else {
                    if (hasInput) {
                        hasInput = false;
                        if (linkButton != null) {
                            linkButton.setAlpha(0.4f);
                        }
                        // Clearing the field resets memberId to 0 and refreshes the role label
                        // unless the selected role is 0.
                        if (selectedRole != 0) {
                            memberId = 0;
                            updateRoleText();
                        }
                    }
                }

                // Save state follows the text every time: enabled with colour d when non-empty,
                // otherwise disabled.
                if (TextUtils.isEmpty(inputText)) {
                    disableSaveButton();
                } else {
                    saveButton.setEnabled(true);
                    saveButton.setTextColor(ContextCompat.getColor(LinkedAccountActivity.this, R.color.d));
                }
            }
        });

        // Role selector
        updateRoleText();
        setAccountHint(0);
        setRoleHint(0);

        // Link button
        linkButton.setAlpha(0.4f);
        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasInput) {
                    return;
                }
                // Linking needs a home id and a known role; roleType stays -999 until supplied or
                // filled by showLinkedMember.
                if (homeId == 0 || roleType == -999) {
                    return;
                }
                presenter.linkAccount(LinkedAccountActivity.this, roleType, selectedRole, getCustomRoleId(), homeRoles);
            }
        });
    }

    /**
     * Boxed id of the chosen custom role, or null when none is selected.
     */
    private Long getCustomRoleId() {
        return customRole != null ? Long.valueOf(customRole.getRoleId()) : null;
    }

    // ===== ILinkAccountView callbacks =====

    @Override
    public void showLinkedAccount(String account) {
        Intent nxtIntent = new Intent();
        nxtIntent.putExtra("account", account);
        // Admin is derived from the chosen role: 1 or more gives true, 0 or the -999 default gives
        // false.
        nxtIntent.putExtra("isAdmin", selectedRole >= 1);
        nxtIntent.putExtra("memberRole", selectedRole);
        nxtIntent.putExtra("roomCount", roomAuths != null ? roomAuths.size() : 0);
        nxtIntent.putExtra("sceneCount", memberNames != null ? memberNames.size() : 0);
        nxtIntent.putExtra("customRoleJson", JSON.toJSONString(customRole));

        // When the "rn" extra was true, the link is also sent to the "panelAction" route before
        // closing.
        if (notifyPanel) {
            Bundle bundle = new Bundle();
            bundle.putString("action", "linkMember");
            bundle.putLong("memberId", memberId);
            bundle.putString("account", account);
            bundle.putBoolean("isAdmin", selectedRole >= 1);
            Router.open(Router.pageWithBundle(this, "panelAction", bundle));
        }

        // Result code 4 is the one FamilyMemberActivity.onActivityResult reads.
        setResult(4, nxtIntent);
        ActivityNavigator.close(this);
    }

    @Override
    public void showLinkResult(String phone, String countryCode, boolean verified) {
        // Joins the two values with a plus sign, so "abc" and "1" display as "abc+1".
        countryCodeView.setText(phone + "+" + countryCode);
    }

    @Override
    protected void onRoleSelected(ThingCommonDialog dialog, int role, @Nullable CustomRole customRole) {
        this.selectedRole = role;
        this.customRole = customRole;
        updateRoleText();
        dialog.dismiss();
    }

    @Override
    public void showLinkedMember(MemberBean member) {
        // The member's role fills roleType, which unblocks the link button's -999 check.
        roleType = member.getRole();
    }

    @Override
    public void showLinkError(String account) {
        String tips = accountInput.getText().toString();
        // Help message string n1 is filled with the reported account and the current field text,
        // and sent as hdMsg.
        String descMsg = String.format(getString(R.string.n1), account, tips);
        Router.open(Router.page(this, "helpCenter").param("key", "categorie").param("hdMsg", descMsg));
    }

    @Override
    public void showLinkSuccess(String account, String code) {
        // Selected by code: one code shows a single confirm dialog with no action, another offers
        // the help center on confirm, and any other code goes to ErrorMessageUtils.
        if (TextUtils.equals(code, "CAN_NOT_ADD_NOT_SMART_HOME_VERSION_USER")) {
            FamilyDialogUtils.showSingleConfirmDialog(this, null, account, getString(R.string.V1), new FamilyDialogUtils.ConfirmAndCancelListener() {
                @Override
                public void onConfirmClick() {
                }

                @Override
                public void onCancelClick() {
                }
            });
        } else if (TextUtils.equals(code, "USER_DIFFIENT_COUNTRY_URL")) {
            FamilyDialogUtils.showConfirmDialog(this, account, null, getString(R.string.q), getString(R.string.Q0), new FamilyDialogUtils.ConfirmAndCancelListener() {
                @Override
                public void onConfirmClick() {
                    openHelpCenter();
                }

                @Override
                public void onCancelClick() {
                }
            });
        } else {
            ErrorMessageUtils.show(this, code, account);
        }
    }

    @Override
    public void refreshRightSettings() {
        // Only closes the dialog shown by ProgressDialogHelper.
        ProgressDialogHelper.dismissDialog();
    }

    @Override
    public void dismissRightSettings() {
        // Shows a ProgressDialogHelper dialog with empty text.
        ProgressDialogHelper.showDialog(this, "");
    }

    // ===== Helper methods =====

    private void updateRoleText() {
        // Label shows the selected role, or the custom role when one is set.
        roleView.setText(RoleTextFormatter.format(this, selectedRole, customRole));
    }

    private void disableSaveButton() {
        saveButton.setEnabled(false);
        saveButton.setTextColor(ContextCompat.getColor(this, R.color.a));
    }

    private void openHelpCenter() {
        // Without a family name, the name is requested from the presenter and the help center is
        // not opened on this call.
        if (TextUtils.isEmpty(familyName)) {
            presenter.fetchFamilyName(homeId);
        } else {
            // Uses the caller's "account" extra, with "" when it is absent.
            String accountId = getIntent().getStringExtra("account");
            if (accountId == null) {
                accountId = "";
            }
            String desc = String.format(getString(R.string.n1), familyName, accountId);
            Router.open(Router.page(this, "helpCenter").param("key", "categorie").param("hdMsg", desc));
        }
    }
}
