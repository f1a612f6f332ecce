/*
 * Shows a permission guide dialog for a product category, hosted by an activity whose only content
 * is that dialog. start() passes the category as an extra and places the listener in a static
 * field. onCreate takes the category and snapshots the listener before building the dialog. Cancel
 * and confirm both finish the host after they set the category's preference flag and tell the
 * listener. Resources come from the DynamicResource-wrapped base context.
 */
package com.calverex.smart.panel.custom.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.dynamic.resource.DynamicResource;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import unnamed.EdgeToEdgeUtils;
import unnamed.ScreenBarUtils;

public class CategoryPermissionDialogActivity extends AppCompatActivity {

    /**
     * Static so start() can pass the listener in; a later start() replaces it, and onDestroy clears
     * it only while it is still this host's own.
     */
    private static ICategoryCallback callback;
    /** The listener this host was created with. */
    private ICategoryCallback mCallback;
    /**
     * Taken from the "category" extra and used as the preference key prefix, so every device in
     * one category shares a single flag.
     */
    private String category;

    /**
     * Builds the dialog from the layout the keep-alive guide also uses, but the message view is
     * left as inflated and only the title differs. The button listeners look up the static field
     * at click time.
     */
    private void showPermissionDialog(){
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_category_guide, null);
        CheckBox mCheckBox = view.findViewById(R.id.guide_checkbox);

        int cancelButtonColorRes = ContextCompat.getColor(this, R.color.dialog_button_color);
        int okButtonColorRes = ContextCompat.getColor(this, R.color.dialog_button_color);
        FamilyDialogUtils.showCustomViewDialog(CategoryPermissionDialogActivity.this, getResources().getString(R.string.permission_guide_title),
                "", false, getResources().getString(R.string.guide_cancel), getResources().getString(R.string.guide_confirm)
                , cancelButtonColorRes, okButtonColorRes, true, false,
                false, false, view, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onCancel(Object data) {

                        // A ticked checkbox on cancel suppresses the guide for the whole category.
                        // For category "sd" the key is "sd_permission_guide_displayed". An
                        // unticked cancel stores nothing.
                        if (mCheckBox.isChecked()) {
                            PreferencesUtil.set(category + "_permission_guide_displayed", true);
                        }

                        if (callback != null) {
                            callback.onCancel();
                        }

                        finish();
                        return true;
                    }

                    @Override
                    public boolean onConfirm(Object data) {
                        // Confirm marks the category as shown unconditionally.
                        PreferencesUtil.set(category + "_permission_guide_displayed", true);

                        if (callback != null) {
                            callback.onConfirm();
                        }

                        finish();

                        return true;
                    }
                });
    }

    /**
     * Stores the listener right after launching. The later onCreate picks it up as long as start()
     * ran on the main thread.
     */
    static void start(Context context, String category, ICategoryCallback callbackListener) {
        Intent starter = new Intent(context, CategoryPermissionDialogActivity.class);
        starter.putExtra("category", category);
        context.startActivity(starter);

        CategoryPermissionDialogActivity.callback = callbackListener;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the incoming context so DynamicResource supplies the resources.
        Context resourceContext = DynamicResource.wrapContext(newBase);
        super.attachBaseContext(resourceContext);
    }

    @Override
    public Resources getResources() {
        // Reads resources from the wrapped base context rather than the default chain.
        Resources resources = getBaseContext().getResources();
        return resources;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Clears the default window animation before super.onCreate so the host opens without a
        // visible transition.
        overridePendingTransition(0, 0); // fist remove window default animation
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_dialog);
        category = getIntent().getStringExtra("category");
        // Keeps the listener this instance started with, for the ownership check in onDestroy.
        mCallback = callback;
        showPermissionDialog();

        // The status bar tint is applied only for apps targeting Android 15.
        if (EdgeToEdgeUtils.isTargetingAndroid15(getApplication())) {
            ScreenBarUtils.setStatusBarColor(this, getResources().getColor(R.color.status_bar_color));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the caller's listener with the activity, unless a later start() has already
        // handed over another one; a recreated activity keeps it.
        if (!isChangingConfigurations() && callback == mCallback) {
            callback = null;
        }
    }
}
