/*
 * View contract through which a presenter reads the feedback question and contact text.
 */
package com.calverex.smart.feedback.base.model;

import com.calverex.smart.android.mvp.view.IView;

public interface IAddFeedbackView extends IView {

    String getQuestionText();

    String getContactText();
}
