// Stand-in for the IoT platform SDK's IBatchExecutionManager: queries the state of many devices at once.
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.BatchQuery;

import java.util.List;

public interface IBatchExecutionManager {
    void startBatchQuery(List<BatchQuery> queries, boolean force);
}
