package com.calverex.evaluation.view;

import com.calverex.smart.device.evaluation.bean.EvaluationLabelBean;
import com.calverex.smart.device.evaluation.bean.LabelsBean;
import com.calverex.smart.device.evaluation.bean.UserEvaluationBean;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;

/** The rating page as its presenter drives it. */
public interface IEvaluationDeviceView {
    /** The words of the chosen score; empty hides them. */
    void setTipText(String text);

    void showDeviceInfo(DeviceBean bean);

    /** Marks these labels chosen. */
    void showLabelList(List<LabelsBean> labelList);

    void setLikeLevel(int likeLevel);

    void showRecommend(UserEvaluationBean userEvaluationBean);

    /** Shows the score and the labels offered for it; isSubmitted: a rating given before (the chooser opens animated). */
    void showEvaluation(UserEvaluationBean userEvaluationBean, EvaluationLabelBean evaluationLabelBean, boolean isSubmitted);

    void setSubmitEnabled(boolean enabled);

    void closeView();
}
