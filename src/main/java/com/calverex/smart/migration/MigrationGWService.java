/*
 * Looks up a gateway's migration state and opens the matching migration screen. startMigration
 * lazily gets the migration manager and queries the device's migrated-gateway state. On success it
 * copies the source and target gateway ids, the device id and name, the retry flag and the status
 * into extras for the chosen activity. onDestroy releases the manager if one was ever created.
 */
package com.calverex.smart.migration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.device.DeviceBusinessDataManager;
import com.calverex.smart.device.migration.IDeviceMigrationManager;
import com.calverex.smart.device.migration.bean.MigrationInfo;
import com.calverex.smart.migration.activity.MigrationLoadingActivity;
import com.calverex.smart.migration.activity.SubDeviceMigrationActivity;
import com.calverex.smart.migration.api.AbsMigrationGWService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.thingmodule_annotation.ThingService;

import unnamed.DeviceCacheAccessor;

@ThingService
public class MigrationGWService extends AbsMigrationGWService {

    private IDeviceMigrationManager migrationManager;

    @Override
    public void startMigration(Context context, String devId, Bundle bundle) {
        // The manager is fetched on first use and kept for later calls and for onDestroy.
        if (migrationManager == null) {
            migrationManager = DeviceBusinessDataManager.getInstance().getMigrationManager();
        }
        migrationManager.getMigratedGwState(devId, new Business.ResultListener<MigrationInfo>() {
            // Failures are ignored: no screen opens and nothing is logged.
            @Override
            public void onFailure(BusinessResponse businessResponse, MigrationInfo migrationInfo, String s) {

            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, MigrationInfo migrationInfo, String s) {
                // A null info or a null status also ends the flow without opening any screen.
                if (migrationInfo == null) {
                    return;
                }
                String status = migrationInfo.status;
                if (status != null) {
                    String status1 = status;
                    String sourceGwId = migrationInfo.sourceGwId;
                    String targetGwId = migrationInfo.targetGwId;
                    Bundle extras = new Bundle();
                    extras.putString("sourceGwId", sourceGwId);
                    extras.putString("targetGwId", targetGwId);
                    extras.putString("dev_id", devId);
                    // The name is left null when the device is not in the local device cache.
                    DeviceBean device = findDevice(devId);
                    extras.putString("dev_name", device != null ? device.name : null);

                    // A null bundle or a missing key yields retry false.
                    boolean retry = bundle != null && bundle.getBoolean("retry", false);
                    extras.putBoolean("retry", retry);

                    extras.putString("transferStatus", status1);
                    // The three INIT statuses open the loading screen; every other non-null status
                    // opens SubDeviceMigrationActivity. MigrationModuleApp.route applies the same
                    // split to the transferStatus extra.
                    if (!TextUtils.equals(status1, "DEVICE_CONFIG_INIT") && !TextUtils.equals(status1, "DEVICE_DATA_INIT") && !TextUtils.equals(status1, "OS_CONFIG_INIT")) {
                        Intent intent = new Intent(context, SubDeviceMigrationActivity.class);
                        intent.putExtras(extras);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, MigrationLoadingActivity.class);
                        intent.putExtras(extras);
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Reads the shared device cache; the caller treats the result as possibly null when the device
     * is not cached.
     */
    public DeviceBean findDevice(String deviceId) {
        return DeviceCacheAccessor.getInstance().getDataManager().getDeviceBean(deviceId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because startMigration may never have run, leaving the manager unset.
        if (migrationManager != null) {
            migrationManager.onDestroy();
        }
    }
}
