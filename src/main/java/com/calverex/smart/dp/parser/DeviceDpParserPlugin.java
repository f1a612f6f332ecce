/*
 * Component service that makes per-device and per-group parsers available to the rest of the app.
 * Every lookup, update and removal is passed straight to the shared DpParserManager.INSTANCE, so
 * the plugin keeps no state of its own.
 */
package com.calverex.smart.dp.parser;

import android.app.Application;

import com.calverex.sdk.core.AbstractComponentService;
import com.calverex.smart.components.annotation.ThingComponentsService;
import com.calverex.smart.dp.parser.api.IDeviceDpParser;
import com.calverex.smart.interior.api.IAppDpParserPlugin;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DpParserManager;

@ThingComponentsService
public class DeviceDpParserPlugin extends AbstractComponentService implements IAppDpParserPlugin {
    /**
     * Nothing is set up at init; each call below goes straight to the manager.
     */
    @Override
    public void init(Application application) {
    }

    @Override
    public void dependencies() {
        // Declares a dependency on the IThingDevicePlugin component through the base class's
        // dependsOn.
        dependsOn(IThingDevicePlugin.class);
    }

    @Nullable
    @Override
    public IDeviceDpParser getParser(@NotNull String devId) {
        // As annotated, the result may be null when the manager holds no parser for the id.
        return DpParserManager.INSTANCE.getParser(devId);
    }

    @NotNull
    @Override
    public IDeviceDpParser update(@NotNull DeviceBean deviceBean) {
        // Both update overloads are annotated non-null and return the parser the manager holds
        // after updating from the device or group bean.
        return DpParserManager.INSTANCE.update(deviceBean);
    }

    @NotNull
    @Override
    public IDeviceDpParser update(@NotNull GroupBean groupBean) {
        return DpParserManager.INSTANCE.update(groupBean);
    }

    @Override
    public void remove(@NotNull String ownerId) {
        DpParserManager.INSTANCE.remove(ownerId);
    }

    public void removeAll(@NotNull List<String> devIds) {
        // Removes the parsers for the whole list of ids in one manager call instead of calling
        // remove for each.
        DpParserManager.INSTANCE.removeParsers(devIds);
    }
}
