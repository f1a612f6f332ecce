/*
 * Shows a centred notice that cannot be dismissed, with its title, body and button text taken from
 * intent extras, and requests a URL whitelist at the same time. onCreate runs init before initView
 * because initView displays the fields that init reads from the intent. loadWhiteList keeps its
 * WebContainerBusiness in a field so that onDestroy can release it. The button records a
 * LogoutTracker event and closes the screen, and back presses are swallowed.
 */
package com.calverex.smart.login_privacy.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.dynamic.resource.DynamicResource;
import com.calverex.smart.jsbridge.data.WhiteListData;
import com.calverex.smart.login.R;

import unnamed.ActivityHelper;
import unnamed.DeviceTypeUtils;
import unnamed.LogoutTracker;
import unnamed.WebContainerBusiness;
import unnamed.WhiteListManager;

@SuppressLint("ThingCheckDestroy")
public class LogoutNoticeTipsActivity extends AppCompatActivity {
    private String content;
    private String buttonText;
    private String title;
    private WebContainerBusiness business;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(DynamicResource.wrapContext(newBase));
    }

    @Override
    public Resources getResources() {
        return getBaseContext().getResources();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.A);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(50, 0, 50, 0);
        if (DeviceTypeUtils.isPad()){
            // On pads the width is the first element returned by getScreenSize, and elsewhere the
            // window spans the parent width; the height always wraps the content.
            window.setLayout(DeviceTypeUtils.getScreenSize(this)[0],ViewGroup.LayoutParams.WRAP_CONTENT);
        }else {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        init();
        initView();
        loadWhiteList();
        setFinishOnTouchOutside(false);
        ActivityHelper.addActivity(this);
    }

    protected void init(){
        Intent intent = getIntent();

        // A missing extra leaves its field null, and setText then shows empty text.
        content = intent.getStringExtra("notice content");
        buttonText = intent.getStringExtra("notice button text");
        title = intent.getStringExtra("notice title");
    }

    public void initView(){

        TextView textView = findViewById(R.id.O0);
        textView.setText(title);
        TextView textView1 = findViewById(R.id.N0);
        textView1.setText(content);

        TextView actionView = findViewById(R.id.g0);
        actionView.setText(buttonText);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogoutTracker logoutTracker = new LogoutTracker();
                logoutTracker.track();
                // This click is the only way the screen closes itself, since outside touches and
                // the back key are both disabled.
                LogoutNoticeTipsActivity.this.finish();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // business stays null if onCreate never reached loadWhiteList.
        if(null != business){
            business.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected void loadWhiteList() {
        business = new WebContainerBusiness();
        business.requestUrlWhiteList(new Business.ResultListener<WhiteListData>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, WhiteListData whiteListData, String s) {

            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, WhiteListData whiteListData, String s) {
                WhiteListManager.update(whiteListData);
            }
        });
    }
}
