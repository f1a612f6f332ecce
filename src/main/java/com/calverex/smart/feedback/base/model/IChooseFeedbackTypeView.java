package com.calverex.smart.feedback.base.model;

import com.calverex.smart.android.mvp.view.IView;
import com.calverex.smart.feedback.base.bean.FeedbackTypeViewBean;

import java.util.ArrayList;

/** View side of choosing a feedback type: it lists the types. */
public interface IChooseFeedbackTypeView extends IView {

    void showFeedbackTypes(ArrayList<FeedbackTypeViewBean> feedbackTypes);
}
