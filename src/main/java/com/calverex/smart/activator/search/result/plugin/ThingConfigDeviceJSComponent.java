/*
 * Handles navigation commands that arrive from the web bridge during device pairing. execute logs
 * the command name and then matches it against four known command strings, each with its own
 * private handler. Every path closes the current screen, either through the activity's own back
 * press or by going back one step, and unknown commands also go back one step. Only the AP-mode
 * command goes through startRootActivity, which first checks the launching intent for a retry
 * flag.
 */
package com.calverex.smart.activator.search.result.plugin;

import android.content.Intent;

import com.calverex.smart.jsbridge.base.component.FossilJSComponent;

import java.util.Optional;

import unnamed.ActivityNavigator;
import unnamed.BridgeHost;
import unnamed.ConnectionMode;
import unnamed.DeviceListNavigator;
import unnamed.ActivatorLogger;

public class ThingConfigDeviceJSComponent extends FossilJSComponent {

    /**
     * Host from the constructor; every handler reaches the current activity through it, so it must
     * have an activity when a command arrives.
     */
    private BridgeHost mContext;

    public ThingConfigDeviceJSComponent(BridgeHost context) {
        super(context);
        this.mContext = context;
    }

    private void gotoAPNextFragment() {
        startRootActivity(ConnectionMode.AP);
    }

    private void gotoEZNextFragment() {

        // Unlike the other handlers, this one uses the activity's own back handling, so any
        // onBackPressed override in the host activity runs.
        mContext.getActivity().onBackPressed();
    }

    private void gotoQRCodeNextFragment() {

        ActivityNavigator.back(mContext.getActivity(), 1);
    }

    private void gotoBleFragment() {

        ActivityNavigator.back(mContext.getActivity(), 1);
    }

    @Override
    public String getName() {
        // The component name is kept reversed in the source
        return new StringBuilder("gifnoCtramSYT").reverse().toString();
    }

    /**
     * Returns true only for the AP-mode command; every other command, including unrecognised ones,
     * still navigates but reports false.
     */
    @Override
    public boolean execute(String type, String param) {

        ActivatorLogger.log(type);

        if ("pushActivatorAPModeView".equals(type)) {
            gotoAPNextFragment();
            return true;
        } else if ("pushActivatorEZModeView".equals(type)) {
            gotoEZNextFragment();
        } else if ("pushBLEActivatorView".equals(type)) {
            gotoBleFragment();
        } else if ("pushActivatorQCModeView".equals(type)) {
            gotoQRCodeNextFragment();
        } else {
            ActivityNavigator.back(mContext.getActivity(), 1);
        }

        return false;
    }

    /**
     * The retry flag defaults to false when the activity has no intent or the extra is missing, so
     * only a launch that set it to true triggers the extra navigation before going back.
     */
    private void startRootActivity(ConnectionMode mode) {

        Intent intent = mContext.getActivity().getIntent();
        boolean isRetry = Optional.ofNullable(intent)
                .map(data -> data.getBooleanExtra("extra_from_retry", false))
                .orElse(false);

        // When opened from a retry, navigate to the device list for this mode first
        if (isRetry) {
            DeviceListNavigator.INSTANCE.navigate(
                    mContext,
                    mode.getType()
            );
        }
        ActivityNavigator.back(mContext.getActivity(), 1);
    }
}
