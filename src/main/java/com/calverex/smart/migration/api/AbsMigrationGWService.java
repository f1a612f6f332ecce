/*
 * Declares the service call that starts migrating a given gateway, with extra options.
 */
package com.calverex.smart.migration.api;

import android.content.Context;
import android.os.Bundle;

import unnamed.BaseService;

public abstract class AbsMigrationGWService extends BaseService {

    public abstract void startMigration(Context activity, String gatewayId, Bundle options);

}
