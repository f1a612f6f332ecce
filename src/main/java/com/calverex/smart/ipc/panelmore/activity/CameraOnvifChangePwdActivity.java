/*
 * A password-change form whose presenter does the work. The screen builds the form, and a submit
 * button calls the presenter, which reads the entered passwords back through the two getters. On
 * success it calls onChangeSuccess, which reports RESULT_OK to the caller and closes the page. A
 * boolean intent extra turns on forced mode, which changes what getNewPassword returns and hides
 * one view.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.uiview.view.InputPassLayout;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.view.ICameraOnvifChangePwdView;

import unnamed.ChangePwdPresenter;
import unnamed.ViewClickUtils;

/**
 * @Description ONVIF-修改用户密码界面
 */
public class CameraOnvifChangePwdActivity extends BaseCameraActivity implements ICameraOnvifChangePwdView {
    InputPassLayout pwdInputLayout;
    InputPassLayout confirmPwdInputLayout;

    ChangePwdPresenter presenter;
    /**
     * Set only from the launch intent in onCreate; initView and getNewPassword read it afterwards.
     */
    private boolean forceChangePassword=false;

    @Override
    public String getOldPassword() {
        return confirmPwdInputLayout.getInputText();
    }

    @Override
    public String getNewPassword() {
        return forceChangePassword?"admin":pwdInputLayout.getInputText();
    }

    @Override
    public void onChangeSuccess() {
        // The result is set before closing, so the launching page sees RESULT_OK; leaving any
        // other way keeps Android's default of RESULT_CANCELED.
        setResult(Activity.RESULT_OK);
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before initView, because initView decides from this flag whether to hide view a6.
        forceChangePassword=getIntent().getBooleanExtra("extra_force_change_pw",false);
        setContentView(R.layout.g);
        initView();
        // Created last: the submit listener in initView reads this field when tapped, not when
        // bound, so it finds the presenter already set.
        presenter = new ChangePwdPresenter(this, this, mDevId);
    }

    private void initView() {
        initToolbar();
        setTitle(getString(R.string.X7));
        setDisplayHomeAsUpEnabled(null);

        pwdInputLayout=findViewById(R.id.b4);
        confirmPwdInputLayout=findViewById(R.id.c4);

        ViewClickUtils.setOnClickListener(findViewById(R.id.T9), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.submitPassword();
            }
        });

        if (forceChangePassword){
            findViewById(R.id.a6).setVisibility(View.GONE);
        }
    }

    /**
     * Puts the device id and the forced-mode flag under the two keys this screen reads back.
     */
    public static Intent createIntent(Context context, String uuid, boolean forceChangePassword) {
        Intent jump = new Intent(context, CameraOnvifChangePwdActivity.class);
        jump.putExtra("extra_camera_uuid", uuid);
        jump.putExtra("extra_force_change_pw", forceChangePassword);
        return jump;
    }

    @Override
    protected void onDestroy() {
        if (null != presenter) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected String getPageName() {
        return null;
    }
}
