package com.calverex.smart.timer.usecase.api;

import com.calverex.smart.android.device.bean.AlarmTimerBean;
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum;

import java.util.List;

/** The timer list's requests; their answers go to its ICallback. */
public interface ITimerUseCase {

    /** Loads the timers of the device (or gateway) id. */
    void refreshList(String id);

    void deleteSingleTimer(String devId, String groupId);

    void updateSingleTimerStatus(String devId, String groupId, TimerUpdateEnum status);

    interface ICallback {
        <D extends AlarmTimerBean> void newList(List<? extends D> list);

        void deleteSuccess(List<String> groupIds);

        void updateStatusSuccess(List<String> groupIds);

        void bleDeleteSuccess(List<String> groupIds);

        void bleUpdateStatusSuccess(List<String> groupIds);

        void syncBleDataComplete();

        void deviceOffline();

        void deviceError(int code, String msg);

        void error(String code, String detail);
    }
}
