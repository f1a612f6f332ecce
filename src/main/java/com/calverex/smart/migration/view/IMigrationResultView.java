/*
 * Callbacks that report a migration success or failure, each with a message.
 */
package com.calverex.smart.migration.view;

public interface IMigrationResultView {
    void showSuccess(String message);

    void showFailure(String message);
}
