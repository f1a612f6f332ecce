package com.calverex.smart.feedback.base.model;

import com.calverex.smart.android.mvp.view.IView;
import com.calverex.smart.feedback.base.bean.FeedbackTalkBean;

import java.util.ArrayList;

/** The feedback page: shows the user's feedback threads. */
public interface IFeedbackView extends IView {
    void showMessages(ArrayList<FeedbackTalkBean> talks);
}
