/*
 * A non-cancelable dialog for entering an SSID and password, prefilled with the SSID from
 * Wifi.INSTANCE, that reports the pair through ClickAddWifiDialogListener. refreshWifiInfo is the
 * central step: it runs at construction and whenever WifiStateLiveData or WifiChangeLiveData emit.
 * Each run rewrites the SSID field, the location or Wi-Fi tip, and the submit button state. The
 * context must be an Activity that is also a LifecycleOwner, because it is cast to both for the
 * observers and for opening settings screens. An empty password needs confirmation before
 * submitting, and setLoading locks the buttons while the caller works.
 */
package com.calverex.smart.device.net.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.calverex.smart.device.net.ui.R;
import com.calverex.smart.device.net.ui.wifiutil.Wifi;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import unnamed.ActivityNavigator;
import unnamed.BaseContentDialog;
import unnamed.LocationPermissionUtils;
import unnamed.WifiChangeLiveData;
import unnamed.WifiStateLiveData;
import unnamed.WifiUtils;

/**
 * 添加网络的对话框
 */
public class AddWifiDialog extends BaseContentDialog {

    /**
     * Used for strings, nested dialogs and the casts to Activity and LifecycleOwner.
     */
    private final Context context;

    private ClickAddWifiDialogListener clickListener;

    private TextView tipText;
    private TextView titleText;
    private EditText ssidEdit;
    private EditText passwordEdit;
    private ImageView passwordToggleIcon;
    private ImageView clearIcon;
    private TextView cancelButton;
    private LinearLayout submitLayout;
    private ImageView wifiIcon;
    /**
     * The SSID that submit sends. The TextWatcher and refreshWifiInfo both set it from the SSID
     * field, untrimmed.
     */
    private String wifiSsid;
    /**
     * Starts false, meaning hidden, so the first toggle reveals the password.
     */
    private boolean passwordVisible;

    /**
     * @param context context
     * @param title   弹窗的标题
     */
    public AddWifiDialog(@NonNull Context context, String title) {
        super(context);
        // The back key cannot close the dialog; only the cancel button dismisses it.
        setCancelable(false);
        this.context = context;
        // titleText is read straight after super(context), so the views must already be bound once
        // super returns.
        titleText.setText(title);
        bindListeners();
        observeData();
        refreshWifiInfo();
    }

    /**
     * 设置在输入密码框的文本的尾部
     */
    private void selectPasswordEnd() {
        // Only moves the cursor when there is text to move it to.
        if (!TextUtils.isEmpty(passwordEdit.getText())) {
            passwordEdit.setSelection(passwordEdit.getText().toString().length());
        }
    }

    /**
     * Reached only from onSubmitClick after clickListener was checked. Confirm sends wifiSsid with
     * the given password; cancel leaves the dialog open for editing.
     */
    private void showNoPasswordConfirm(String password) {
        FamilyDialogUtils.showConfirmDialog(context,
                "",
                getContext().getString(R.string.o),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onConfirmClick() {
                        clickListener.onAddWifi(wifiSsid, password);
                    }
                });
    }

    /**
     * 显示定位打开的提示
     *
     * @param show 是否显示
     */
    private void showLocationTip(boolean show) {
        // Visibility follows the flag, but the text is rebuilt either way.
        tipText.setVisibility(show ? View.VISIBLE : View.GONE);
        String tip = context.getString(R.string.F) + " " + context.getString(R.string.G);
        // A trailing space is appended after trimming. Example: a 3-char first string and a 2-char
        // second give a 7-char text, so the span covers indices 3 to 6, the separator and the
        // second string.
        SpannableString spannableString = new SpannableString(tip.trim() + " ");
        int start = context.getString(R.string.F).length();
        // If the second string is empty, the text is the first string plus one space; start then
        // equals length - 1 and plain text is used instead.
        if (start < spannableString.length() - 1) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@androidx.annotation.NonNull View widget) {
                    showLocationPermissionDialog();
                }

                @Override
                public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    int color = ThingTheme.INSTANCE.getM4();
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            };
            // The span runs from the end of the first string up to, but not including, the
            // appended space.
            spannableString.setSpan(clickableSpan, start, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // LinkMovementMethod is needed for the ClickableSpan to receive taps; the transparent
            // highlight hides the press colour.
            tipText.setMovementMethod(LinkMovementMethod.getInstance());
            tipText.setHighlightColor(Color.TRANSPARENT);
            tipText.setText(spannableString);
        } else {
            tipText.setText(tip);
        }
    }

    /**
     * 显示 wifi 打开的提示
     *
     * @param show 是否显示
     */
    private void showWifiTip(boolean show) {
        // Hiding does nothing here, so visibility stays as showLocationTip left it. Since
        // showLocationTip runs first in refreshWifiInfo, this tip's text replaces it when both
        // apply.
        if (show) {
            tipText.setVisibility(View.VISIBLE);
            // Clearing the field fires the TextWatcher, which disables submit.
            ssidEdit.setText("");
            String tip = context.getString(com.calverex.smart.base.R.string.G2) + " " + context.getString(R.string.E);
            SpannableString spannableString = new SpannableString(tip.trim() + " ");
            int start = context.getString(com.calverex.smart.base.R.string.G2).length();
            if (start < spannableString.length() - 1) {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@androidx.annotation.NonNull View widget) {
                        Wifi.INSTANCE.openWifiSettings();
                    }

                    @Override
                    public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        int color = ThingTheme.INSTANCE.getM4();
                        ds.setColor(color);
                        ds.setUnderlineText(false);
                    }
                };
                spannableString.setSpan(clickableSpan, start, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tipText.setMovementMethod(LinkMovementMethod.getInstance());
                tipText.setHighlightColor(Color.TRANSPARENT);
                tipText.setText(spannableString);
            } else {
                tipText.setText(tip);
            }
        }
    }

    /**
     * 弹出定位权限的弹窗
     */
    private void showLocationPermissionDialog() {
        // Confirm leads to openLocationSettings; cancel does nothing.
        FamilyDialogUtils.showConfirmAndCancelDialog(context,
                getContext().getString(com.calverex.smart.uispecs.R.string.A),
                getContext().getString(R.string.H),
                getContext().getString(com.calverex.smart.base.R.string.B1),
                getContext().getString(com.calverex.smart.uispecs.R.string.i),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onConfirmClick() {
                        openLocationSettings();
                    }
                });
    }

    /**
     * 打开定位设置
     */
    private void openLocationSettings() {
        // The location service is checked first. Only when it is on is the app's permission
        // checked, and that opens the app details screen for this package. When both are fine,
        // nothing opens.
        if (!LocationPermissionUtils.isLocationServiceEnabled(context)) {
            //打开定位服务设置
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // Requires the context to be an Activity.
            ActivityNavigator.startActivity(((Activity) context), intent, 0, false);
        } else if (!LocationPermissionUtils.hasLocationPermission(context)) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", LocationPermissionUtils.getPackageName(context), null);
            intent.setData(uri);
            ActivityNavigator.startActivity(((Activity) context), intent, 0, false);
        }
    }

    private void bindListeners() {
        // A static reference is enough because opening Wi-Fi settings uses no dialog state.
        wifiIcon.setOnClickListener(AddWifiDialog::onWifiIconClick);
        cancelButton.setOnClickListener(this::onCancelClick2);
        //SSID 输入框输入监听
        ssidEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A null text clears the SSID and disables submit.
                if (s == null) {
                    submitLayout.setEnabled(false);
                    submitLayout.setAlpha(0.2f);
                    wifiSsid = null;
                    return;
                }
                wifiSsid = s.toString();
                // Alpha 0.2 marks submit as disabled. Whitespace-only text enables it here, but
                // refreshWifiInfo's trimmed check can disable it again.
                submitLayout.setAlpha(TextUtils.isEmpty(wifiSsid) ? 0.2f : 1);
                submitLayout.setEnabled(!TextUtils.isEmpty(wifiSsid));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        passwordToggleIcon.setOnClickListener(this::togglePasswordVisible);
        submitLayout.setOnClickListener(this::onSubmitClick);
    }

    private void observeData() {
        // Both observers follow the context's lifecycle and ignore the emitted value, only calling
        // refreshWifiInfo.
        WifiStateLiveData.getInstance().observe((LifecycleOwner) context, this::onWifiStateChanged);
        WifiChangeLiveData.getInstance().observe((LifecycleOwner) context, this::onPermissionChanged);
    }

    @Override
    protected void initContent() {
        initViews();
    }

    private void initViews() {
        // Binds every view field the other methods use.
        setContentView(R.layout.f);
        TextView headText = findViewById(R.id.K);
        cancelButton = findViewById(R.id.w);
        tipText = findViewById(R.id.p);
        titleText = findViewById(R.id.y);
        ssidEdit = findViewById(R.id.b);
        passwordEdit = findViewById(R.id.c);
        passwordToggleIcon = findViewById(R.id.h);
        clearIcon = findViewById(R.id.f);
        wifiIcon = findViewById(R.id.a);
        submitLayout = findViewById(R.id.j);
        headText.setText(getContext().getString(R.string.t));
    }

    private static void onWifiIconClick(View view) {
        Wifi.INSTANCE.openWifiSettings();
    }

    private void onCancelClick2(View view) {
        dismiss();
    }

    private void togglePasswordVisible(View view) {
        passwordVisible = !passwordVisible;
        // After the flip, false means hidden: the password variation masks input, while true uses
        // the visible password type.
        if (!passwordVisible) {
            passwordToggleIcon.setImageResource(R.drawable.net_pool_password_off);
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // Puts the cursor back at the end after the input type changes.
            selectPasswordEnd();
        } else {
            passwordToggleIcon.setImageResource(R.drawable.net_pool_password_on);
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            selectPasswordEnd();
        }
    }

    private void onSubmitClick(View view) {
        if (clickListener != null) {
            // An empty password goes through showNoPasswordConfirm instead of submitting straight
            // away.
            if (!TextUtils.isEmpty(passwordEdit.getText())) {
                String password = passwordEdit.getText().toString();
                clickListener.onAddWifi(wifiSsid, password);
            } else {
                showNoPasswordConfirm("");
            }
        }
    }

    private void onWifiStateChanged(Integer aBoolean) {
        refreshWifiInfo();
    }

    private void onPermissionChanged(Boolean aBoolean) {
        refreshWifiInfo();
    }

    /**
     * While loading, submit and cancel are disabled and clearIcon is shown; the dialog is also
     * non-cancelable, so it cannot be closed until loading ends.
     */
    public void setLoading(boolean is) {
        submitLayout.setEnabled(!is);
        cancelButton.setEnabled(!is);
        clearIcon.setVisibility(is ? View.VISIBLE : View.GONE);
    }

    public void refreshWifiInfo() {
        // Briefly holds the SSID from Wifi.INSTANCE; it is replaced from the edit text further
        // down.
        wifiSsid = Wifi.INSTANCE.getCurrentSsid();
        boolean isEmpty = TextUtils.isEmpty(wifiSsid);
        showLocationTip(!LocationPermissionUtils.isLocationAvailable(context));
        // The Wi-Fi tip appears only when there is no SSID and Wi-Fi is off.
        showWifiTip(isEmpty && !WifiUtils.INSTANCE.isWifiEnabled());
        // The user's text is replaced only when a non-empty SSID differs from the trimmed field.
        // Example: "ab " in the field matches "ab", so it is kept.
        if (!isEmpty && !TextUtils.equals(wifiSsid, ssidEdit.getText().toString().trim())) {
            ssidEdit.setText(wifiSsid);
            ssidEdit.setSelection(wifiSsid.length());
        }
        // setText above fires the TextWatcher; these lines then reapply the state with a trimmed
        // check, so a field of only spaces leaves submit disabled.
        wifiSsid = ssidEdit.getText().toString();
        submitLayout.setEnabled(!TextUtils.isEmpty(ssidEdit.getText().toString().trim()));
        submitLayout.setAlpha(!TextUtils.isEmpty(ssidEdit.getText().toString().trim()) ? 1 : 0.2f);
    }

    public interface ClickAddWifiDialogListener {

        /**
         * @param ssid     SSID 值
         * @param password 密码
         */
        void onAddWifi(String ssid, String password);
    }

    /**
     * Without a listener, tapping submit does nothing.
     */
    public void setClickListener(ClickAddWifiDialogListener listener) {
        this.clickListener = listener;
    }
}
