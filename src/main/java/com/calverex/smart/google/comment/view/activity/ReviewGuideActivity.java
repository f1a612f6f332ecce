/*
 * Shows a bottom-anchored prompt after a successful action, offering to rate the app, open the
 * help center, or close. The "type" extra picks the icon and title. onCreate saves the current
 * config version code and a done flag to KeyValueCache through initData, so the prompt counts as
 * shown before any button is tapped. The rate button hands off to GoogleReviewActivity, and each
 * of the three buttons then finishes this screen.
 */
package com.calverex.smart.google.comment.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.smart.google.comment.R;

import unnamed.ActivityStarter;
import unnamed.BaseActivity;
import unnamed.GoogleReviewUtils;
import unnamed.KeyValueCache;
import unnamed.Router;
import unnamed.StatusBarUtils;

public class ReviewGuideActivity extends BaseActivity implements
        View.OnClickListener {

    @Override
    protected String getPageName() {
        return "CommentGuideActivity";
    }

    /**
     * Extras of the launching intent. initView reads "type" from them, so an intent with no extras
     * makes getInt throw NullPointerException.
     */
    private Bundle extras;
    /**
     * Read in onCreate before initData, which stores it.
     */
    private int configVersionCode;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.animStartEnter,R.anim.animStartExit);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layoutReviewGuide);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full width plus bottom gravity makes the window sit along the bottom edge. The edited
        // attributes only take effect once they are set back on the window.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
        extras = getIntent().getExtras();
        configVersionCode = GoogleReviewUtils.getConfigVersionCode(this);
        initView();
        initData();
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.animFinishEnter,R.anim.animFinishExit);
    }

    public void initView() {
        // getInt returns 0 when "type" is absent, which falls to the default case.
        int type = extras.getInt("type");
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        ImageView iconImageView = findViewById(R.id.iconImage);
        TextView titleTextView = findViewById(R.id.titleText);
        TextView reviewTextView = findViewById(R.id.reviewButton);
        TextView helpTextView = findViewById(R.id.helpButton);
        TextView closeTextView = findViewById(R.id.closeButton);
        reviewTextView.setOnClickListener(this);
        helpTextView.setOnClickListener(this);
        closeTextView.setOnClickListener(this);
        // Only types 1, 2 and 3 have an icon and title.
        switch (type) {
            case 1:
                iconImageView.setBackgroundResource(R.drawable.bg_device_control_success);
                titleTextView.setText(R.string.stringDeviceControlSuccess);
                break;
            case 2:
                iconImageView.setBackgroundResource(R.drawable.bg_scenes_add_success);
                titleTextView.setText(R.string.stringSceneAddSuccess);
                break;
            case 3:
                iconImageView.setBackgroundResource(R.drawable.bg_value_add_servicee_success);
                titleTextView.setText(R.string.stringValueAddSuccess);
                break;
            default:
                // finish does not stop onCreate, so initData still runs and saves the guide state
                // for an unknown type.
                finish();
                break;
        }
    }


    public void initData() {
        // Marks the guide as done for the current config version as soon as the screen is created.
        saveGuideState(configVersionCode,true);
    }

    @Override
    protected boolean isDefaultScreenOrientation() {
        if(android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O){
            setRequestedOrientation(-1);
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.reviewButton){
            // Opens the review flow screen and closes this prompt so it does not stay underneath.
            ActivityStarter.start(this,new Intent(this, GoogleReviewActivity.class));
            finish();
        }else if(id == R.id.helpButton){
            // Hands the help-center route string to Router.openUrl.
            openUrl(this,"thingSmart://helpCenter");
            finish();
        }else if(id == R.id.closeButton){
            finish();
        }
    }

    private void openUrl(Context context,String url){
        Router.openUrl(context,url);
    }

    /**
     * Writes the two cache keys in separate calls.
     */
    private void saveGuideState(int configVersionCode,boolean isDone) {
        KeyValueCache.putInt("config_version_code",configVersionCode);
        KeyValueCache.putBoolean("config_is_done",isDone);
    }


}
