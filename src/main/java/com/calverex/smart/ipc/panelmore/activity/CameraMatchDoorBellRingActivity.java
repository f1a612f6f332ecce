/*
 * Doorbell ring screen run by a presenter: the button and status text become visible, and the
 * button clickable, only when stopRingAnimation is called, after which a tap is forwarded to the
 * presenter. onRingTimeout closes the screen. The toolbar's navigation arrow calls onBackPressed
 * unless a listener is supplied, and pause, resume and destroy are forwarded to the presenter.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.uiview.view.DrawableTextView;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.view.ICameraDoorBellRingView;

import unnamed.DoorBellRingPresenter;

public class CameraMatchDoorBellRingActivity extends BaseCameraActivity implements ICameraDoorBellRingView, View.OnClickListener {

    private Button doorBellButton;
    private DrawableTextView statusText;
    private DoorBellRingPresenter presenter;

    public static Intent createIntent(String uuid, Context context) {
        Intent intent = new Intent(context, CameraMatchDoorBellRingActivity.class);
        intent.putExtra("extra_camera_uuid", uuid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.I);
        initView();
        initToolbar();
        initPresenter();
    }

    private void initPresenter() {
        presenter = new DoorBellRingPresenter(this, mDevId, this);
    }

    private void initView() {
        doorBellButton = (Button) findViewById(R.id.D);
        statusText = (DrawableTextView) findViewById(R.id.r3);
        
        // The button starts with no click listener, so taps do nothing until stopRingAnimation
        // attaches one.
        doorBellButton.setOnClickListener(null);
    }

    @Override
    public void stopRingAnimation() {
        doorBellButton.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);
        // This is the only place the click listener is attached.
        doorBellButton.setOnClickListener(this);
    }

    @Override
    public void onRingTimeout() {
        finish();
    }

    @Override
    protected String getPageName() {
        return "CameraMatchDoorBellRingActivity";
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(R.string.q8);
        setDisplayHomeAsUpEnabled(null);
    }

    @Override
    public void onClick(View v) {
        if (R.id.D == v.getId()) {
            presenter.onDoorBellClick();
        }
    }

    @Override
    protected void onDestroy() {
        // No null check here: it relies on onCreate having created the presenter.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The presenter is paused before the base class pauses, and in onResume it also resumes
        // before the base class.
        if (presenter != null) {
            presenter.onPause();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        if (presenter != null) {
            presenter.onResume();
        }

        super.onResume();
    }

    /**
     * Does nothing without a toolbar. Passing null, as initToolbar does, installs a handler that
     * calls onBackPressed; the content description is set in both cases.
     */
    @Override
    protected void setDisplayHomeAsUpEnabled(View.OnClickListener listener) {
        if (mToolBar != null) {
            mToolBar.setNavigationContentDescription(getResources().getString(R.string.g));
            if (listener != null) {
                mToolBar.setNavigationOnClickListener(listener);
            } else {
                mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
        }
    }
}
