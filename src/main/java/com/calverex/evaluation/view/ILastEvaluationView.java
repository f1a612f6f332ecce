package com.calverex.evaluation.view;

import com.calverex.smart.device.evaluation.bean.UserEvaluationBean;
import com.calverex.smart.sdk.bean.DeviceBean;

/** The page that shows the user's last rating of a device. */
public interface ILastEvaluationView {
    void showLastEvaluation(DeviceBean deviceBean, UserEvaluationBean userEvaluationBean);
}
