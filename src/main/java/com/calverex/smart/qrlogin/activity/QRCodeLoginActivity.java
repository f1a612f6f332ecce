/*
 * Shows a login QR code whose bitmap comes from QRCodeLoginPresenter through showQrCode. The
 * presenter is created in onCreate, after the views exist, and gets resume, pause and destroy
 * calls that follow the activity lifecycle. The close button finishes the screen. On creation it
 * may show a stored update dialog, at most once while its stored flag stays set.
 */
package com.calverex.smart.qrlogin.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.login.R;
import com.calverex.smart.qrlogin.view.IQRCodeLoginView;

import unnamed.BaseActivity;
import unnamed.QRCodeLoginPresenter;
import unnamed.UpdateDialogHelper;
import unnamed.UpdateInfoBean;

public class QRCodeLoginActivity extends BaseActivity implements IQRCodeLoginView, View.OnClickListener {
    Context context;
    ImageView qrImageView;
    QRCodeLoginPresenter presenter;
    TextView titleView;
    ImageView closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.D);
        context = this;
        initViews();
        presenter = new QRCodeLoginPresenter(context, this);
        showUpdateDialogIfNeeded();
    }

    @Override
    protected boolean isDefaultScreenOrientation() {
        return false;
    }

    private void initViews() {
        qrImageView = findViewById(R.id.N);
        titleView = findViewById(R.id.x);
        // The title is string w followed by the app label; if getAppName returns null, Java
        // concatenation appends the text "null".
        titleView.setText(context.getString(R.string.w) + getAppName(context));
        closeButton = findViewById(R.id.d);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void showQrCode(Bitmap bitmap) {
        qrImageView.setImageBitmap(bitmap);
    }

    @Override
    protected String getPageName() {
        return "QRCodeLoginActivity";
    }

    @Override
    public boolean needLogin() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.d) {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is checked in onDestroy, onResume and onPause because each of them runs only
        // if onCreate has assigned it.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            L.i("QRCodeLoginActivity", "onResume");
            presenter.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.pause();
        }
    }

    /**
     * Reads a shown flag and a stored update JSON, and shows the dialog only when the JSON parses
     * to a non-null bean and the flag is false. Setting the flag afterwards prevents a second
     * showing. Any exception, such as malformed JSON, is printed and no dialog appears.
     */
    private void showUpdateDialogIfNeeded() {
        try {
            boolean isShowed = ThingSecurityPreferenceGlobalUtil.getBoolean("UPDATE_DIALOG_SHOWED");
            String infoJson = ThingSecurityPreferenceGlobalUtil.getString("updateDOWrapper");

            UpdateInfoBean updateInfo = JSON.parseObject(infoJson, new TypeReference<UpdateInfoBean>() {
            });
            if (updateInfo != null && !isShowed) {
                UpdateDialogHelper.showUpdateDialog(updateInfo, this);
                ThingSecurityPreferenceGlobalUtil.set("UPDATE_DIALOG_SHOWED", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the application label through its resource id. Any failure, including a label that
     * has no resource (id 0, which getString rejects), is printed and gives null.
     */
    public static synchronized String getAppName(Context context) {
        String appName = null;
        try {
            int labelRes = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

}
