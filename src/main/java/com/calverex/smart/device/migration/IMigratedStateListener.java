package com.calverex.smart.device.migration;

import com.calverex.smart.device.migration.bean.MigrationInfo;

/**
 * Told when a gateway migration moves to another stage.
 */
public interface IMigratedStateListener {
    void onMigratedStateChanged(MigrationInfo info);
}
