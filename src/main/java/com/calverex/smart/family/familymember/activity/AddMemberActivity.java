/*
 * Screen for adding a family member, in which AddMemberPresenter holds the form state and calls
 * back through the IAddMemberView methods. Text watchers pass the trimmed account and nickname to
 * the presenter, and the account text also decides whether Save is enabled. Tapping Save builds a
 * member from the presenter and submits it. On success, showMemberAdded may route a
 * "createFamilyMember" panel action and then finishes with result 4; back navigation reports the
 * same code 4. onCreate must build the views before it creates the presenter and view model,
 * because the role label and click handlers use all three.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.calverex.smart.family.bean.CustomRole;
import com.calverex.smart.family.bean.MemberBean;
import com.calverex.smart.family.familymember.view.IAddMemberView;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.dialog.ConfirmDialogManager;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.widget.common.dialog.ThingCommonDialog;

import unnamed.ActivityNavigator;
import unnamed.AddMemberPresenter;
import unnamed.ProgressDialogHelper;
import unnamed.FamilyViewModel;
import unnamed.Router;
import unnamed.RoleTextFormatter;
import unnamed.StatusBarUtils;

@SuppressLint("ThingCheckDestroy")
public class AddMemberActivity extends RightSettingDialogBase implements IAddMemberView, View.OnClickListener {

    private TextView accountTextView;
    private TextView roleTextView;
    private ImageView avatarImageView, arrowImageView;
    private TextView firstTextView;
    private TextView secondTextView;

    private View overlayView;
    private EditText accountEditText;
    private TextView saveButton;
    private EditText nickNameEditText;
    private View roleClearView;
    private View roleHintView;
    private FamilyViewModel viewModel;

    AddMemberPresenter presenter;

    public AddMemberActivity() {
        super(0);
    }

    /**
     * This helper and enableSaveButton change the enabled state and the text colour together, so
     * the button's look matches whether it accepts taps.
     */
    private void disableSaveButton() {
        saveButton.setEnabled(false);
        saveButton.setTextColor(ContextCompat.getColor(this, R.color.a));
    }

    private void enableSaveButton() {
        saveButton.setEnabled(true);
        saveButton.setTextColor(ContextCompat.getColor(this, R.color.d));
    }

    /**
     * If no account has been typed, this fills in the presenter's suggested account instead of
     * opening help. Otherwise it puts the account and country code into string n1 and opens the
     * helpCenter route with key "categorie".
     */
    private void showCountryHelp() {
        String account = presenter.getAccountInput();
        if (TextUtils.isEmpty(account)) {
            presenter.setAccount(presenter.getSuggestedAccount());
        }else {
            String hdMsg = String.format(getString(R.string.n1), account, presenter.getCountryCode());
            Router.navigate(Router.builder(this, "helpCenter").addParam("key", "categorie").addParam("hdMsg", hdMsg));
        }
    }

    @Override
    public void showAccountInfo(String message, String errorCode) {
        // A country-mismatch code gives a confirm/cancel dialog whose confirm opens country help.
        // The non-smart-home-version code gives a single confirm dialog with no action. Any other
        // code, including null, shows a plain tip dialog.
        if (TextUtils.equals(errorCode, "USER_DIFFIENT_COUNTRY_URL")) {
            FamilyDialogUtils.showConfirmAndCancelDialog(this, message, null, getString(R.string.q), getString(R.string.Q0), new FamilyDialogUtils.ConfirmAndCancelListener() {
                @Override
                public void onConfirmClick() {
                    showCountryHelp();
                }

                @Override
                public void onCancelClick() {

                }
            });
        } else if (TextUtils.equals(errorCode, "CAN_NOT_ADD_NOT_SMART_HOME_VERSION_USER")) {
            FamilyDialogUtils.showConfirmDialog(this, null, message, getString(R.string.V1), new FamilyDialogUtils.ConfirmAndCancelListener() {
                @Override
                public void onConfirmClick() {

                }

                @Override
                public void onCancelClick() {

                }
            });
        } else {
            FamilyDialogUtils.showTipDialog(this, message, null);
        }
    }

    /**
     * Null or empty input disables Save. The account watcher trims before calling, so "   "
     * arrives as "" and disables it.
     */
    public void updateSaveButtonState(String input) {
        if (TextUtils.isEmpty(input)) {
            disableSaveButton();
        } else {
            enableSaveButton();
        }
    }


    /**
     * The member is read from the presenter rather than from the parameter. The panel route is
     * sent only when the presenter reports the member ready, but the activity finishes with result
     * 4 in both cases.
     */
    @Override
    public void showMemberAdded(MemberBean memberBean) {
        if (presenter.isMemberReady()) {
            MemberBean member = presenter.getMemberInfo();
            Bundle bundle = new Bundle();
            bundle.putString("action", "createFamilyMember");
            bundle.putLong("homeId", member.getHomeId());
            bundle.putString("nickName", member.getMemberName());
            bundle.putBoolean("admin", member.isAdmin());
            bundle.putLong("memberId", member.getMemberId());
            bundle.putString("headPic", member.getHeadUrl());
            bundle.putString("account", member.getAccount());
            Router.navigate(Router.builderWithBundle(this, "panelAction", bundle));
        }
        ActivityNavigator.finishWithResult(this, 4);
    }

    @Override
    public void showUploadProgress(float alpha) {
        // onCreate starts this overlay at 0.4 alpha.
        overlayView.setAlpha(alpha);
    }

    @Override
    public void dismissRightSettings() {
        // This shows a loading dialog with an empty message; refreshRightSettings hides it.
        ProgressDialogHelper.showLoading(this,"");
    }

    @Override
    public void showErrorMessage(String hdMsg) {
        // Uses the same n1 template and helpCenter route as showCountryHelp, but with the passed
        // string in place of the typed account.
        hdMsg = String.format(getString(R.string.n1), hdMsg, presenter.getCountryCode());
        Router.navigate(Router.builder(this, "helpCenter").addParam("key", "categorie").addParam("hdMsg", hdMsg));
    }

    @Override
    public void showAvatarUrl(String avatarUrl) {
        // The received string is written into the nickname field, whose watcher then passes its
        // trimmed form to presenter.setNickName.
        String nickName = avatarUrl;
        nickNameEditText.setText(nickName);
    }

    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void initSystemBarColor() {
        int toolbarBackground = ContextCompat.getColor(this, com.calverex.smart.theme.R.color.c);
        // The last argument is the negation of isDarkColor: a dark toolbar colour gives false and
        // a light one gives true.
        boolean hasLightBg = ThingTheme.INSTANCE.isDarkColor(toolbarBackground);
        StatusBarUtils.setStatusBarColor(this, toolbarBackground, true, !hasLightBg);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        int title = R.string.h;
        setTitle(title);
        hideTitleBarLine();
        getToolBar()
                .setBackgroundColor(getResources().getColor(com.calverex.smart.theme.R.color.c));
    }

    @Override
    public void refreshRightSettings() {
        ProgressDialogHelper.hideLoading();
    }

    @Override
    public void showInviteResult(String account, String role, boolean isAppUser) {
        accountTextView.setText(account);
    }

    @Override
    protected ConfirmDialogManager createConfirmDialog(Context context, String title, String content) {

        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent presenter) {
        // The Intent parameter is named presenter, so the field is reached through this.presenter.
        // The result goes to the presenter before the default handling runs.
        if (this.presenter != null) {
            this.presenter.onActivityResult(requestCode, resultCode, presenter);
        }
        super.onActivityResult(requestCode, resultCode, presenter);
    }

    @Override
    public void onBackPressed() {
        // Both system back and the toolbar cancel view come through here, so either one reports
        // code 4 to the navigator.
        super.onBackPressed();
        ActivityNavigator.notifyBack(this, 4);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.a2) {
            // Tapping the account text starts account selection. Tapping the role text passes the
            // view model's role options to the presenter.
            presenter.selectAccount();
        } else if (v.getId() == R.id.V1) {
            presenter.selectRole(viewModel.getRoleOptions());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h);
        initToolbar();
        initSaveButton();
        setDisplayHomeAsCancel();
        // The cancel view is looked up only when the toolbar exists, and it is routed to
        // onBackPressed so that it reports the same back result.
        if (mToolBar != null) {
            View cancelView = mToolBar.findViewById(R.id.Y1);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        initView();
        // The activity is passed both as context and as the view, together with the launching
        // intent.
        presenter = new AddMemberPresenter( this,this, getIntent());
        // The view model is created after the presenter because it is seeded with the presenter's
        // suggested account before loading family data.
        viewModel= new ViewModelProvider(this).get(FamilyViewModel.class);
        viewModel.bindDefaultAccount(presenter.getSuggestedAccount());
        viewModel.loadFamily();

        // A null dialog means nothing is dismissed; this only applies the presenter's starting
        // role and custom role to the label.
        onRoleSelected( null, presenter.getRoleType(), presenter.customRole);
        showUploadProgress(0.4f);
    }

    private void initView() {
        avatarImageView = findViewById(R.id.n0);
        arrowImageView = findViewById(R.id.m0);
        firstTextView = findViewById(R.id.x2);
        secondTextView = findViewById(R.id.y2);
        roleTextView = findViewById(R.id.V1);
        roleTextView.setOnClickListener(this);
        accountTextView = findViewById(R.id.a2);
        accountTextView.setOnClickListener(this);
        overlayView = findViewById(R.id.e1);
        accountEditText = findViewById(R.id.B);
        roleClearView = findViewById(R.id.f1);
        roleClearView.setOnClickListener(this);
        roleHintView = findViewById(R.id.g1);
        roleHintView.setOnClickListener(this);
        accountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace is trimmed before the text is stored and before Save is updated, so "
                // bob " enables Save and is kept as "bob".
                String text = s.toString().trim();
                presenter.setAccountInput(text);
                updateSaveButtonState(text);
            }
        });
        nickNameEditText = findViewById(R.id.y);
        nickNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.setNickName(s.toString().trim());
            }
        });
    }

    private void initSaveButton() {
        saveButton = setDisplayRightRedSave(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check covers a tap that arrives before onCreate has created the presenter.
                if (presenter != null) {

                    MemberBean member = presenter.buildMember();


                    // The submit outcome arrives later through view callbacks such as
                    // showMemberAdded or showAccountInfo.
                    presenter.submitMember(member, roomAuths, memberNames);
                }
            }
        });

        saveButton.setText(this.getString(R.string.L1));
        saveButton.setAllCaps(false);

        // Save starts disabled because the account field starts empty.
        disableSaveButton();
    }

    @Override
    protected void onRoleSelected(ThingCommonDialog dialog, int role, @Nullable CustomRole customRole) {
        // The role is stored in the presenter first, and the label is then built from the same
        // role and customRole. The clear and hint views are hidden on every selection.
        presenter.setRole(role, customRole);
        String roleName = RoleTextFormatter.format(this, role, customRole);
        roleTextView.setText(roleName);
        if (dialog != null) dialog.dismiss();
        roleClearView.setVisibility(View.GONE);
        roleHintView.setVisibility(View.GONE);
    }
}
