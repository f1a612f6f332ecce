/*
 * Shows a Bluetooth keep-alive guide dialog from a host activity that exists only to carry it.
 * start() launches the host with the device id and then stores the caller's listener in a static
 * field. onCreate reads both, copies the listener and builds the dialog. Each dialog button stores
 * a per-device preference flag, reports to the listener and finishes the host. All string and
 * color lookups go through the base context that DynamicResource wraps.
 */
package com.calverex.smart.panel.custom.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.dynamic.resource.DynamicResource;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import unnamed.EdgeToEdgeUtils;
import unnamed.ScreenBarUtils;
import unnamed.ServiceLocator;

public class CategoryKeepAliveDialogActivity extends AppCompatActivity {

    /**
     * Static so start() can hand the listener over before the activity exists; a later start()
     * replaces it, and onDestroy clears it only while it is still this host's own.
     */
    private static ICategoryCallback callback;
    /** The listener this host was created with. */
    private ICategoryCallback mCallback;
    /**
     * Comes from the "devId" extra and prefixes the preference key; a null id still builds a key,
     * because Java string concatenation turns null into "null".
     */
    private String mDeviceId;


    /**
     * Inflates the shared guide layout and fills its message with the panel provider's app name.
     * Both buttons use the same color resource. The listeners read the static field when a button
     * is clicked, not when the dialog is built, so they reach whichever listener the latest
     * start() stored.
     */
    private void showKeepAliveDialog(){
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_category_guide, null);
        CheckBox mCheckBox = view.findViewById(R.id.guide_checkbox);
        TextView mRemindText = (TextView) view.findViewById(R.id.guide_message);

        mRemindText.setText(getResources().getString(R.string.keep_alive_guide_message,
                ServiceLocator.getPanelProvider().getAppName()));

        int cancelButtonColorRes = ContextCompat.getColor(this, R.color.dialog_button_color);
        int okButtonColorRes = ContextCompat.getColor(this, R.color.dialog_button_color);
        // The message argument is empty because the inflated view already carries the text; the
        // boolean flags go unchanged to FamilyDialogUtils.
        FamilyDialogUtils.showCustomViewDialog(CategoryKeepAliveDialogActivity.this, getResources().getString(R.string.keep_alive_guide_title),
                "", false, getResources().getString(R.string.guide_cancel), getResources().getString(R.string.guide_confirm)
                , cancelButtonColorRes, okButtonColorRes, true, false,
                false, false, view, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onCancel(Object data) {

                        // Cancel stores the flag only when the checkbox is ticked, so an unticked
                        // cancel leaves the guide free to show again. For device "abc" the key is
                        // "abcbluetooth_keep_alive_permission_guide_displayed", with no separator.
                        if (mCheckBox.isChecked()) {
                            PreferencesUtil.set(mDeviceId + "bluetooth_keep_alive_permission_guide_displayed", true);
                        }

                        if (callback != null) {
                            callback.onCancel();
                        }
                        finish();
                        return true;
                    }

                    @Override
                    public boolean onConfirm(Object data) {
                        // Confirm stores the same flag whatever the checkbox state, so confirming
                        // always ends the guide for this device.
                        PreferencesUtil.set(mDeviceId + "bluetooth_keep_alive_permission_guide_displayed", true);

                        if (callback != null) {
                            callback.onConfirm();
                        }
                        finish();

                        return true;
                    }
                });
    }

    /**
     * The listener is assigned after startActivity. When start() is called on the main thread,
     * onCreate cannot run until this method returns, so onCreate still sees the new listener.
     */
    static void start(Context context, String devId, ICategoryCallback callbackListener) {
        Intent starter = new Intent(context, CategoryKeepAliveDialogActivity.class);
        starter.putExtra("devId", devId);
        context.startActivity(starter);

        CategoryKeepAliveDialogActivity.callback = callbackListener;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Routes every resource lookup through the dynamic-resource wrapper before the activity
        // uses its context.
        Context resourceContext = DynamicResource.wrapContext(newBase);
        super.attachBaseContext(resourceContext);
    }

    @Override
    public Resources getResources() {
        // Returns the wrapped base context's resources, so the overridden lookups apply here as
        // well.
        Resources resources = getBaseContext().getResources();
        return resources;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Removing the window transition before super.onCreate makes the host appear without
        // animation, leaving only the dialog visible.
        overridePendingTransition(0, 0); // fist remove window default animation
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_dialog);
        mDeviceId = getIntent().getStringExtra("devId");
        // This copy is what lets onDestroy tell its own listener apart from one that a later
        // start() stored.
        mCallback = callback;
        showKeepAliveDialog();
        // The status bar color is set only when EdgeToEdgeUtils reports the app targets Android
        // 15.
        if (EdgeToEdgeUtils.isTargetingAndroid15(getApplication())) {
            ScreenBarUtils.setStatusBarColor(this, getResources().getColor(R.color.status_bar_color));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the caller's listener once this host is gone for good, unless a later start()
        // has already handed over another one; a recreated host keeps it.
        if (!isChangingConfigurations() && callback == mCallback) {
            callback = null;
        }
    }
}
