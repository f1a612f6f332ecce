/*
 * Declares the callbacks a no-disturb editing screen implements to show start, end and duration
 * times and save results.
 */
package com.calverex.smart.message.base.view;

public interface INoDisturbView {

    void showStartTime(String startTime);

    void showSaveSuccess();

    void showSaveFailure();

    void showDuration(Integer durationS);

    void showEndTime(String endTime);
}
