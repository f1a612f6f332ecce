/*
 * Declares the local alarm open time view: refresh, switch state, time options, finish.
 */
package com.calverex.smart.ipc.panelmore.view;

public interface ILocalAlarmOpenTimeView {

    void refreshTime();

    void setAlarmOpenState(boolean isOpen);

    void finishActivity();

    void showTimeOptions(String[] options);
}
