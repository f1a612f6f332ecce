/*
 * Callbacks for showing loading for an action, optionally tied to a gateway id.
 */
package com.calverex.smart.migration.view;

public interface IMigrationLoadingView {
    void showLoading(String action);

    void showLoadingStatus(String action, String gatewayId);
}
