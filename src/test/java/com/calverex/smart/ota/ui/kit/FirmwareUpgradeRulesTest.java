/*
 * Tests two OTA kit rules apart from any page. A FirmwareUpgradePresenter receives firmware lists
 * as messages with what 16 wrapped in a Result. The ShownStates view records the status and
 * firmware type the presenter tells it to show for each list. UpgradeUtils.getUpgradeErrorMessage
 * is called directly with error codes and optional cloud messages, and its returned text is
 * compared.
 */
package com.calverex.smart.ota.ui.kit;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Message;

import org.robolectric.RuntimeEnvironment;

import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.ota.ui.kit.contract.OtaUpgradeContract;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.FirmwareUpgradePresenter;
import unnamed.UpgradeUtils;

@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeRulesTest {

    /** Records the state each firmware list is shown in ("status/type"). */
    private static final class ShownStates implements OtaUpgradeContract.IFirmwareUpgradeView {
        /**
         * One "status/type" entry per showFirmwareList call, in call order.
         */
        final List<String> shown = new ArrayList<>();

        @Override public void showFirmwareList(int otaStatus, int firmwareType, List<? extends UpgradeInfoBean> list) {
            shown.add(otaStatus + "/" + firmwareType);
        }
        /**
         * isUpgrading reports true, and every other callback is empty, so only showFirmwareList
         * leaves a trace.
         */
        @Override public boolean isUpgrading() { return true; }
        @Override public void showUpgrading() { }
        @Override public void showFailure(int type) { }
        @Override public void showRetry() { }
        @Override public void dismissDialog() { }
        @Override public void showRemind(String remind, boolean hidden) { }
        @Override public void updateProgress(int progress, int remainTime) { }
        @Override public void setAutoUpgrade(boolean isOpen) { }
        @Override public void showUpgradeSuccess() { }
        @Override public void showBadge(Integer count, boolean isShow) { }
        @Override public void showTitle(String text) { }
        @Override public void showDescription(String desc) { }
        @Override public void showUpToDate() { }
    }

    /**
     * Every entry has 1.0.0 installed and 1.1.0 offered, so only type and status differ between
     * entries.
     */
    private static UpgradeInfoBean firmware(int type, int status) {
        UpgradeInfoBean bean = new UpgradeInfoBean();
        bean.type = type;
        bean.upgradeStatus = status;
        bean.currentVersion = "1.0.0";
        bean.version = "1.1.0";
        return bean;
    }

    /** A firmware list shows its most pressing state: upgrading, pending, starting, waiting for wake-up, new version, else up to date. */
    @Test
    public void firmwareListShowsItsMostPressingState() {
        TestSession.signIn("kit-rules@example.com");
        Context context = RuntimeEnvironment.getApplication();
        ShownStates view = new ShownStates();
        // The device id matches no device; the presenter is driven only through handleMessage
        // here.
        FirmwareUpgradePresenter presenter = new FirmwareUpgradePresenter(context, "no-such-device", view);
        // Each list pairs a type-0 and a type-1 entry. For statuses 1 and 2 the expected result is
        // "2/1", the type-1 entry. For statuses 0 and 1 it is "1/-1", reported with type -1.
        List<List<UpgradeInfoBean>> lists = Arrays.asList(
                Arrays.asList(firmware(0, 1), firmware(1, 2)),
                Arrays.asList(firmware(0, 13), firmware(1, 100)),
                Arrays.asList(firmware(0, 5), firmware(1, 1)),
                Arrays.asList(firmware(0, 0), firmware(1, 1)),
                Arrays.asList(firmware(0, 0), firmware(1, 0)));
        for (List<UpgradeInfoBean> list : lists) {
            // The message has a null target and is passed straight to handleMessage, so it never
            // goes through a looper.
            presenter.handleMessage(Message.obtain(null, 16, new Result(list)));
        }
        // Status 13 wins over 100 and 5 wins over 1. When the winning status is 1 or 0, the type
        // comes out as -1 instead of the entry's type.
        assertEquals(Arrays.asList("2/1", "13/0", "5/0", "1/-1", "0/-1"), view.shown);
        presenter.destroy();
    }

    /** An upgrade failure's code tells the user why; the cloud's own message is kept where the code says so. */
    @Test
    public void failureCodesTellWhy() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("The device's Wi-Fi signal is weak. Keep trying?", UpgradeUtils.INSTANCE.getUpgradeErrorMessage(context, "d", "5005", null));
        // For 5004 a non-null cloud message is returned as it is, and a null one falls back to the
        // network error text.
        assertEquals("quota reached", UpgradeUtils.INSTANCE.getUpgradeErrorMessage(context, "d", "5004", "quota reached"));
        assertEquals("Network error. Check the network and try again.", UpgradeUtils.INSTANCE.getUpgradeErrorMessage(context, "d", "5004", null));
        // For 5015 the message ZIGBEE_UPGRADE_ING_ALREADY gives the gateway-busy text, while the
        // message "busy" gives the network error text.
        assertEquals("Another device of the gateway is upgrading. Try again when it is done.",
                UpgradeUtils.INSTANCE.getUpgradeErrorMessage(context, "d", "5015", "ZIGBEE_UPGRADE_ING_ALREADY"));
        assertEquals("Network error. Check the network and try again.", UpgradeUtils.INSTANCE.getUpgradeErrorMessage(context, "d", "5015", "busy"));
        // Code 5013 yields an empty string, and 9999, which has no text of its own here, yields
        // the general failure text.
        assertEquals("", UpgradeUtils.INSTANCE.getUpgradeErrorMessage(context, "d", "5013", null));
        assertEquals("The upgrade failed. Check that the device is online and try again.",
                UpgradeUtils.INSTANCE.getUpgradeErrorMessage(context, "d", "9999", null));
    }
}
