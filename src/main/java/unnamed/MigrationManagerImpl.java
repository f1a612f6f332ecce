/*
 * Sends gateway migration requests to the cloud through Business's async helpers, each built by
 * params with gwId in the post data. Starting a migration and querying its state go through
 * telling. telling hands a non-null MigrationInfo first to every registered state listener and
 * then to the caller. Support checks and target lists go straight to the caller. Listeners stay
 * registered until removed or until onDestroy.
 */
package unnamed;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.device.migration.IDeviceMigrationManager;
import com.calverex.smart.device.migration.IMigratedStateListener;
import com.calverex.smart.device.migration.bean.MigrationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The gateway migration manager DeviceBusinessDataManager hands out: each call is one cloud API
 * request; every migration state that comes back is also told to the state listeners.
 */
public class MigrationManagerImpl extends Business implements IDeviceMigrationManager {

    private final List<IMigratedStateListener> stateListeners = new ArrayList<>();

    private static ThingApiParams params(String api, String gwId) {
        // Every migration API here is called at version 1.0.
        ThingApiParams params = new ThingApiParams(api, "1.0");
        params.putPostData("gwId", gwId);
        return params;
    }

    @Override
    public void addMigratedStateListener(IMigratedStateListener listener) {
        // Adding a listener twice keeps a single entry, so it hears each state once.
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    @Override
    public void removeMigratedStateListener(IMigratedStateListener listener) {
        stateListeners.remove(listener);
    }

    @Override
    public void isSupportedMigrationWithGwId(String gwId, ResultListener<Boolean> listener) {
        asyncRequestBoolean(params("thing.m.gateway.migration.support", gwId), listener);
    }

    @Override
    public void startMigrateGateway(String sourcesGwId, String snOrGwId, long gid, ResultListener<MigrationInfo> listener) {
        ThingApiParams params = params("thing.m.gateway.migration.start", sourcesGwId);
        // The source gateway goes as gwId and the target's serial number or id as target.
        params.putPostData("target", snOrGwId);
        params.setGid(gid);
        asyncRequest(params, MigrationInfo.class, telling(listener));
    }

    @Override
    public void onDestroy() {
        // Listeners are dropped before the base class tears down.
        stateListeners.clear();
        super.onDestroy();
    }

    @Override
    public void getEnableMigratedGatewayList(String gwId, long gid, ResultListener<ArrayList<String>> listener) {
        ThingApiParams params = params("thing.m.gateway.migration.targets", gwId);
        params.setGid(gid);
        asyncArrayList(params, String.class, listener);
    }

    @Override
    public void getMigratedGwState(String gwId, ResultListener<MigrationInfo> listener) {
        asyncRequest(params("thing.m.gateway.migration.status", gwId), MigrationInfo.class, telling(listener));
    }

    private ResultListener<MigrationInfo> telling(ResultListener<MigrationInfo> listener) {
        return new ResultListener<MigrationInfo>() {
            @Override
            public void onFailure(BusinessResponse response, MigrationInfo info, String apiName) {
                // Failures reach only the caller; state listeners hear nothing.
                listener.onFailure(response, info, apiName);
            }

            @Override
            public void onSuccess(BusinessResponse response, MigrationInfo info, String apiName) {
                // A success without info reaches only the caller.
                if (info != null) {
                    // Iterates over a copy, so a listener that removes itself while being told
                    // does not disturb the loop.
                    for (IMigratedStateListener l : new ArrayList<>(stateListeners)) {
                        l.onMigratedStateChanged(info);
                    }
                }
                listener.onSuccess(response, info, apiName);
            }
        };
    }
}
