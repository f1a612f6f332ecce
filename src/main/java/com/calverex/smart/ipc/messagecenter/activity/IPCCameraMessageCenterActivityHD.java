/*
 * Tablet version of the message center activity, forwarding orientation, screen size, full-screen
 * and pad style queries to a CameraPanelStyleDelegator, and serving as its own fake configurator.
 * The delegator is created and its onCreate run before super.onCreate, so overrides reached during
 * the superclass's setup find it set. getSafeAreaSize swaps the first two safe-area values when
 * the pad is in landscape.
 */
package com.calverex.smart.ipc.messagecenter.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.calverex.smart.camera.base.pad.CameraPanelStyleDelegator;
import com.calverex.smart.camera.base.pad.FakeConfigurator;
import com.calverex.smart.camera.base.pad.FakeConfiguratorGetter;
import com.calverex.smart.ipc.panel.api.base.utils.LargeScreenUtil;
import com.calverex.stencil.base.activity.PadStyleAdapter;

import org.jetbrains.annotations.NotNull;

/**
 * 针对平板 ui 进行一些处理
 */
public class IPCCameraMessageCenterActivityHD extends IPCCameraMessageCenterActivity implements FakeConfiguratorGetter, FakeConfigurator {
    private CameraPanelStyleDelegator panelStyleDelegator;

    @Override
    protected void onCreate(Bundle savedInstance) {
        panelStyleDelegator = new CameraPanelStyleDelegator(this, this);
        panelStyleDelegator.onCreate(savedInstance);
        super.onCreate(savedInstance);
    }

    @Override
    protected PadStyleAdapter getCustomPadStyleAdapter() {
        return panelStyleDelegator.getCustomPadStyleAdapter();
    }

    @NonNull
    @Override
    public int[] getSafeAreaSize(@NotNull Context context) {
        int[] safeArea = LargeScreenUtil.getPadSafeArea(context);
        // 平板横屏时交换安全区的前两个值
        if (panelStyleDelegator.isPadLandscape() && safeArea.length / 2 - 1 > 0) {
            int temp = safeArea[1];
            safeArea[1] = safeArea[0];
            safeArea[0] = temp;
        }
        return safeArea;
    }

    @Override
    public boolean isPadLandscape() {
        return panelStyleDelegator.isPadLandscape();
    }

    @Override
    protected void switchToLandscape() {
        panelStyleDelegator.switchToLandscape();
    }

    @Override
    protected void switchToPortrait() {
        panelStyleDelegator.switchToPortrait();
    }

    @Override
    public int getScreenWidth() {
        return panelStyleDelegator.getScreenWidth();
    }

    @Override
    public int getScreenHeight() {
        return panelStyleDelegator.getScreenHeight();
    }

    @Override
    protected boolean isDefaultScreenOrientation() {
        return panelStyleDelegator.isDefaultScreenOrientation();
    }

    @Override
    protected boolean operateWindowFullScreenFlag() {
        return panelStyleDelegator.operateWindowFullScreenFlag();
    }

    @Override
    protected RelativeLayout.LayoutParams getLayoutParamsForVideoView(boolean isSDPreview) {
        // The delegator is called only for its side effects; its result is discarded and the
        // superclass layout params are returned.
        panelStyleDelegator.getLayoutParamsForVideoView(isSDPreview);
        return super.getLayoutParamsForVideoView(isSDPreview);
    }

    @Override
    public void fakeConfigurationChanged(boolean isFakeConfig) {
    }

    @NonNull
    @Override
    public FakeConfigurator getFakeConfigurator() {
        return this;
    }
}
