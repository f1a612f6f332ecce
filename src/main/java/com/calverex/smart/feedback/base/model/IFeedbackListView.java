package com.calverex.smart.feedback.base.model;

import com.calverex.smart.android.mvp.view.IView;
import com.calverex.smart.feedback.base.bean.FeedbackMsgBean;

import java.util.ArrayList;

/** A feedback thread's page: shows its messages. */
public interface IFeedbackListView extends IView {
    void showFeedbackList(ArrayList<FeedbackMsgBean> messages);
}
