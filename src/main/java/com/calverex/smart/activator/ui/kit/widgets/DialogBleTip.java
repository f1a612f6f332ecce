/*
 * Bottom-anchored dialog with two status rows: one starts a permission request and the other asks
 * for Bluetooth to be turned on. The constructor builds the window and wires the clicks through
 * initView. Permission outcomes and regained window focus both call refreshState, which reads a
 * BluetoothState from AutoScanStateReader and lets applyState restyle both rows. Host code learns
 * about the close button and permission grants through the listener fields, set after
 * construction.
 */
package com.calverex.smart.activator.ui.kit.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calverex.smart.activator.ui.kit.R;
import com.calverex.smart.permission.ui.callback.LimitTimeCallBack;
import com.calverex.smart.permission.ui.callback.PermissionUIDismissListener;
import com.calverex.smart.permission.ui.callback.PermissionUIListener;

import java.util.List;

import unnamed.AutoScanStateReader;
import unnamed.BluetoothChecker;
import unnamed.BluetoothState;
import unnamed.DeviceUtil;
import unnamed.ActivatorLogger;
import unnamed.NetworkStateUtil;
import unnamed.ScreenUtils;

public class DialogBleTip extends Dialog {

    /**
     * Kept from the constructor for string lookups and permission calls; requestEnableBle also
     * casts it to Activity.
     */
    private Context context;
    private TextView titleText;
    private ImageView permissionIcon;
    private ImageView arrowIcon;
    private TextView bleStatusText;
    private TextView locationStatusText;
    private ImageView locationStatusIcon;
    private ImageView closeButton;
    private LinearLayout permissionRow;
    private LinearLayout bleEnableRow;
    private TextView headlineText;
    private TextView subtitleText;

    /**
     * Called after every tap on the Bluetooth row, whether or not requestEnableBle actually issued
     * a request.
     */
    private OnPermissionItemClick permissionItemClickListener;
    /**
     * Called only from the close button, after dismiss; a back press or an outside tap closes the
     * dialog without calling it.
     */
    private OnDialogBleCloseClick closeClickListener;
    /**
     * Called only from onGranted, after the rows have been refreshed.
     */
    private OnBlueScanPermissionListener scanPermissionListener;

    /**
     * Builds the whole view hierarchy right away, so the view fields are set once the constructor
     * returns.
     */
    public DialogBleTip(@NonNull Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    /**
     * Sets the fixed texts and icon; it needs the views that initView has already found.
     */
    private void initContent() {
        headlineText.setText(context.getString(R.string.ble_tip_headline));
        subtitleText.setText(context.getString(R.string.ble_tip_subtitle));
        titleText.setText(context.getString(R.string.ble_tip_title));
        permissionIcon.setImageResource(R.drawable.thing_activator_near_device_permission);
    }

    /**
     * The request goes first, then the listener runs even if hasPermission returned false and
     * nothing was requested.
     */
    private void onEnableClick(View it) {
        requestEnableBle();
        OnPermissionItemClick listener = permissionItemClickListener;
        if (listener != null) listener.onItemClick();
    }

    /**
     * prepareRequest runs before the request is issued; the outcome comes back later through the
     * callbacks in requestLocationPermission.
     */
    private void onPermissionRowClick(View it) {
        NetworkStateUtil.prepareRequest();
        requestLocationPermission();
    }

    private void onCloseClick(View it) {
        dismiss();
        OnDialogBleCloseClick listener = closeClickListener;
        if (listener != null) listener.onDialogClose();
    }

    /**
     * Asks for Bluetooth to be enabled only when NetworkStateUtil.hasPermission passes, with 273
     * as the request code. The context must be an Activity, or the cast throws ClassCastException.
     */
    private void requestEnableBle() {
        if (NetworkStateUtil.hasPermission(context)) {
            BluetoothChecker.requestEnable((Activity) context, 273);
        }
    }

    private void requestLocationPermission() {
        // Every permission outcome ends in refreshState, so the rows follow the new permission
        // state. Only onGranted also notifies scanPermissionListener, and it does so even when
        // allGranted is false. The dismiss and time-limit callbacks only log.
        NetworkStateUtil.requestPermission(context, "activator_scene",false, new PermissionUIListener() {
            @Override
            public void onGranted(List<String> list, boolean allGranted) {
                ActivatorLogger.e("onGranted = " + allGranted, "DialogBleTip");
                refreshState();
                if (scanPermissionListener != null) {
                    scanPermissionListener.onScanPermissionGranted();
                }
            }
            @Override
            public void onDenied(List<String> list) {
                ActivatorLogger.e("onDenied = " + list, "DialogBleTip");
                refreshState();
            }
            @Override
            public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
                ActivatorLogger.e("onPermissionOriginResult = " + permissions, "DialogBleTip");
                refreshState();
            }
        }, new PermissionUIDismissListener() {
            @Override
            public void onDenyCancelClick() {
                ActivatorLogger.e("onDenyCancelClick ", "DialogBleTip");
            }
            @Override
            public void onDenyConfirmClick() {
                ActivatorLogger.e("onDenyConfirmClick ", "DialogBleTip");
            }
            @Override
            public void onDismiss() {
                ActivatorLogger.e("onDismiss ", "DialogBleTip");
            }
        }, new LimitTimeCallBack() {
            @Override
            public void ifHitTimeLimit(boolean sett) {
                ActivatorLogger.e("ifHitTimeLimit " + sett, "DialogBleTip");
            }
        });
    }

    public void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ble_tip, null);

        // Inflating with a null parent leaves the root without layout params, so the MATCH_PARENT
        // by WRAP_CONTENT fallback below is normally used.
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        if (marginParams == null) {
            marginParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }
        // On tablets the content gets a 20 dp bottom margin and a centered-dialog background;
        // phones keep the layout's own background.
        if (DeviceUtil.isTablet(context)) {
            int dp20 = ScreenUtils.dp2px(context, 20f);
            marginParams.bottomMargin = dp20;
            // 平板设置背景
            view.setBackgroundResource(com.calverex.smart.uispecs.R.drawable.uispecs_bg_dialog_center);
        }
        // This must come before the findViewById calls below, which search this content.
        setContentView(view, marginParams);


        // Tablets use the width from DeviceUtil.getDialogWidth; phones span the full window width.
        if(DeviceUtil.isTablet(context)) {
            int finalWidth = DeviceUtil.getDialogWidth(context);
            getWindow().setLayout(finalWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Zero decor padding and a transparent window background let the content reach the window
        // edges, and BOTTOM gravity pins it to the bottom of the screen.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Every later method uses these fields, so the ids must exist in dialog_ble_tip or they
        // stay null.
        titleText = findViewById(R.id.title_text);
        permissionIcon = findViewById(R.id.permission_icon);
        arrowIcon = findViewById(R.id.arrow_icon);
        bleStatusText = findViewById(R.id.ble_status_text);
        locationStatusText = findViewById(R.id.location_status_text);
        locationStatusIcon = findViewById(R.id.location_status_icon);
        closeButton = findViewById(R.id.close_button);
        permissionRow = findViewById(R.id.permission_row);
        bleEnableRow = findViewById(R.id.ble_enable_row);
        headlineText = findViewById(R.id.headline_text);
        subtitleText = findViewById(R.id.subtitle_text);

        // Runs only after the views above are found, because it writes into them.
        initContent();

        bleEnableRow.setOnClickListener(v -> onEnableClick(v));
        permissionRow.setOnClickListener(v -> onPermissionRowClick(v));
        closeButton.setOnClickListener(v -> onCloseClick(v));
    }

    public void setScanPermissionListener(OnBlueScanPermissionListener l) {
        scanPermissionListener = l;
    }

    public void setCloseClickListener(OnDialogBleCloseClick l) {
        closeClickListener = l;
    }

    /**
     * This is the single path from callbacks and focus changes into applyState, and it reads fresh
     * state on every call.
     */
    public void refreshState() {
        BluetoothState state = AutoScanStateReader.readState(context);
        applyState(context, state);
    }

    /**
     * Rows that still need action get the arrow icon and colorResLowerF0 and stay clickable;
     * finished rows get the bleenable icon and colorResF and stop being clickable. A null context,
     * or any state not matched below, including WifiConfigState with a code other than 11, leaves
     * the views unchanged.
     */
    public void applyState(Context context, BluetoothState bluetoothState) {
        if (context == null) return;
        String locationOnText = context.getString(R.string.ble_tip_location_on);
        String locationOffText = context.getString(R.string.ble_tip_location_off);
        String bluetoothOnText = context.getString(R.string.ble_tip_bluetooth_on);
        String bluetoothOffText = context.getString(R.string.ble_tip_bluetooth_off);

        // With the permission, the permission row is finished and the Bluetooth row is shown and
        // actionable. Without it, only the permission row is actionable and the Bluetooth row is
        // hidden.
        if (bluetoothState instanceof BluetoothState.StateBuilder) {
            if (NetworkStateUtil.hasPermission(context)) {
                locationStatusText.setText(locationOffText);
                locationStatusText.setTextColor(context.getResources().getColor(com.calverex.smart.theme.R.color.colorResF));
                locationStatusIcon.setImageResource(R.drawable.thing_activator_bleenable);
                permissionRow.setClickable(false);

                bleStatusText.setText(bluetoothOnText);
                bleStatusText.setTextColor(context.getResources().getColor(com.calverex.smart.theme.R.color.colorResLowerF0));
                arrowIcon.setImageResource(R.drawable.thing_activator_blelimit_arrow);
                bleEnableRow.setClickable(true);
                bleEnableRow.setVisibility(View.VISIBLE);
            } else {
                locationStatusText.setText(locationOnText);
                locationStatusText.setTextColor(context.getResources().getColor(com.calverex.smart.theme.R.color.colorResLowerF0));
                locationStatusIcon.setImageResource(R.drawable.thing_activator_blelimit_arrow);
                permissionRow.setClickable(true);
                bleEnableRow.setVisibility(View.GONE);
            }
        } else if (bluetoothState instanceof BluetoothState.WifiConfigState && ((BluetoothState.WifiConfigState) bluetoothState).getCode() == 11) {

            locationStatusText.setText(locationOnText);
            locationStatusText.setTextColor(context.getResources().getColor(com.calverex.smart.theme.R.color.colorResLowerF0));
            locationStatusIcon.setImageResource(R.drawable.thing_activator_blelimit_arrow);
            permissionRow.setClickable(true);

            bleStatusText.setText(bluetoothOffText);
            bleStatusText.setTextColor(context.getResources().getColor(com.calverex.smart.theme.R.color.colorResF));
            arrowIcon.setImageResource(R.drawable.thing_activator_bleenable);
            bleEnableRow.setClickable(false);
            bleEnableRow.setVisibility(View.VISIBLE);
        } else if (bluetoothState instanceof BluetoothState.WifiModuleState) {
            locationStatusText.setText(locationOffText);
            locationStatusText.setTextColor(context.getResources().getColor(com.calverex.smart.theme.R.color.colorResF));
            locationStatusIcon.setImageResource(R.drawable.thing_activator_bleenable);
            permissionRow.setClickable(false);

            bleStatusText.setText(bluetoothOffText);
            bleStatusText.setTextColor(context.getResources().getColor(com.calverex.smart.theme.R.color.colorResF));
            arrowIcon.setImageResource(R.drawable.thing_activator_bleenable);
            bleEnableRow.setClickable(false);
            bleEnableRow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refreshes each time the dialog regains focus, for example when a window that covered it,
     * such as a permission prompt, closes, so changes made there show up.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ActivatorLogger.e("onWindowFocusChanged = " + hasFocus, "DialogBleTip");
        if (hasFocus == true) {
            refreshState();
        }
    }

    public interface OnDialogBleCloseClick {
        void onDialogClose();
    }

    public interface OnBlueScanPermissionListener {
        void onScanPermissionGranted();
    }

    public interface OnPermissionItemClick {
        void onItemClick();
    }
}
