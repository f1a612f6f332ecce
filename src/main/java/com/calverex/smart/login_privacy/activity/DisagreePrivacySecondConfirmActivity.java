/*
 * Shows a fixed layout in a centred, dialog-style window that outside touches and the back key
 * cannot dismiss. The window is sized by device type, and the screen hands itself to
 * ActivityHelper.addActivity. Its view setup does nothing further.
 */
package com.calverex.smart.login_privacy.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.calverex.smart.dynamic.resource.DynamicResource;
import com.calverex.smart.login.R;

import unnamed.ActivityHelper;
import unnamed.DeviceTypeUtils;

@Deprecated
public class DisagreePrivacySecondConfirmActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context before super lets DynamicResource supply resources.
        // getResources below reads from that same wrapped base context, so both paths return the
        // same resources.
        super.attachBaseContext(DynamicResource.wrapContext(newBase));
    }

    @Override
    public Resources getResources() {
        return getBaseContext().getResources();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(50, 0, 50, 0);
        if (DeviceTypeUtils.isPad()){
            // On pads the width is the first element returned by getScreenSize, and the height
            // wraps the content.
            window.setLayout(DeviceTypeUtils.getScreenSize(this)[0],ViewGroup.LayoutParams.WRAP_CONTENT);
        }else {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initView();
        setFinishOnTouchOutside(false);

        ActivityHelper.addActivity(this);
    }

    private void initView(){
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Returning true consumes the back key, so the screen stays open.
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
